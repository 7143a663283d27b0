/*
 * Currency record; id defaults to 0, every text field to null.
 */
package com.raldador.aibookkeeping.bean

data class Currency(
    val id: Int = 0,
    val name: String? = null,
    val enName: String? = null,
    val symbol: String? = null,
    val image: String? = null,
)
