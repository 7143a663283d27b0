/*
 * Builds the statistics screen's state from bills in the repository, driven by the selected period
 * type, expense/income toggle and date held in mutable fields. loadData first updates those fields
 * from its optional arguments. It then starts three loads: totals with pie and ranking data, a
 * 30-day daily column chart, and a six-month comparison chart. Each load's body runs inside launch
 * from BaseViewModel, reads the current fields and publishes its result through postValue on its
 * own lazily created LiveData. setupPieData turns category totals into slice angles with a minimum
 * slice size and 1-degree gaps.
 */
package com.raldador.aibookkeeping.ui.home.statistics

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.ui.home.statistics.child.StatisticsPresenter
import com.raldador.aibookkeeping.ui.home.statistics.views.ColumnItem
import com.raldador.aibookkeeping.ui.views.Item
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.TimeUtils
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class HomeStatisticsVM : BaseViewModel() {
    /**
     * Supplies monthStartTime for stepping between periods and amountType for converting category
     * totals back to the ledger currency; while null, null is passed in both places.
     */
    private var mLedger: Ledger? = null
    private var mDateType = 2//2代表月，3代表年度
    private var mIsExpend = true
    private var mPresenter = StatisticsPresenter()
    /**
     * Filled from today's Calendar in init; month is 0-based, as Calendar.MONTH is.
     */
    private var mDate: DateBean

    init {
        val calendar = Calendar.getInstance()
        mDate = DateBean(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
    }

    val topDataLD by lazy { MutableLiveData<HomeStatTopUI>() }
    val pieDataLD by lazy { MutableLiveData<HomeStatPieAndRankUI>() }
    /**
     * Holds the expense flag, 30 daily columns oldest first, and the largest daily total; null is
     * posted in year mode.
     */
    val everyDayChartLD by lazy { MutableLiveData<Triple<Boolean, List<ColumnItem>, Float>>() }
    /**
     * Holds the expense flag and six monthly columns, oldest first, ending at the selected month.
     */
    val monthChartLD by lazy { MutableLiveData<Pair<Boolean, List<ColumnItem>>>() }

    /**
     * @param isChangeMonthYear 非空时切换统计类型：true为月度，false为年度
     * @param isChangeExpendIncome 非空时切换支出/收入
     * @param isDatePre 非空时切换到上一个统计周期
     * @param isDateNext 非空时切换到下一个统计周期
     * @param targetDate 非空时直接作为统计日期，此时忽略 isDatePre 和 isDateNext
     */
    fun loadData(
        isChangeMonthYear: Boolean? = null,
        isChangeExpendIncome: Boolean? = null,
        isDatePre: Boolean? = null,
        isDateNext: Boolean? = null,
        targetDate: DateBean? = null
    ) {
        isChangeMonthYear?.let { mDateType = if (it) 2 else 3 }
        // The argument's value is ignored: any non-null value flips the current toggle, so passing
        // false also switches.
        isChangeExpendIncome?.let { mIsExpend = !mIsExpend }

        // An explicit date wins over stepping; if both isDatePre and isDateNext are given,
        // previous is applied first and next is applied to its result.
        if (targetDate != null) {
            mDate = targetDate
        } else {
            isDatePre?.let { mDate = DateBean.clickPrevious(mLedger?.monthStartTime, mDate, mDateType) }
            isDateNext?.let { mDate = DateBean.clickNext(mLedger?.monthStartTime, mDate, mDateType) }
        }

        // The three loads are independent; loadEveryDayData posts null without querying while in
        // year mode.
        loadTopAndPieDate()
        loadEveryDayData()//加载每日 支出/收入
        loadMonthCompareData()//加载月度对比柱状图
    }

    private fun loadTopAndPieDate() = launch {
        //从数据库获取账单
        // 年度统计取全年（1月初至12月底）
        val timestamp1: Long = TimeUtils.getFirstDayOfMonthTimestamp(mDate.year, if (mDateType == 3) 0 else mDate.month)
        val timestamp2: Long = TimeUtils.getLastDayOfMonthTimestamp(mDate.year, if (mDateType == 3) 11 else mDate.month)
        // A null query result becomes an empty list.
        val billList = ArrayList(BillRepo.queryBillDate(timestamp1, timestamp2) ?: listOf())

        // A fresh presenter per load keeps the previous call's totals from carrying over.
        mPresenter = StatisticsPresenter() //初始化
        mPresenter.dealResult(billList, mDateType, mIsExpend, null)
        val expenditure: BigDecimal = mPresenter.expenditure //总支出
        val income: BigDecimal = mPresenter.income //总收入
        val mCategoryList = if (mIsExpend) {
            mPresenter.categoryExpenditureList //支出分类列表
        } else {
            mPresenter.categoryIncomeList //收入分类列表
        }
        val money = if (mIsExpend) expenditure else income //支出/收入金额
        //结余 = 本期收入 - 本期支出
        val moneyOther =
            CalUtil.subtract(income.toString(), expenditure.toString())

        val pieDataList: ArrayList<Item> = if (mIsExpend) {
            setupPieData(mCategoryList, expenditure) //支出扇形数据
        } else {
            setupPieData(mCategoryList, income) //收入扇形数据
        }
        val month: String? = if (mDateType == 3) null else "${mDate.month + 1}月"
        val text = if (mIsExpend) "支出" else "收入"
        topDataLD.postValue(HomeStatTopUI(mIsExpend,mDateType == 2,month,mDate.year.toString(),text,"总${text}", Utils.formatNumber(money).toString(),(if (moneyOther.compareTo(BigDecimal(0)) < 0) "-" else "") + Utils.formatNumber(moneyOther)))
        //饼状图和排行榜数据
        val text1 = if (mDateType == 2) "月" else "年"
        pieDataLD.postValue(HomeStatPieAndRankUI(mIsExpend, pieDataList, "本${text1}${text}", Utils.formatNumber(money).toString(),mCategoryList,money))
    }

    //设置饼状图数据
    private fun setupPieData(
        value: ArrayList<ArrayList<Bill>>,
        allAmount: BigDecimal
    ): ArrayList<Item> {
        val mItemList = ArrayList<Item>() //扇型列表
        // With 4 categories, 356 degrees remain for slices; a single category gets the full circle
        // with no gap.
        val mTotalAngle = if (value.size > 1) 360 - value.size * 1f else 360f //每个扇形之间留1度缝隙
        var mSumAngle = 0f //大于2度的扇形角度总和
        var mStartAngle = -90f //默认起始角(12点钟方向)

        //情况1：总金额为0，直接返回空列表
        if (allAmount == BigDecimal(0)) return mItemList

        //情况2(普通情况)：遍历数据，交给 Item 处理
        var doSegment = 0 //不大于2度的扇形份数
        value.forEach {
            //控制扇形最小宽度:避免一些特别小的账单扇形太小看不到
            var angle = 2f //角度
            val allCategoryBills: ArrayList<Bill> = it //1、该分类下所有账单
            var total = "0" //账单总额(初始为"0")
            //2、累加得出该分类下所有账单总额
            var categoryName = ""
            // The category name is taken from the last bill in the group and stays empty for an
            // empty group.
            allCategoryBills.forEach { bill ->
                categoryName = bill.categoryName ?: "其它" //分类名
                // Each bill is converted to RMB before summing, so groups with mixed currencies
                // add up in one unit.
                val amountRMB = Utils.toRMBString(bill.search, bill.amountType)
                total = Utils.addSameCurrency(total, amountRMB)
            }
            total = Utils.toCurrencyString(total, mLedger?.amountType) //转回账本币种
            //3、账单占比
            var percent: BigDecimal = BigDecimal(0)
            // If the division throws, percent stays 0 and the slice falls back to the 2-degree
            // minimum.
            try {
                // 计算金额占总金额百分比
                val percentString = Utils.divideSameCurrency(total, allAmount.toString())
                // For example, 0.336 becomes 0.34.
                percent = BigDecimal(percentString).setScale(2, RoundingMode.HALF_UP) //保留两位小数
            } catch (_: Exception) {
            }
            //不大于2度的扇形固定占2度
            if (percent.toFloat() * mTotalAngle <= 2f) {
                doSegment++
            } else {
                //情况3：不是特别小，按占比计算角度
                mSumAngle += percent.toFloat() * mTotalAngle
                angle = percent.toFloat() * mTotalAngle
            }

            // The -90 start angle is a placeholder that the second pass overwrites.
            mItemList.add(Item(-90f, angle, categoryName, percent))
        }

        //二次遍历：大于2度的扇形按比例分配扣除小扇形(每份2度)后剩余的角度
        val allItem = mItemList.size //扇形个数
        // Worked example: three categories give 357 usable degrees; percents 0.60, 0.40 and 0.00
        // give 214.2, 142.8 and a fixed 2. Since mSumAngle is 357, the large slices are scaled by
        // 355/357 to 213 and 142. Together with 2 and three gaps, this fills 360.
        for (i in 0 until allItem) {
            val item: Item = mItemList[i]
            // 只有第一次处理时大于2度的扇形才重新计算角度：
            // 当前扇形的角度除以这些扇形的角度总和，再乘以扣除小扇形后的剩余角度
            if (item.sweepAngle > 2f)
            {
                item.sweepAngle =
                    item.sweepAngle / mSumAngle * (mTotalAngle - doSegment * 2f)
            }
            //确定当前Item的起始角
            item.startAngle = mStartAngle
            //下一个扇形起始角=当前扇形起始角+当前扇形角度+1度缝隙
            mStartAngle += item.sweepAngle + 1f
        }
        return mItemList
    }

    //每天 支出/收入 柱状图数据
    private fun loadEveryDayData() {
        if(mDateType == 3){
            everyDayChartLD.postValue(null)
            return
        }
        launch {
            val mIsExpenseType = mIsExpend//是否是支出
            var maxValue = 0f//最大值
            val categoryList = mutableListOf<ColumnItem>()

            val currentYear = TimeUtils.curYear()
            val currentMonth = TimeUtils.curMonth()
            val currentDay = TimeUtils.curDay()

            //开始计算
            val targetYear = mDate.year
            val targetMonth = mDate.month

            //1. 确定起始时间
            val baseTimestamp: Long = if (targetYear == currentYear && targetMonth == currentMonth) {
                TimeUtils.getEndOfDayTimestamp(currentYear, currentMonth, currentDay)//当月从今天结束时刻开始
            } else {
                TimeUtils.getLastDayOfMonthTimestamp(targetYear, targetMonth) //历史月份用“最后一天”
            }

            //2. 从起始时间往前逐天查询30天的数据
            var max = baseTimestamp
            // The chart always covers 30 days regardless of month length, so windows can reach
            // into the previous month. Each window is (max − 24h, max], and its label is taken
            // from the window's end.
            repeat(30) {
                val dayStr = TimeUtils.format(max, null, "M.d") ?: ""

                val start = max - 24 * 3600 * 1000L
                val value = BillRepo.queryBillDate(start + 1,max)
                // Only bills whose isExpense matches the toggle captured at launch are summed,
                // after conversion to RMB.
                val filterList = value?.filter { it.isExpense == mIsExpenseType }
                val total = filterList?.fold(BigDecimal.valueOf(0L)) { acc, curr ->
                    acc.add(Utils.toRMBBig(curr.search, curr.amountType))
                }
                val value2 = total?.toFloat() ?: 0f
                // The raw total is stored first in the column's percent field; the pass below
                // replaces it with a ratio of the maximum.
                categoryList.add(ColumnItem(value2, dayStr, dayStr + "共" + if (mIsExpenseType) "支出" else "收入", value2.toString()))
                maxValue = Math.max(maxValue, value2)

                // 后退一天
                max = max - 24 * 3600 * 1000L
            }

            //3.更新百分比(柱子的高度比例)
            categoryList.forEachIndexed { index, value ->
                val percent = (value.percent / maxValue).toString()
                        .let { Utils.formatDecimalMax2(it) }
                try {
                    value.percent = percent.toFloat()
                } catch (e: Exception) {
                    value.percent = 0f

                }
            }

            //4.更新UI-给画面显示
            categoryList.reverse()
            everyDayChartLD.postValue(Triple(mIsExpend,categoryList,maxValue))
        }
    }

    //收入或支出的月度对比列表
    private fun loadMonthCompareData() {
        launch {
            val isExp = mIsExpend
            val months = mutableListOf<ColumnItem>()
            var maxAmount = 0f

            // 获取当前选定年份和月份
            val currentYear = mDate.year
            val currentMonth = mDate.month // 0-indexed

            (-5..0).forEach { monthOffset ->

                val monthStart = TimeUtils.getMonthFirstDayTimestamp(currentYear,currentMonth, monthOffset)
                val monthEnd = TimeUtils.getMonthLastDayTimestamp(currentYear,currentMonth, monthOffset)

                val value = BillRepo.queryBillDate(monthStart, monthEnd)
                val filterList = value?.filter { it.isExpense == isExp }
                val total = filterList?.fold(BigDecimal.valueOf(0L)) { acc, curr ->
                    acc.add(Utils.toRMBBig(curr.search, curr.amountType))
                }

                val totalAmount = total?.toFloat() ?: 0f

                //该月份名称，取自月末时间
                val monthStr = TimeUtils.format(monthEnd, null, "M月") ?: ""

                // Months with no positive total show no value text above the column.
                val leftUpText = if(totalAmount<=0f){""}else{totalAmount.toString()}
                months.add(ColumnItem(totalAmount,monthStr,leftUpText))
                maxAmount = maxOf(maxAmount, totalAmount)
            }

            // The same normalisation as the daily chart: each column's height is its total divided
            // by the six-month maximum.
            months.forEachIndexed { index, value ->
                val percent = (value.percent / maxAmount).toString()
                    .let { Utils.formatDecimalMax2(it) }
                try {
                    value.percent = percent.toFloat()
                } catch (e: Exception) {
                    value.percent = 0f

                }
            }

            monthChartLD.postValue(Pair(isExp, months))
        }
    }

    fun getDate(): DateBean {
        return mDate
    }

    fun getDateType(): Int {
        return mDateType
    }

}
