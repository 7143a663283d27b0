/*
 * Plain cover record: id defaults to 0, name and image to null.
 */
package com.raldador.aibookkeeping.bean

data class Cover(
    val id: Int = 0,
    val name: String? = null,
    val image: String? = null
)
