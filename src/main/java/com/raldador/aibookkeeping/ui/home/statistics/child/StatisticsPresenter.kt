/*
 * Splits bills into expense and income, totals each side, groups each side into categories ranked
 * by total, and finds the peak day or month. dealResult is the entry point: it resets all shared
 * state, refills it from the given bills, then calls changeExpenditure. changeExpenditure picks
 * the default or bill view for the selected side and computes the peak bills before the period
 * callback. Amounts are summed in RMB as strings and converted to the ledger's currency only for
 * totals and peaks.
 */
package com.raldador.aibookkeeping.ui.home.statistics.child

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.util.Calendar
import java.util.Collections

class StatisticsPresenter : StatisticsContract.MyPresenter() {

    /**
     * Sets the max bills to empty Bill objects rather than null. It must run before the grouping
     * loop because that loop appends to the lists.
     */
    private fun clearDate() {
        expenditure = BigDecimal(0.0)
        maxExpenditureBill = Bill()
        income = BigDecimal(0.0)
        maxIncomeBill = Bill()
        expenditureList.clear()
        incomeList.clear()
        categoryExpenditureList.clear()
        categoryIncomeList.clear()
    }

    override fun dealResult(billList : ArrayList<Bill>, type: Int, isExpenditure: Boolean, ledger: Ledger?) {

        // Sorts the caller's list in place, largest RMB amount first, so expenditureList and
        // incomeList keep that order.
        Collections.sort(billList) { p0, p1 ->
            val p0Big = Utils.toRMBBig(p0.search, p0.amountType)
            val p1Big = Utils.toRMBBig(p1.search, p1.amountType)
            p1Big.compareTo(p0Big)
        }

        clearDate()

        // Keyed by category name, so two categories with the same name merge into one group.
        val expenditureBillMap: HashMap<String, java.util.ArrayList<Bill>> = HashMap()
        val incomeBillMap: HashMap<String, java.util.ArrayList<Bill>> = HashMap()
        var expenditureStringBig = "0"
        var incomeStringBig = "0"
        for (bill in billList) {
            val amount = Utils.toRMBString(bill.search, bill.amountType) // 转换为rmb
            if (bill.isExpense) {
                // 支出分类统计
                val categoryName = bill.categoryName?: "其它"
                if (expenditureBillMap.containsKey(categoryName) && expenditureBillMap[categoryName] != null) {
                    expenditureBillMap[categoryName]?.add(bill)
                }
                else {
                    // The first bill of a category starts that category's list.
                    expenditureBillMap[categoryName] = ArrayList()
                    expenditureBillMap[categoryName]?.add(bill)
                }
                expenditureStringBig = Utils.addSameCurrency(expenditureStringBig, amount)

                expenditureList.add(bill)
            }
            else {
                val categoryName = bill.categoryName?: "其它"
                if (incomeBillMap.containsKey(categoryName) && incomeBillMap[categoryName] != null) {
                    incomeBillMap[categoryName]?.add(bill)
                }
                else {
                    incomeBillMap[categoryName] = ArrayList()
                    incomeBillMap[categoryName]?.add(bill)
                }
                incomeStringBig = Utils.addSameCurrency(incomeStringBig, amount)

                incomeList.add(bill)
            }
        }
        // Totals are converted to the ledger currency once, after all RMB sums are done.
        expenditure = Utils.toCurrencyBig(expenditureStringBig, ledger?.amountType)
        income = Utils.toCurrencyBig(incomeStringBig, ledger?.amountType)

        categoryExpenditureList = getCategoryRankList(expenditureBillMap)
        categoryIncomeList = getCategoryRankList(incomeBillMap)

        changeExpenditure(type, isExpenditure, ledger)

    }

    private fun getCategoryRankList(hashMap: HashMap<String, java.util.ArrayList<Bill>>): java.util.ArrayList<java.util.ArrayList<Bill>> {
        val categoryRankList = java.util.ArrayList<java.util.ArrayList<Bill>>()
        for(bean in hashMap.entries) {
            categoryRankList.add(bean.value)
        }
        // 按分类总金额降序
        Collections.sort(categoryRankList) { p0, p1 ->
            var p1Amount = "0"
            var p0Amount = "0"
            for(bill in p0) {
                val billAmount = Utils.toRMBString(bill.search, bill.amountType)
                p0Amount = Utils.addSameCurrency(p0Amount, billAmount)
            }
            for(bill in p1) {
                val billAmount = Utils.toRMBString(bill.search, bill.amountType)
                p1Amount = Utils.addSameCurrency(p1Amount, billAmount)
            }
            BigDecimal(p1Amount).compareTo(BigDecimal(p0Amount))
        }
        return categoryRankList
    }

    /**
     * Buckets bills into twelve slots by Calendar.MONTH (0 for January), sums RMB amounts per
     * slot, and returns the slot with the largest total in ledger currency. The returned Bill's
     * search holds that converted total, and its fDate is the date of the last bill added to that
     * month. When reached through dealResult, that last bill is the month's smallest bill. Bills
     * from different years in the same month share a slot.
     */
    private fun getYearMax(billList: ArrayList<Bill>, ledger: Ledger?): Bill {
        val dateAmountBillList : ArrayList<Bill> = ArrayList()
        for (i in 0 until 12) {
            val bill = Bill()
            bill.search = "0"
            dateAmountBillList.add(bill)
        }
        for (bill in billList) {
            // 获取月份
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = bill.fDate
            val month = calendar.get(Calendar.MONTH)
            if(month < dateAmountBillList.size) {
                val billAmount = Utils.toRMBString(bill.search, bill.amountType)
                dateAmountBillList[month].search = Utils.addSameCurrency(dateAmountBillList[month].search, billAmount)
                // 记录该月的日期
                dateAmountBillList[month].fDate = bill.fDate
            }
        }

        var maxAmountBill = Bill()
        for(dateBill in dateAmountBillList) {
            val dateAmount = Utils.toCurrencyBig(dateBill.search,  ledger?.amountType)
            val maxAmount = Utils.toBig(maxAmountBill.search)
            // A strict comparison keeps the earlier slot on ties, so if March and May both total
            // 50, March is returned.
            if(maxAmount.compareTo(dateAmount) < 0) {
                dateBill.search = dateAmount.toString()
                maxAmountBill = dateBill
            }
        }
        return maxAmountBill
    }

    /**
     * Works like getYearMax but uses 31 slots indexed by day of month minus one, so every bill
     * lands in a slot. Bills on the same day number in different months add together.
     */
    private fun getDayMax(billList: ArrayList<Bill>, ledger: Ledger?): Bill {
        val dateAmountBillList : ArrayList<Bill> = ArrayList()
        for (i in 0 until 31) {
            val bill = Bill()
            bill.search = "0"
            dateAmountBillList.add(bill)
        }
        for (bill in billList) {
            // 获取日期
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = bill.fDate
            // DAY_OF_MONTH 从 1 开始
            val day = calendar.get(Calendar.DAY_OF_MONTH) - 1
            if(day < dateAmountBillList.size) {
                val billAmount = Utils.toRMBString(bill.search, bill.amountType)
                dateAmountBillList[day].search = Utils.addSameCurrency(dateAmountBillList[day].search, billAmount)
                // 设置一下天
                dateAmountBillList[day].fDate = bill.fDate
            }
        }

        var maxAmountBill = Bill()
        for(dateBill in dateAmountBillList) {
            val dateAmount = Utils.toCurrencyBig(dateBill.search,  ledger?.amountType)
            val maxAmount = Utils.toBig(maxAmountBill.search)
            if(maxAmount.compareTo(dateAmount) < 0) {
                dateBill.search = dateAmount.toString()
                maxAmountBill = dateBill
            }
        }
        return maxAmountBill
    }

    /**
     * The view state depends only on the side chosen by isExpenditure, but peaks are always
     * computed for both sides.
     */
    override fun changeExpenditure(type: Int, isExpenditure: Boolean, ledger: Ledger?) {

        if(isExpenditure) {
            if(expenditureList.isEmpty()) {
                mView?.setDefault()
            }
            else {
                mView?.showBillInfo()
            }
        }
        else {
            if(incomeList.isEmpty()) {
                mView?.setDefault()
            }
            else {
                mView?.showBillInfo()
            }
        }

        // 1: 周, 2: 月, 其余: 年
        when(type) {
            // A week also uses day-of-month slots, so each day is identified only by its date
            // number.
            1 -> {
                maxExpenditureBill = getDayMax(expenditureList, ledger)
                maxIncomeBill = getDayMax(incomeList, ledger)
                mView?.setWeekInfo()
            }
            2 -> {
                maxExpenditureBill = getDayMax(expenditureList, ledger)
                maxIncomeBill = getDayMax(incomeList, ledger)
                mView?.setMonthInfo()
            }
            else -> {
                maxExpenditureBill = getYearMax(expenditureList, ledger)
                maxIncomeBill = getYearMax(incomeList, ledger)
                mView?.setYearInfo()
            }
        }
    }
}
