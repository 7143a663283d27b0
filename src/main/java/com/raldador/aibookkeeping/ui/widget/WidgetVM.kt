/*
 * Gathers bill data for a widget and publishes it through LiveData fields that observers read.
 * refreshBillList starts two coroutines that are never joined, so their results can arrive in
 * either order. One sums expenses for each of the last 30 days, scales every day against the
 * largest total and posts the days oldest first. The other keeps only bills of the default ledger
 * in its current accounting period, splitting them into expense and income lists with totals.
 */
package com.raldador.aibookkeeping.ui.widget

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.ui.home.statistics.views.ColumnItem
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.TimeUtils
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetVM : BaseViewModel() {

    /** 收支列表 */
    val billListLD by lazy { MutableLiveData<ArrayList<Bill>>() }

    /** 支出列表*/
    val expenditureListLD by lazy { MutableLiveData<ArrayList<Bill>>() }

    /** 收入列表*/
    val incomeListLD by lazy { MutableLiveData<ArrayList<Bill>>() }

    /** 支出总额 */
    val expenseLD by lazy { MutableLiveData<BigDecimal>() }

    /** 收入总额 */
    val incomeLD by lazy { MutableLiveData<BigDecimal>() }

    /** 近30日支出*/
    val expendList30DayLD by lazy { MutableLiveData<Triple<Boolean, List<ColumnItem>, Float>>() }

    /**
     * 刷新符合条件的账单列表
     */
    fun refreshBillList() {
        CoroutineScope(Dispatchers.IO).launch{//获取当前时间
            val expendList30Day = ArrayList<ColumnItem>()
            var currentYear = TimeUtils.curYear() // 当前年份
            var currentMonth = TimeUtils.curMonth() // 当前月份
            var currentDay = TimeUtils.curDay() // 当前天数
            var timestamp = TimeUtils.getEndOfDayTimestamp(currentYear,currentMonth,currentDay) // 当天的结束时间戳
            //查询近30日支出
            var maxPercent = 0f // 最大支出
            // Each window runs from one day before its end, plus 1 ms in the query, so no instant
            // falls into two adjacent days.
            var startTimestamps: Long = timestamp - 24 * 60 * 60 * 1000 // 24小时的毫秒数
            var dateLabel: String = TimeUtils.format(timestamp, pattern = "M.d") ?: ""
            // Runs 30 times, newest day first: with today's end T, pass one covers T−86,400,000+1
            // to T and is labelled with T, and pass two ends at T−86,400,000.
            for (i in 2..31) {
                val billDates = BillRepo.queryBillDate(startTimestamps+1, timestamp) // 查询当天的账单
                // Only expense bills count, each converted by toRMBBig before summing; a null
                // query result gives 0.
                val expendSum = billDates?.filter { it.isExpense }
                    ?.fold(BigDecimal.valueOf(0L)) { acc, bill ->
                        acc + Utils.toRMBBig(bill.search, bill.amountType) // 计算总金额
                    }?.toFloat() ?: 0f // 转换为 Float 类型
                // percent holds the raw daily total here and is rewritten to a ratio of the
                // largest day in the next loop.
                expendList30Day.add(ColumnItem(expendSum, dateLabel, "${dateLabel}" + "共" + "支出", "${expendSum}"))
                maxPercent = maxOf(maxPercent, expendSum) // 更新最大支出
                timestamp = startTimestamps // 更新时间戳为下一天
                dateLabel = TimeUtils.format(startTimestamps, pattern = "M.d") ?: "" // 更新日期标签
                startTimestamps -= 24 * 60 * 60 * 1000 // 向前移动一天
            }

            // 遍历每日数据
            for (item in expendList30Day) {
                // 计算百分比
                val percent = item.percent / maxPercent
                // 截取小数点后两位
                val formatted = percent.toString().let { Utils.formatDecimalMax2(it) }
                // If every day totals 0, maxPercent is 0 and the float division yields NaN; any
                // formatted text that cannot parse becomes 0.
                item.percent = try {
                    formatted.toFloat()
                } catch (e: Exception) {
                    0f
                }
            }
            // 发布统计结果到 LiveData
            expendList30DayLD.postValue(Triple(true, expendList30Day.reversed(), maxPercent)) // 确保在主线程中更新 UI
        }
        // Independent of the IO block above; it reads every bill and filters in memory.
        launch {
            //获取所有账单信息
            val billList = BillRepo.getBillList()
            //将当前默认账本id与所有账本信息进行匹配，也就是将账号设置与账单设置进行匹配，
            val ledger = LedgerRepo.getDefaultLedger(LoginCache.getDefaultLedgerId())
                ?: Ledger(0, "所有账本", 0, 0, 1)
            //获取本账本的起始时间戳和结束时间戳
            val currentTimeMillis = System.currentTimeMillis()
            // Period bounds come from the current time and the ledger's monthStartTime.
            val startTimestamps = Utils.getCustomFirstDayMonth1(
                currentTimeMillis,
                ledger.monthStartTime
            ).timeInMillis
            val endTimestamps = Utils.getCustomEndDayMonth1(
                currentTimeMillis,
                ledger.monthStartTime
            ).timeInMillis

            // Holds every matching bill, expense and income alike; expList and incList split them
            // by type.
            var expenditureList = arrayListOf<Bill>() // 存储账单的列表
            // Totals are kept as strings, added with addSameCurrency and converted with the
            // ledger's amountType only when posted.
            var expenditureSum = "0" // 总支出
            var incomeSum = "0" // 总收入

            var expList = arrayListOf<Bill>()
            var incList = arrayListOf<Bill>()

            for (it in billList) {
                // Deleted bills are always skipped, even under the all-ledgers fallback.
                if ((ledger.id != 0 && ledger.id != it.ledgerId) || it.isDelete) continue //是否不是同一个账本和是否被删除
                // Half-open range: a bill dated exactly at endTimestamps is excluded.
                if (it.fDate in startTimestamps..<endTimestamps) {//遍历查询日期是否在本账单指定时间内
                    expenditureList.add(it) // 添加符合条件的账单
                    val sum = Utils.toRMBString(it.search, it.amountType)
                    if (it.isExpense) {
                        expList.add(it) // 添加支出账单
                        expenditureSum = Utils.addSameCurrency(expenditureSum, sum) // 累加支出
                    } else {
                        incList.add(it) // 添加收入账单
                        incomeSum = Utils.addSameCurrency(incomeSum, sum) // 累加收入
                    }
                }
            }

            // Only the combined list is sorted, by Bill's own ordering; expList and incList keep
            // repository order.
            expenditureList.sort() // 对符合条件的账单进行排序
            expenditureListLD.postValue(expList) // 更新 LiveData 中的支出列表
            incomeListLD.postValue(incList) // 更新 LiveData 中的收入列表
            billListLD.postValue(expenditureList) // 更新 LiveData 中的账单列表
            expenseLD.postValue(Utils.toCurrencyBig(expenditureSum, ledger.amountType)) // 更新 LiveData 中的总支出
            incomeLD.postValue(Utils.toCurrencyBig(incomeSum, ledger.amountType)) // 更新 LiveData 中的总收入
        }
    }

}
