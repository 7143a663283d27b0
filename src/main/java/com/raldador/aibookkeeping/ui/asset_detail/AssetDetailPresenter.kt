/*
 * Builds the detail data for one asset. It picks the matching asset from a list and turns a period
 * type and date into a half-open millisecond window. It keeps the undeleted bills inside that
 * window and sorts them. It then sums expense, income and net, and hands all of it to the attached
 * view in the asset's currency.
 */
package com.raldador.aibookkeeping.ui.asset_detail

import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.utils.Utils

class AssetDetailPresenter : AssetDetailContract.MyPresenter() {
    override fun dealResult(assetsList: ArrayList<Assets>, assets: Assets, type: Int, date: DateBean) {
        var assets1 = assets
        // The last entry in assetsList with the same id replaces the passed asset; if none
        // matches, the passed asset is used as it is.
        for (assetsAttrs in assetsList) {
            if (assetsAttrs.id == assets1.id) {
                assets1 = assetsAttrs
            }
        }

        val startTime: Long
        val endTime: Long
        // Type 0 is a day, 1 a week and 2 a month; any other value is a year. Each end is the
        // start plus whole days of milliseconds, for example 86,400,000 for one day.
        when (type) {
            0 -> {//查看今日状态
                startTime = Utils.getDayFirstTime(date).timeInMillis
                endTime = startTime + 1000L * 60 * 60 * 24
            }

            1 -> {//查看本周状态
                startTime = Utils.getWeekFirstDay(date).timeInMillis
                endTime = startTime + 1000L * 60 * 60 * 24 * 7
            }

            2 -> {//查看本月账目
                startTime = Utils.getMonthFirstDay(date).timeInMillis
                endTime = startTime + 1000L * 60 * 60 * 24 * Utils.getThisMonthMaxDay(date.year, date.month)
            }

            else -> {//查看本年账目
                startTime = Utils.getYearFirstDay(date).timeInMillis
                // Gregorian leap rule: 2000 and 2024 get 366 days, while 1900 and 2023 get 365.
                endTime = if (date.year % 4 == 0 && date.year % 100 != 0 || date.year % 400 == 0) {
                    startTime + 1000L * 60 * 60 * 24 * 366
                } else {
                    startTime + 1000L * 60 * 60 * 24 * 365
                }
            }
        }

        val bills = arrayListOf<Bill>()
        if (!assets1.billList.isNullOrEmpty()) {
            for (bill in assets1.billList!!) {
                if (bill != null && !bill.isDelete) {
                    // The start is inclusive and the end exclusive, so a bill stamped exactly at
                    // the next period's start is left out.
                    if (bill.fDate >= startTime && bill.fDate < endTime) {
                        bills.add(bill)
                    }
                }
            }
        }

        bills.sort()

        val currency = assets1.amountType
        var expense = "0"
        var income = "0"
        var total = "0"
        // Expenses are subtracted from total and income is added to it, so total ends as income
        // minus expense.
        for (bill in bills) {
            val cash = Utils.toRMBString(bill.search, bill.amountType)
            if (bill.isExpense) {
                expense = Utils.addSameCurrency(expense, cash)
                total = Utils.subtractSameCurrency(total, cash)
            } else {
                income = Utils.addSameCurrency(income, cash)
                total = Utils.addSameCurrency(total, cash)
            }
        }

        mView?.setBaseInfo(assets1, bills,
            Utils.toCurrencyBig(total, currency),
            Utils.toCurrencyBig(expense, currency),
            Utils.toCurrencyBig(income, currency))
    }
}
