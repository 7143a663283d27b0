/*
 * Immutable statistics header state with month/year and expense/income switches, holding amounts
 * and balance as display strings.
 */
package com.raldador.aibookkeeping.ui.home.statistics

data class HomeStatTopUI(
    val isExpend: Boolean = true,
    val isMonth: Boolean = true,
    val monthStr: String? = "",
    val yearStr: String = "2025",
    val expendOrIncomeTip: String = "支出",
    val titleTip: String = "总支出",
    val titleNumber: String = "0",
    val balance: String = "0",
)
