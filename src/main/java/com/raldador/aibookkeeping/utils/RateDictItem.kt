/*
 * Immutable currency entry that RateUtil looks up by id.
 */
package com.raldador.aibookkeeping.utils

class RateDictItem(
    val id: Int,
    val r1: String,
    val symbol: String,
    val moneyCNName: String,
    val moneyENName: String,
    val imgRes: Int
)
