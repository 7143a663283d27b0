/*
 * Holds a type name together with its nullable list of Custom entries.
 */
package com.raldador.aibookkeeping.bean

data class CustomCategory(
    var typeName:String? = null,
    var list:ArrayList<Custom>? = null
)
