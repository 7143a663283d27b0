/*
 * Keeps the bill data that the home-screen widget shows, as process-wide LiveData fields.
 * refreshBillList starts two independent IO coroutines that run in no fixed order relative to each
 * other. The first builds a 30-day expense column chart. The second filters every bill into the
 * default ledger's current accounting period and totals income and expense, plus today's expense.
 * Each result is published with postValue, so observers receive it on the main thread and only
 * ever see fully built lists.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.ui.home.statistics.views.ColumnItem
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.TimeUtils
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description 列表数据缓存
 */
object WidgetService {

    // 账单列表数据
    val billListLD by lazy {
        MutableLiveData<ArrayList<Bill>>()
    }

    // 支出账单列表数据
    val expenditureListLD by lazy {
        MutableLiveData<ArrayList<Bill>>()
    }

    // 收入账单列表数据
    val incomeListLD by lazy {
        MutableLiveData<ArrayList<Bill>>()
    }

    val expenseLD by lazy {
        MutableLiveData<BigDecimal>()
    }

    val incomeLD by lazy {
        MutableLiveData<BigDecimal>()
    }

    val dayExpenseLD by lazy {
        MutableLiveData<BigDecimal>()
    }

    // 30日统计图表数据
    val expendList30DayLD by lazy {
        // Holds a flag, the chart columns (oldest day first) and the largest daily expense, which
        // the columns are scaled against.
        MutableLiveData<Triple<Boolean, List<ColumnItem>, Float>>()
    }


    fun refreshBillList() {
        CoroutineScope(Dispatchers.IO).launch {
            val map2 = arrayListOf<ColumnItem>()
            val year = TimeUtils.curYear()
            val month = TimeUtils.curMonth()
            val day = TimeUtils.curDay()
            // Starts at the end of today and steps back one day per iteration, so the loop visits
            // today first and the day 29 days earlier last.
            var selectTime = TimeUtils.getEndOfDayTimestamp(year, month, day)
            // 最大值
            var max = 0f
            repeat(30) {
                val date = TimeUtils.format(selectTime, pattern = "M.d") ?: ""
                // 86400000 ms is one day, and the added 1 ms makes windows not overlap. For an end
                // of 23:59:59.999 the start is 00:00:00.000 of the same day.
                val startTime = selectTime - 86400000 + 1
                val list = BillRepo.queryBillDate(startTime, selectTime)
                selectTime -= 86400000
                // Only expense bills are summed; a null query result counts as 0f.
                val amResult = list?.filter { item ->
                    item.isExpense
                }?.fold(BigDecimal.valueOf(0)) { acc, bill ->
                    acc.add(
                        Utils.toRMBBig(
                            bill.search,
                            bill.amountType
                        )
                    )
                }?.toFloat() ?: 0f
                max = max(max, amResult)
                map2.add(
                    ColumnItem(
                        amResult,
                        date,
                        "$date" + "共支出",
                        amResult.toString()
                    )
                )
            }
            // Scales each column's percent by the 30-day maximum. With a max of 200 and a day of
            // 50, the percent becomes 0.25. If every day is zero, max stays 0f and the division
            // gives NaN; a parse failure then falls back to 0f.
            map2.forEach {
                val formatPercentage = Utils.formatDecimalMax2(
                    (it.percent / max).toString()
                )
                try {
                    it.percent = formatPercentage.toFloat()
                } catch (e: Exception) {
                    it.percent = 0f
                }
            }

            // Reverses the list because it was filled from today backwards, so the chart runs
            // oldest to newest.
            expendList30DayLD.postValue(Triple(true, map2.reversed(), max))
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list = BillRepo.getBillList()
                // When no default ledger is found, a ledger with id 0 stands in, so bills from
                // every ledger are counted.
                val ledger = LedgerRepo.getDefaultLedger(LoginCache.getDefaultLedgerId())
                    ?: Ledger(0, "所有账本", 0, 0, 1, null, 0, false, false, null, 0)

                val closeTime = System.currentTimeMillis()
                // The period bounds come from the ledger's monthStartTime; the end is exclusive in
                // the filter below.
                val accountingStartDate =
                    Utils.getCustomFirstDayMonth1(closeTime, ledger.monthStartTime).timeInMillis
                val accountingEndDate =
                    Utils.getCustomEndDayMonth1(closeTime, ledger.monthStartTime).timeInMillis

                // 获取当天的开始时间
                val dayStartTime = Utils.getDayFirstTime1(closeTime).timeInMillis
                // 获取当天的结束时间
                val dayEndTime = Utils.getDayEndTime1(closeTime).timeInMillis

                val ledgerBillList = arrayListOf<Bill>()
                val expenditureList = arrayListOf<Bill>()
                val incomeList = arrayListOf<Bill>()
                var totalExpenditure = "0"
                var totalIncome = "0"
                var totalDayExpenditure = "0"
                // A bill is checked separately against the period and against today, so one of
                // today's expenses adds to both totals.
                list.forEach {
                    // 账本 id 为 0 表示所有账本
                    if (ledger.id == 0 || ledger.id == it.ledgerId) {
                        if (it.fDate >= accountingStartDate
                            && it.fDate < accountingEndDate
                            && !it.isDelete
                        ) {
                            ledgerBillList.add(it)
                            val tempAmount = Utils.toRMBString(it.search, it.amountType)
                            if (it.isExpense) {
                                expenditureList.add(it)
                                // Totals are kept as strings starting from "0" and summed with
                                // addSameCurrency.
                                totalExpenditure = Utils.addSameCurrency(totalExpenditure, tempAmount)
                            } else {
                                incomeList.add(it)
                                totalIncome = Utils.addSameCurrency(totalIncome, tempAmount)
                            }
                        }
                        if (it.fDate >= dayStartTime
                            && it.fDate < dayEndTime
                            && !it.isDelete
                        ) {
                            val tempAmount = Utils.toRMBString(it.search, it.amountType)
                            if (it.isExpense) {
                                totalDayExpenditure = Utils.addSameCurrency(totalDayExpenditure, tempAmount)
                            }
                        }
                    }
                }
                // Sorts by Bill's own natural ordering. The expense and income lists are posted in
                // the order the repository returned them.
                ledgerBillList.sort()
                expenditureListLD.postValue(expenditureList)
                incomeListLD.postValue(incomeList)
                billListLD.postValue(ledgerBillList)
                // Each total is converted with the ledger's amountType before it is posted.
                expenseLD.postValue(Utils.toCurrencyBig(totalExpenditure, ledger.amountType))
                incomeLD.postValue(Utils.toCurrencyBig(totalIncome, ledger.amountType))
                dayExpenseLD.postValue(Utils.toCurrencyBig(totalDayExpenditure, ledger.amountType))
            } catch (e: Exception) {
                // 刷新失败时保留原有数据
            }
        }
    }
}
