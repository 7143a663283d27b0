/*
 * Narrows a bill list to one ledger, a day, week, month or year window and an optional filter, and
 * keeps the results as shared state. dealList clears and refills the per-day expense and income
 * maps and the three totals, then sorts the kept bills and caches them in tempBillList. For each
 * bill in range it calls dealFilterAndCategoryList, which records categories only when there is no
 * filter and tells dealList whether to drop the bill. Every field is overwritten by the next
 * dealList call, so it reflects only the latest one.
 */
package com.raldador.aibookkeeping.biz.vm.business

import android.text.TextUtils
import com.raldador.aibookkeeping.bean.BillFilterEntity
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

//用于存储一些数据处理的中间产物
class BillRepository {

    //筛选后的账单
    var tempBillList: ArrayList<Bill>? = null

    //日期 和 当天合计
    var expenditureHashMap: HashMap<String, String> = HashMap()
    var incomeHashMap: HashMap<String, String> = HashMap()

    // 余额统计
    var total: BigDecimal = BigDecimal(0.0)
    var expenditure: BigDecimal = BigDecimal(0.0)
    var income: BigDecimal = BigDecimal(0.0)

    // 支出分类列表（非筛选）所有分类
    val expendCategoryListNoFilter: MutableList<Category> = mutableListOf()

    // 收入
    val incomeCategoryListNoFilter: MutableList<Category> = mutableListOf()

    /**
     * type picks the window: 0 is a day, 1 a week, 2 a month, and any other value a year; bills
     * must match the ledger, be undeleted and fall in the window to be kept.
     */
    fun dealList(mBillList: ArrayList<Bill>,
                 ledger: Ledger?,
                 type: Int,
                 date: DateBean,
                 filter: BillFilterEntity?): ArrayList<Bill> {
        val dealList = arrayListOf<Bill>()

        // Read from the nullable ledger, so it is null when no ledger is passed; only the final
        // totals use it.
        val amountType = ledger?.amountType
        expenditureHashMap.clear()
        incomeHashMap.clear()


        // With no ledger this built "所有账本" ledger supplies the ledger check and the month start,
        // while the null ledger itself still goes to the filter and the currency calls.
        val mLedger = ledger ?: Ledger(
            0,
            "所有账本", 0, 0, 1, null,
        )
        var firstDayTime: Long
        var endDayTime: Long
        when (type) {
            0 -> {
                firstDayTime = Utils.getDayFirstTime(date).timeInMillis
                // A day is 86,400,000 ms and a week 604,800,000 ms (7 days), counted from the
                // start found by Utils.
                endDayTime = (86400000L + firstDayTime)
            }
            1 -> {
                firstDayTime = Utils.getWeekFirstDay(date).timeInMillis
                endDayTime = (604800000L + firstDayTime)
            }
            2 -> {
                // Month and year bounds follow the ledger's monthStartTime, so a month need not
                // begin on the 1st.
                firstDayTime = Utils.getCustomFirstDayMonth(date, mLedger.monthStartTime).timeInMillis
                endDayTime = Utils.getCustomEndDayMonth(date, mLedger.monthStartTime).timeInMillis
            }
            else -> {//其余按年计算
                firstDayTime = Utils.getCustomFirstDayYear(date, mLedger.monthStartTime).timeInMillis
                endDayTime = Utils.getCustomEndDayYear(date, mLedger.monthStartTime).timeInMillis

            }

        }

        // The category lists are reset only on unfiltered calls, so a filtered call leaves those
        // from the last unfiltered one.
        if (filter == null) {
            expendCategoryListNoFilter.clear()
            incomeCategoryListNoFilter.clear()
        }


        // Running sums are kept as strings for the Utils same-currency helpers; the total adds
        // income and subtracts expense, so income 100 and expense 30 give 70.
        var tempTotalBigAdd = "0"
        var tempExpendBigAdd = "0"
        var tempIncomeBigAdd = "0"

        //临时变量，用于记录哪些分类有支出和收入
        val tempExpendCateIdSet = mutableSetOf<Int>()
        val tempIncomeCateIdSet = mutableSetOf<Int>()
        // The window is half-open: a bill at exactly endDayTime belongs to the next period.
        mBillList.forEach { item ->

            if ((mLedger.isLedgerTypeAll() || mLedger.id == item.ledgerId)//当前账本
                && !item.isDelete
                && item.fDate >= firstDayTime //时间范围
                && item.fDate < endDayTime//时间范围
            ) {
                // A true result means the filter rejected the bill, so the empty branch skips it:
                // it is neither counted nor returned.
                if (dealFilterAndCategoryList(
                        filter,
                        item,
                        tempExpendCateIdSet,
                        tempIncomeCateIdSet,
                        ledger
                    )
                ) {
                } else {
                    // Uses the default time zone, which decides the day key for bills near
                    // midnight.
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = item.fDate
                    val month = instance[Calendar.MONTH]
                    val day = "%02d".format(instance[Calendar.DAY_OF_MONTH])

                    // Day key is the zero-based Calendar month followed by the two-digit day, so
                    // March 5 becomes "205"; both maps get a "0" entry so every kept day has a
                    // value in each.
                    if (expenditureHashMap[month.toString()+day] == null) {
                        expenditureHashMap[month.toString()+day] = "0"
                    }
                    if (incomeHashMap[month.toString()+day] == null) {
                        incomeHashMap[month.toString()+day] = "0"
                    }

                    // The bill's amount comes from item.search, read with the bill's own
                    // amountType, while the day totals use the ledger's.
                    val temp1 = Utils.toRMBString(item.search, item.amountType)
                    if (item.isExpense){
                        val tempExpendBig = Utils.toRMBString(expenditureHashMap[month.toString()+day], ledger?.amountType)
                        val tempExpendDayAdd = Utils.addSameCurrency(tempExpendBig, temp1)
                        expenditureHashMap[month.toString()+day] = Utils.toCurrencyString(tempExpendDayAdd, ledger?.amountType)
                        tempExpendBigAdd = Utils.addSameCurrency(tempExpendBigAdd, temp1)
                        tempTotalBigAdd = Utils.subtractSameCurrency(tempTotalBigAdd, temp1)
                    }else{
                        val tempIncomeBig = Utils.toRMBString(incomeHashMap[month.toString()+day], ledger?.amountType)
                        val tempIncomeDayAdd = Utils.addSameCurrency(tempIncomeBig, temp1)
                        incomeHashMap[month.toString()+day] = Utils.toCurrencyString(tempIncomeDayAdd, ledger?.amountType)
                        tempIncomeBigAdd = Utils.addSameCurrency(tempIncomeBigAdd, temp1)
                        tempTotalBigAdd = Utils.addSameCurrency(tempTotalBigAdd, temp1)
                    }

                    dealList.add(item)
                }
            }
        }
        // With no ledger, amountType is null for these conversions.
        total = CalUtil.textBig(null, Utils.toCurrencyBig(tempTotalBigAdd, amountType))
        expenditure = CalUtil.textBig(null, Utils.toCurrencyBig(tempExpendBigAdd, amountType))
        income = CalUtil.textBig(null, Utils.toCurrencyBig(tempIncomeBigAdd, amountType))


        // Orders by Bill's own Comparable implementation.
        dealList.sort()
        // The same list is cached and returned, so a change made through either is seen by the
        // other.
        tempBillList = dealList // 缓存筛选后的账单

        return dealList
    }


    /**
     * 不筛选时收集有账单的分类
     * return true 表示该账单被筛掉
     */
    private fun dealFilterAndCategoryList(
        billFilterEntity: BillFilterEntity?,
        item: Bill,
        tempExpendCateIdSet: MutableSet<Int>,
        tempIncomeCateIdSet: MutableSet<Int>,
        ledger: Ledger?
    ): Boolean {
        if (billFilterEntity == null) {//不筛选时记录分类列表
            val isExpense = item.isExpense
            val categoryId = item.categoryId
            val categoryName = item.categoryName
            // A bill without a category id or name is still kept (false) but adds no category.
            if (categoryId == null || TextUtils.isEmpty(categoryName))//跳过没有分类的账单
                return false
            // The id sets make each category appear once per list, in the order of its first bill.
            if (isExpense && !tempExpendCateIdSet.contains(categoryId)) {
                tempExpendCateIdSet.add(categoryId)
                expendCategoryListNoFilter.add(
                    Category(
                        categoryId.toInt(),
                        categoryName!!, item.categoryIcon
                    )
                )
            } else if (!isExpense && !tempIncomeCateIdSet.contains(categoryId)) {
                tempIncomeCateIdSet.add(categoryId)
                incomeCategoryListNoFilter.add(
                    Category(
                        categoryId.toInt(),
                        categoryName!!,
                        item.categoryIcon
                    )
                )
            }
        }
        // When a filter is given nothing is recorded, and its isFilter result alone decides
        // whether the bill is dropped.
        return billFilterEntity != null && billFilterEntity.isFilter(
            item,
            ledger?.amountType
        )
    }
}
