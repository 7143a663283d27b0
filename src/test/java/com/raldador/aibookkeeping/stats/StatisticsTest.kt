/*
 * Checks MainActivity's statistics tab against bills written straight into the database. It covers
 * totals and balance by month or year, the period arrows, the expense/income switch, the category
 * pie and rank list, the daily and six-month charts, and that deleted bills are left out. Dates
 * come from the current calendar through at and today, so expected labels and sums are computed
 * from now rather than fixed. openStatistics stores the bills, opens the tab and waits for the
 * first load. Lookups go through page() because other tabs reuse view ids, and chart columns are
 * read by reflection.
 */
package com.raldador.aibookkeeping.stats

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.home.statistics.HomeStatisticsFragment
import com.raldador.aibookkeeping.ui.home.statistics.views.BillHistoryChartView
import com.raldador.aibookkeeping.ui.home.statistics.views.ColumnItem
import com.raldador.aibookkeeping.ui.home.statistics.views.MonthCompareChartView
import com.raldador.aibookkeeping.ui.views.PieStatisticsView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * Taken once per test instance. It is the source of the expected month and year labels.
     */
    private val now: Calendar = Calendar.getInstance()

    @Before
    fun setUp() {
        TestSupport.resetApp()
        TestSupport.agreePrivacy()
    }

    /** Noon of [day] in the month [monthOffset] months from now, or in [month] of this year. */
    private fun at(monthOffset: Int, day: Int, month: Int? = null): Long = Calendar.getInstance().run {
        set(Calendar.DAY_OF_MONTH, 1)
        // The day was set to 1 first, so setting or adding a month on, say, the 31st can't
        // overflow into the following month. The requested day is set afterwards.
        if (month != null) set(Calendar.MONTH, month) else add(Calendar.MONTH, monthOffset)
        set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, 12); timeInMillis
    }

    /**
     * Bills carry only a category name, no id. search holds the amount.
     */
    private fun bill(amount: String, category: String, date: Long, expense: Boolean = true) =
        Bill(categoryName = category, search = amount, isExpense = expense, fDate = date)

    /** Stores [bills], opens the app and taps the statistics tab. */
    private fun openStatistics(vararg bills: Bill): MainActivity {
        TestSupport.openAddBillPage()
        AppDatabase.database.billDao().insertBillList(bills.toList())
        val main = TestSupport.launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.ll_statistics).performClick()
        // The first load has arrived once the pie has its title.
        TestSupport.waitUntil { main.view<PieStatisticsView>(R.id.pieStatistics).text1.isNotEmpty() }
        return main
    }

    /** The statistics page's own view (the other tabs reuse some ids). */
    private fun MainActivity.page(): View =
        supportFragmentManager.fragments.first { it is HomeStatisticsFragment }.requireView()

    private fun <T : View> MainActivity.view(id: Int): T = page().findViewById(id)

    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

    private fun MainActivity.clickAndWait(id: Int, done: MainActivity.() -> Boolean) {
        view<View>(id).performClick()
        TestSupport.waitUntil { done() }
    }

    /**
     * Reads the chart view's private columnList field by reflection, so renaming that field breaks
     * these tests.
     */
    @Suppress("UNCHECKED_CAST")
    private fun columns(view: View): List<ColumnItem> =
        view.javaClass.getDeclaredField("columnList").apply { isAccessible = true }.get(view) as List<ColumnItem>

    private fun today() = System.currentTimeMillis()

    @Test
    fun totalsBalanceAndPeriodArrows() {
        val last = Calendar.getInstance().apply { timeInMillis = at(-1, 15) }
        // January of this year, or February when now is January. Its 7 counts only toward the year
        // total.
        val otherMonthThisYear = at(0, 10, if (now[Calendar.MONTH] == 0) 1 else 0)
        val bills = arrayOf(
            bill("30", "餐饮", today()), bill("100", "工资", today(), expense = false),
            bill("50", "购物", last.timeInMillis), bill("7", "交通", otherMonthThisYear)
        )
        val main = openStatistics(*bills)
        assertEquals("${now[Calendar.MONTH] + 1}月", main.text(R.id.tv_time_month))
        assertEquals("总支出", main.text(R.id.tv_total_tip))
        // This month's expense is 30, and the balance is 100 − 30 = 70.
        assertEquals("30.00", main.text(R.id.tv_total))
        assertEquals("70.00", main.text(R.id.tv_balance))

        main.clickAndWait(R.id.tv_expend_or_income) { text(R.id.tv_total_tip) == "总收入" }
        assertEquals("100.00", main.text(R.id.tv_total))
        main.clickAndWait(R.id.tv_expend_or_income) { text(R.id.tv_total_tip) == "总支出" }

        // The left arrow goes to last month, the right arrow comes back.
        val lastTotal = bills.filter { sameMonth(it.fDate, last) }.sumOf { it.search!!.toInt() }
        main.clickAndWait(R.id.iv_time_left) { text(R.id.tv_total) == "$lastTotal.00" }
        assertEquals("-$lastTotal.00", main.text(R.id.tv_balance)) // expenses only: the balance keeps its minus
        assertEquals("${last[Calendar.MONTH] + 1}月", main.text(R.id.tv_time_month))
        assertEquals(last[Calendar.YEAR].toString(), main.text(R.id.tv_time_year))
        main.clickAndWait(R.id.iv_time_right) { text(R.id.tv_total) == "30.00" }

        // The year total adds up every expense of this year.
        val yearTotal = bills.filter { it.isExpense && year(it.fDate) == now[Calendar.YEAR] }.sumOf { it.search!!.toInt() }
        // Year mode hides the month label.
        main.clickAndWait(R.id.btn_year) { view<View>(R.id.tv_time_month).visibility == View.GONE }
        TestSupport.waitUntil { main.text(R.id.tv_total) == "$yearTotal.00" }
        assertEquals(now[Calendar.YEAR].toString(), main.text(R.id.tv_time_year))
    }

    @Test
    fun pieAndRankMatchBillsAndRankExpands() {
        // Seven categories. The first is filled by two bills, 30 + 40 = 70.
        val amounts = listOf(70, 60, 50, 40, 30, 20, 10)
        val names = amounts.map { "类$it" }
        // Two bills in the first category: the rank sums a category's bills.
        val main = openStatistics(bill("30", "类70", today()), bill("40", "类70", today()),
            *amounts.drop(1).map { bill("$it", "类$it", today()) }.toTypedArray())
        val pie = main.view<PieStatisticsView>(R.id.pieStatistics)
        TestSupport.waitUntil { pie.items.size == 7 }
        assertEquals(names, pie.items.map { it.categoryName })
        // Shares are rounded to two decimals: 70/280 = 0.25, 60/280 ≈ 0.214 → 0.21, 10/280 ≈ 0.036
        // → 0.04.
        assertEquals(listOf("0.25", "0.21", "0.18", "0.14", "0.11", "0.07", "0.04"), pie.items.map { it.categoryPercent.toPlainString() })
        // 280 = 70 + 60 + 50 + 40 + 30 + 20 + 10.
        assertEquals("本月支出" to "280.00", pie.text1 to pie.text2)

        val rank = main.view<RecyclerView>(R.id.categoryRankRecycler)
        // Rows are read by adapter position. The !! fails the test if a position has no laid-out
        // view.
        fun rows() = (0 until rank.adapter!!.itemCount).map {
            rank.layoutManager!!.findViewByPosition(it)!!.let { row ->
                row.findViewById<TextView>(R.id.categoryText).text.toString() to row.findViewById<TextView>(R.id.amountText).text.toString()
            }
        }
        // Collapsed, the rank shows the top five, highest first.
        assertEquals(amounts.take(5).map { "类$it" to "$it.00" }, rows())
        assertEquals("展开", main.text(R.id.expandText))
        main.clickAndWait(R.id.ll_rank_spread) { rank.adapter!!.itemCount == 7 }
        // Gives the two added rows time to lay out before they are read.
        TestSupport.settle(100)
        assertEquals(amounts.map { "类$it" to "$it.00" }, rows())
        assertEquals("收起", main.text(R.id.expandText))
        main.clickAndWait(R.id.ll_rank_spread) { rank.adapter!!.itemCount == 5 }
        assertEquals("展开", main.text(R.id.expandText))
    }

    @Test
    fun dailyAndMonthChartsFromBills() {
        val last = Calendar.getInstance().apply { timeInMillis = at(-1, 15) }
        val main = openStatistics(bill("12", "餐饮", today()), bill("8", "交通", today()),
            bill("55", "购物", last.timeInMillis), bill("99", "工资", today(), expense = false))
        val daily = main.view<BillHistoryChartView>(R.id.chart_every_day)
        TestSupport.waitUntil { columns(daily).isNotEmpty() }
        val days = columns(daily)
        // Thirty daily columns, the last one for today.
        assertEquals(30, days.size)
        val todayLabel = "${now[Calendar.MONTH] + 1}.${now[Calendar.DAY_OF_MONTH]}"
        // Today's expenses are 12 + 8 = 20.0. The label is month.day, without padding.
        assertEquals(ColumnItem(1f, todayLabel, todayLabel + "共支出", "20.0"), days.last())

        val months = main.view<MonthCompareChartView>(R.id.chart_month)
        TestSupport.waitUntil { columns(months).isNotEmpty() }
        // The last six months ending with this one, each moved from day 1 so no month is skipped.
        val expected = (-5..0).map { Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, it) } }
        assertEquals(expected.map { "${it[Calendar.MONTH] + 1}月" }, columns(months).map { it.date })
        // Months without expenses have empty text. Last month has 55, this month 20.
        assertEquals(listOf("", "", "", "", "55.0", "20.0"), columns(months).map { it.text0 })
        // Each month is compared with the largest one: 55 → 1, 20/55 ≈ 0.36.
        assertEquals(listOf(0f, 0f, 0f, 0f, 1f, 0.36f), columns(months).map { it.percent })

        // Income: the charts follow the switch.
        main.clickAndWait(R.id.tv_expend_or_income) { columns(daily).last().text1 == "99.0" }
        TestSupport.waitUntil { columns(months).last().text0 == "99.0" }
    }

    @Test
    fun deletedBillsIgnored_fewCategoriesNoToggle_yearHidesDailyChart() {
        // The deleted 900 bill is left out of the total (25 + 5 = 30) and of the rank.
        val main = openStatistics(bill("25", "餐饮", today()), bill("5", "交通", today()),
            bill("900", "购物", today()).apply { isDelete = true })
        assertEquals("30.00", main.text(R.id.tv_total))
        assertEquals(2, main.view<RecyclerView>(R.id.categoryRankRecycler).adapter!!.itemCount)
        // With only two categories the rank has nothing to expand, so the toggle is hidden.
        assertEquals(View.GONE, main.view<View>(R.id.ll_rank_spread).visibility)
        assertEquals(View.VISIBLE, main.view<View>(R.id.ll_every_day).visibility)
        // Year mode hides the daily chart, and month mode shows it again.
        main.clickAndWait(R.id.btn_year) { view<View>(R.id.ll_every_day).visibility == View.GONE }
        assertEquals(View.GONE, main.view<View>(R.id.tv_time_month).visibility)
        main.clickAndWait(R.id.btn_month) { view<View>(R.id.ll_every_day).visibility == View.VISIBLE }
    }

    private fun year(t: Long) = Calendar.getInstance().apply { timeInMillis = t }[Calendar.YEAR]
    private fun sameMonth(t: Long, c: Calendar) = Calendar.getInstance().apply { timeInMillis = t }
        .let { it[Calendar.YEAR] == c[Calendar.YEAR] && it[Calendar.MONTH] == c[Calendar.MONTH] }
}
