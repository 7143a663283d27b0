/*
 * One bar's data: fill fraction, axis date, and two tooltip lines.
 */
package com.raldador.aibookkeeping.ui.home.statistics.views

data class ColumnItem(
    var percent: Float = 0f,
    val date: String = "",
    val text0: String = "",
    val text1: String = "",
)
