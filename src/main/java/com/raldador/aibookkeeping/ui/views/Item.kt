/*
 * Pairs start and sweep angles with a category name and its percentage.
 */
package com.raldador.aibookkeeping.ui.views

import java.math.BigDecimal

data class Item(
    var startAngle: Float,
    var sweepAngle: Float,
    val categoryName: String,
    val categoryPercent: BigDecimal
) {

}
