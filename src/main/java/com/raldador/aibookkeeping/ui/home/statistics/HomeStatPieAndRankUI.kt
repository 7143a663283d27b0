/*
 * Immutable screen state for a statistics pie chart and category ranking, switched between expense
 * and income by isExpend.
 */
package com.raldador.aibookkeeping.ui.home.statistics

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.ui.views.Item
import java.math.BigDecimal

data class HomeStatPieAndRankUI(
    val isExpend: Boolean = true,
    val pieListData: ArrayList<Item> = ArrayList(),
    val pieText1: String = "",
    val pieText2: String = "",
    val categoryRankList: ArrayList<ArrayList<Bill>> = ArrayList(),
    val maxAmount: BigDecimal = BigDecimal(0),
)
