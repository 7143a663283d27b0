/*
 * Shows a bottom-anchored dialog for browsing dates by day, week, custom month or custom year,
 * limited to the years 2010 to 2029. init reads the arguments and calls one of four binding
 * methods. Each binding method shows its own container, inflates its grid once, and points the
 * shared previous and next arrows at its own stepping logic. The field date holds the current
 * selection: clickPrevious and clickNext build a stepped copy of it, resetDate swaps that copy for
 * today when both fall in the same period, and the result is written back to date and pushed to
 * the active adapter. Each accepted step is reported through listener.onTempDate, and tab taps go
 * through changeType, which also reports the new mode.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.databinding.LayoutDatePickerBinding
import com.raldador.aibookkeeping.databinding.LayoutDayPickerBinding
import com.raldador.aibookkeeping.databinding.LayoutMonthPickerBinding
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar

/**
 * The binding comes from the base class. Each of the four binding methods makes one of
 * dayViewPager, weekLayout, monthLayout and frameLayout visible and sets the other three to GONE.
 */
class DatePickerDialog : BaseDialogFragment<LayoutDatePickerBinding>() {

    /**
     * Created the first time week mode is bound and reused after that. Until then it is null, so
     * the null-conditional updates in updateDate do nothing.
     */
    private var dayAdapter: DayAdapter? = null
    private var weekBinding: LayoutDayPickerBinding? = null
    /**
     * Holds one of the TYPE_ constants. changeType compares against it to skip rebinding the mode
     * already on screen. It keeps its initial value of 1 when the dialog has no arguments.
     */
    private var dateType = 1 // 0 : 日，1：周，2：月，3：自定义年
    /**
     * The one selection that all modes read and replace. The month is 0-based, as the +1 when it
     * is shown and the copies from Calendar.MONTH make plain.
     */
    private var date = DateBean()
    /**
     * Passed to the month and year adapters and to the custom-period Utils calls. It is also the
     * upper bound on the day chosen when stepping months or years.
     */
    private var startMonthDay = 1 // 月重置始日期
    private var isShowYear = true // 是否显示年切换入口，默认显示
    private var monthAdapter: MonthAdapter? = null
    private var yearAdapter: YearAdapter? = null

    private var pagerChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Page index of the day pager, equal to (year - MIN_YEAR) * 12 + month. It is set on the first
     * bind and again on every page change.
     */
    private var currentDayIndex = -1 // 日视图当前选中
    /**
     * Offset of the shown year from MIN_YEAR while in month mode.
     */
    private var currentMonthIndex = -1 // 月视图当前选中

    private var yearRecyclerView: RecyclerView? = null
    private var isSelectedYear: Boolean = false  // 日视图年月切换选中状态，true：选中年，false：选中月

    /**
     * Each adapter receives this value when it is constructed, so it has to be assigned before
     * init runs the binding methods.
     */
    var listener: DatePickerListener? = null

    companion object {
        const val TYPE_DAY = 0
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
        const val TYPE_YEAR = 3

        /**
         * An inclusive span of 20 years, which gives the day pager page indexes 0 to 239.
         */
        const val MIN_YEAR = 2010
        const val MAX_YEAR = 2029
    }

    override val inflate: (LayoutInflater) -> LayoutDatePickerBinding = LayoutDatePickerBinding::inflate

    override fun init() {

        // With no arguments, every field keeps its initializer. If the bundle lacks dateType,
        // getInt returns 0 and the day view opens instead of the week view.
        arguments?.let {
            dateType = it.getInt("dateType")
            startMonthDay = it.getInt("startMonthDay", 1)
            date = it.getParcelable<DateBean>("date") ?: DateBean()
            isShowYear = it.getBoolean("isShowYear", true)
        }

        // Anchors the dialog to the bottom of the screen and slides it up with the
        // dialog_anim_bottom_up style.
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        // Any value other than 0, 1 or 2 falls through to the year view.
        when (dateType) {
            TYPE_DAY -> {
                bindingDayAdapter()
            }
            TYPE_WEEK -> {
                bindingWeekAdapter()
            }
            TYPE_MONTH -> {
                bindingMonthAdapter()
            }
            else -> {
                bindingYearAdapter()
            }
        }

        // The three tabs pass 1, 2 and 3, the same values as TYPE_WEEK, TYPE_MONTH and TYPE_YEAR.
        // No tab leads to the day view, which hides the title group.
        binding.weekText.setOnClickListener {
            clickOperate()
            changeType(1)
        }

        binding.monthText.setOnClickListener {
            clickOperate()
            changeType(2)
        }

        binding.yearText.setOnClickListener {
            clickOperate()
            changeType(3)
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {

        super.onDestroy()
    }

    /**
     * Day mode hides the tab group and the year tab, shows only the pager container, and sets the
     * title colours before building the pager.
     */
    private fun bindingDayAdapter() {
        binding.titleGroup.visibility = View.GONE
        binding.yearText.visibility = View.GONE
        binding.month.visibility = View.VISIBLE
        binding.dayViewPager.visibility = View.VISIBLE
        binding.weekLayout.visibility = View.GONE
        binding.monthLayout.visibility = View.GONE
        binding.frameLayout.visibility = View.GONE

        setDateText()
        dayViewPager(false)
    }

    /**
     * Builds a pager with one page per month, and converts between page index and year/month in
     * both directions. For example, March 2024 (month 2) is (2024 - 2010) * 12 + 2 = 170.
     * onPageSelected turns 170 back into 170 / 12 + 2010 = 2024 and 170 % 12 + 1 = 3月.
     */
    private fun dayViewPager(isWeek: Boolean) {
        // Keeps two pages on each side of the current one alive.
        binding.dayViewPager.offscreenPageLimit = 2
        binding.dayViewPager.adapter = DayViewPager(requireActivity, date, isWeek, listener)
        pagerChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val year = position / 12 + MIN_YEAR
                val month = position % 12
                binding.year.text = "${year}年"
                binding.month.text = "${month + 1}月"
                currentDayIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }
        binding.dayViewPager.addOnPageChangeListener(pagerChangeListener!!)

        // Clamps the date into range before the index is computed. A year past the end becomes
        // December 2029, which is index 19 * 12 + 11 = 239.
        if (date.year < MIN_YEAR) {
            date = DateBean(MIN_YEAR)
        }
        if (date.year > MAX_YEAR) {
            date = DateBean(MAX_YEAR, 11)
        }
        binding.year.text = "${date.year}年"
        binding.month.text = "${date.month + 1}月"

        val index = (date.year - MIN_YEAR) * 12 + date.month
        currentDayIndex = index
        binding.dayViewPager.currentItem = index

        // Tapping the year or the month in the title chooses how far the arrows move and which
        // part is highlighted.
        binding.year.setOnClickListener {
            clickOperate()
            isSelectedYear = true
            setDateText()
        }
        binding.month.setOnClickListener {
            clickOperate()
            isSelectedYear = false
            setDateText()
        }

        // Moves twelve pages (a year) when the year is selected, otherwise one page (a month). For
        // example, a year step back from page 170 lands on 158, March 2023, and onPageSelected
        // updates the title.
        binding.previousImg.setOnClickListener {
            clickOperate()
            binding.dayViewPager.currentItem = if (isSelectedYear) {
                binding.dayViewPager.currentItem - 12
            } else {
                binding.dayViewPager.currentItem - 1
            }
        }

        binding.nextImg.setOnClickListener {
            clickOperate()
            binding.dayViewPager.currentItem = if (isSelectedYear) {
                binding.dayViewPager.currentItem + 12
            } else {
                binding.dayViewPager.currentItem + 1
            }
        }
    }

    /**
     * Colours the selected part of the title yellow_main and the other part black, matching the
     * step size the arrows will use.
     */
    private fun setDateText() {
        if (isSelectedYear) {
            binding.year.setTextColor(ContextCompat.getColor(requireContext, R.color.yellow_main))
            binding.month.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        } else {
            binding.year.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
            binding.month.setTextColor(ContextCompat.getColor(requireContext, R.color.yellow_main))
        }
    }

    /**
     * Week mode paints both title parts black, because its arrows always step a week. Only the
     * week tab is dark.
     */
    private fun bindingWeekAdapter() {
        binding.yearText.visibility = if (isShowYear) View.VISIBLE else View.GONE
        binding.month.visibility = View.VISIBLE
        binding.dayViewPager.visibility = View.GONE
        binding.weekLayout.visibility = View.VISIBLE
        binding.monthLayout.visibility = View.GONE
        binding.frameLayout.visibility = View.GONE

        binding.weekText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        binding.monthText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.yearText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))

        binding.year.text = "${date.year}年"
        binding.month.text = "${date.month + 1}月"
        binding.year.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        binding.month.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        // The week grid is inflated and added only the first time. Later switches back to week
        // mode just recompute the week start in the else branch.
        if (binding.weekLayout.childCount <= 0) {
            weekBinding = LayoutDayPickerBinding.inflate(requireActivity.layoutInflater)
            dayAdapter = DayAdapter(listener, requireActivity, true)
            // Starts from the year, month and day of the Calendar that Utils.getWeekFirstDay
            // returns for date, so the arrows and the highlighted row work on whole weeks.
            var tempDate = DateBean(date.year, date.month, date.day)
            val calendar = Utils.getWeekFirstDay(tempDate)
            tempDate.year = calendar.get(Calendar.YEAR)
            tempDate.month = calendar.get(Calendar.MONTH)
            tempDate.day = calendar.get(Calendar.DAY_OF_MONTH)
            // This runs before the adapter is attached to the recycler, so the first bind already
            // sees the year, month and date it sets.
            updateDate(tempDate)
            weekBinding?.dayRecycler?.adapter = dayAdapter
            // Seven columns, one per weekday. Vertical scrolling is turned off so the month grid
            // stays fixed.
            weekBinding?.dayRecycler?.layoutManager =
                object : StaggeredGridLayoutManager(7, VERTICAL) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // The two -1 arguments are MATCH_PARENT for width and height.
            binding.weekLayout.addView(weekBinding?.root, -1, -1)
        } else {
            var tempDate = DateBean(date.year, date.month, date.day)
            val calendar = Utils.getWeekFirstDay(tempDate)
            tempDate.year = calendar.get(Calendar.YEAR)
            tempDate.month = calendar.get(Calendar.MONTH)
            tempDate.day = calendar.get(Calendar.DAY_OF_MONTH)
            updateDate(tempDate)
        }

        // setOnClickListener replaces the handler that an earlier mode installed, so the arrows
        // always act on the mode bound last.
        binding.previousImg.setOnClickListener {
            clickOperate()
            updateDate(clickPrevious(TYPE_WEEK))
        }

        binding.nextImg.setOnClickListener {
            clickOperate()
            updateDate(clickNext(TYPE_WEEK))
        }
    }

    /**
     * Ignores any date whose year is outside MIN_YEAR..MAX_YEAR. Otherwise it stores the date,
     * after resetDate has swapped in today when it falls in today's week, then refreshes the
     * title, the adapter and the highlighted row. That order matters because initWeekBg reads the
     * new date.
     */
    private fun updateDate(dateBean: DateBean) {
        if (dateBean.year in MIN_YEAR..MAX_YEAR) {
            date = resetDate(dateBean, TYPE_WEEK)
            binding.year.text = "${date.year}年"
            binding.month.text = "${date.month + 1}月"
            dayAdapter?.year = date.year
            dayAdapter?.month = date.month
            dayAdapter?.date = date
            dayAdapter?.notifyDataSetChanged()
            initWeekBg()
            // Every accepted week step is reported as a tentative date.
            listener?.onTempDate(date)
        }
    }

    /**
     * Shows only the row background that holds the selected day. Utils.getWeekOfMonthBegin
     * supplies the offset for the first row.
     */
    private fun initWeekBg() {
        val firstMonthDayWeekDay: Int = Utils.getWeekOfMonthBegin(date.year, date.month)
        // This gives the 0-based row of the selected day in the month grid. For example, with an
        // offset of 3 and day 10, (10 + 3 - 2) / 7 = 1, so the second row is lit. Only six row
        // backgrounds exist, so a result above 5 lights none.
        val week = (date.day + firstMonthDayWeekDay - 2) / 7
        weekBinding?.selectedWeekBg1?.visibility = if (week == 0) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg2?.visibility = if (week == 1) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg3?.visibility = if (week == 2) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg4?.visibility = if (week == 3) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg5?.visibility = if (week == 4) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg6?.visibility = if (week == 5) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Month mode hides the month title and shows a three-column grid of months for the year in
     * date.
     */
    private fun bindingMonthAdapter() {
        binding.yearText.visibility = if (isShowYear) View.VISIBLE else View.GONE
        binding.month.visibility = View.GONE
        binding.dayViewPager.visibility = View.GONE
        binding.weekLayout.visibility = View.GONE
        binding.monthLayout.visibility = View.VISIBLE
        binding.frameLayout.visibility = View.GONE

        binding.weekText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.monthText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        binding.yearText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))

        // Inflates the month grid once. On later switches back it only hands over the current date
        // and redraws.
        if (binding.monthLayout.childCount <= 0) {
            val recyclerMonthBinding = LayoutMonthPickerBinding.inflate(requireActivity.layoutInflater)
            monthAdapter = MonthAdapter(listener, requireActivity)
            monthAdapter?.startMonthDay = startMonthDay
            monthAdapter?.date = date
            recyclerMonthBinding.dayRecycler.adapter = monthAdapter
            recyclerMonthBinding.dayRecycler.layoutManager = object : StaggeredGridLayoutManager(3, VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.monthLayout.addView(recyclerMonthBinding.root, -1, -1)
        } else {
            monthAdapter?.date = date
            monthAdapter?.notifyDataSetChanged()
        }

        // Clamps the date so the year title and currentMonthIndex stay inside the supported range.
        if (date.year < MIN_YEAR) {
            date = DateBean(MIN_YEAR)
        }
        if (date.year > MAX_YEAR) {
            date = DateBean(MAX_YEAR, 11)
        }
        binding.year.text = "${date.year}年"
        currentMonthIndex = date.year - MIN_YEAR
        // Steps one custom month through clickPrevious. The result is accepted only when its year
        // is strictly above MIN_YEAR; the next arrow below uses the matching strict check against
        // MAX_YEAR.
        binding.previousImg.setOnClickListener {
            clickOperate()
            val tempMonth = clickPrevious(TYPE_MONTH)
            if (tempMonth.year > MIN_YEAR) {
                date = resetDate(tempMonth, TYPE_MONTH)
                binding.year.text = "${date.year}年"
                monthAdapter?.date = date
                monthAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
            }
        }

        binding.nextImg.setOnClickListener {
            clickOperate()
            val tempMonth = clickNext(TYPE_MONTH)
            if (tempMonth.year < MAX_YEAR) {
                date = resetDate(tempMonth, TYPE_MONTH)
                binding.year.text = "${date.year}年"
                monthAdapter?.date = date
                monthAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
            }
        }
    }

    /**
     * Year mode shows the label 年份 in place of a year number, and shows a vertically scrollable
     * grid of years.
     */
    private fun bindingYearAdapter() {
        binding.yearText.visibility = View.VISIBLE
        binding.month.visibility = View.GONE
        binding.dayViewPager.visibility = View.GONE
        binding.weekLayout.visibility = View.GONE
        binding.monthLayout.visibility = View.GONE
        binding.frameLayout.visibility = View.VISIBLE

        binding.weekText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.monthText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.yearText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))

        binding.year.text = "年份"
        if (binding.frameLayout.childCount <= 0) {
            val recyclerMonthBinding = LayoutMonthPickerBinding.inflate(requireActivity.layoutInflater)
            yearAdapter = YearAdapter(listener, requireActivity)
            yearAdapter?.startMonthDay = startMonthDay
            yearAdapter?.year = date.year
            yearRecyclerView = recyclerMonthBinding.dayRecycler
            recyclerMonthBinding.dayRecycler.adapter = yearAdapter
            recyclerMonthBinding.dayRecycler.layoutManager = object : StaggeredGridLayoutManager(3, VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
            try {
                // Brings the current year into view; for example, 2024 scrolls to position 2024 -
                // 2010 = 14. Any exception thrown here is caught and the dialog carries on.
                recyclerMonthBinding.dayRecycler.scrollToPosition(yearAdapter?.year!! - MIN_YEAR)
            } catch (_: Exception) {
            }

            binding.frameLayout.addView(recyclerMonthBinding.root, -1, -1)
        } else {
            yearAdapter?.year = date.year
            yearAdapter?.notifyDataSetChanged()
        }

        // After a year step, the list scrolls to one position before the adapter's selPosition, as
        // long as that position is not negative.
        binding.previousImg.setOnClickListener {
            clickOperate()
            var tempYear = clickPrevious(TYPE_YEAR)
            if (tempYear.year > MIN_YEAR) {
                date = resetDate(tempYear, TYPE_YEAR)
                yearAdapter?.year = date.year
                yearAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
                val position = yearAdapter?.selPosition
                if (position != null && position - 1 >= 0) {
                    yearRecyclerView?.smoothScrollToPosition(position - 1)
                }
            }
        }

        binding.nextImg.setOnClickListener {
            clickOperate()
            var tempYear = clickNext(TYPE_YEAR)
            if (tempYear.year < MAX_YEAR) {
                date = resetDate(tempYear, TYPE_YEAR)
                yearAdapter?.year = date.year
                yearAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
                val position = yearAdapter?.selPosition
                // 20 is the number of years from 2010 to 2029, so position + 1 stays within the
                // year positions.
                if (position != null && position + 1 < 20) {
                    yearRecyclerView?.smoothScrollToPosition(position + 1)
                }
            }
        }
    }

    /**
     * Returns a stepped copy and leaves date unchanged. When no branch applies at the lower end,
     * the copy comes back unstepped, except that in week mode it has already been moved to the
     * first day of its week.
     */
    private fun clickPrevious(detailType: Int): DateBean {
        val temp = DateBean(date.year, date.month, date.day)
        when (detailType) {
            TYPE_WEEK -> {
                var calendar = Utils.getWeekFirstDay(temp)
                temp.year = calendar.get(Calendar.YEAR)
                temp.month = calendar.get(Calendar.MONTH)
                temp.day = calendar.get(Calendar.DAY_OF_MONTH)
                // A week that starts on 3 March 2024 moves into February, with the day set to the
                // month's last day plus (3 - 7). If Utils.getThisMonthMaxDay gives 29, that is 29
                // - 4 = 25, i.e. 25 February.
                if (temp.day > 7) {
                    temp.day -= 7
                } else if (temp.month > 0) {
                    temp.month -= 1
                    temp.year = temp.year
                    temp.day = (Utils.getThisMonthMaxDay(temp.year, (temp.month)) + (temp.day - 7))
                } else if (temp.year > MIN_YEAR) {
                    temp.month = 11
                    temp.year -= 1
                    temp.day = (Utils.getThisMonthMaxDay(temp.year, (temp.month)) + (temp.day - 7))
                }
            }
            TYPE_MONTH -> {
                // Steps from the month in which the custom period begins. The new day is
                // startMonthDay, capped at the month's last day; for example, a start day of 31 in
                // a 28-day February gives 28.
                var calendar = Utils.getCustomFirstDayMonth(temp, startMonthDay)
                if (calendar.get(Calendar.MONTH) > 0) {
                    temp.month = (calendar.get(Calendar.MONTH) - 1)
                    temp.year = calendar.get(Calendar.YEAR)
                    temp.day = (Utils.getThisMonthMaxDay(temp.year, (temp.month))).coerceAtMost(startMonthDay)
                } else if (calendar.get(Calendar.YEAR) > MIN_YEAR) {
                    temp.month = 11
                    temp.year = (calendar.get(Calendar.YEAR) - 1)
                    temp.day = (Utils.getThisMonthMaxDay(temp.year, (temp.month))).coerceAtMost(startMonthDay)
                }
            }
            else -> {
                // Moves to January of the year before the custom year's start, using the same day
                // cap as months.
                var calendar = Utils.getCustomFirstDayYear(temp, startMonthDay)
                if (calendar.get(Calendar.YEAR) > MIN_YEAR) {
                    temp.year = (calendar.get(Calendar.YEAR) - 1)
                    temp.month = 0
                    temp.day = Utils.getThisMonthMaxDay(temp.year, (temp.month)).coerceAtMost(startMonthDay)
                }
            }
        }

        return temp
    }

    /**
     * Mirror of clickPrevious. At the upper end (December of MAX_YEAR for weeks and months,
     * MAX_YEAR for years) the copy comes back unstepped.
     */
    private fun clickNext(detailType: Int): DateBean {
        val temp = DateBean(date.year, date.month, date.day)
        when (detailType) {
            TYPE_WEEK -> {
                var calendar = Utils.getWeekFirstDay(temp)
                temp.year = calendar.get(Calendar.YEAR)
                temp.month = calendar.get(Calendar.MONTH)
                temp.day = calendar.get(Calendar.DAY_OF_MONTH)
                // Example: starting on 29 January 2024 with 31 days, 29 > 31 - 7 = 24, so the day
                // becomes 29 - 24 = 5 in February.
                if (temp.day <= Utils.getThisMonthMaxDay(temp.year, temp.month) - 7) {
                    temp.day += 7
                } else if (temp.month < 11) {
                    temp.day -= Utils.getThisMonthMaxDay(temp.year, temp.month) - 7
                    temp.month += 1
                    temp.year = temp.year
                } else if (temp.year < MAX_YEAR) {
                    temp.day -= Utils.getThisMonthMaxDay(temp.year, temp.month) - 7
                    temp.month = 0
                    temp.year += 1
                }
            }
            TYPE_MONTH -> {
                // Same day cap as clickPrevious: startMonthDay, but never past the last day of the
                // target month.
                var calendar = Utils.getCustomFirstDayMonth(temp, startMonthDay)
                if (calendar.get(Calendar.MONTH) < 11) {
                    temp.month = (calendar.get(Calendar.MONTH) + 1)
                    temp.year = calendar.get(Calendar.YEAR)
                    temp.day = Utils.getThisMonthMaxDay(temp.year, (temp.month)).coerceAtMost(startMonthDay)
                } else if (calendar.get(Calendar.YEAR) < MAX_YEAR) {
                    temp.month = 0
                    temp.year = (calendar.get(Calendar.YEAR) + 1)
                    temp.day = Utils.getThisMonthMaxDay(temp.year, (temp.month)).coerceAtMost(startMonthDay)
                }
            }
            else -> {
                var calendar = Utils.getCustomFirstDayYear(temp, startMonthDay)
                if (calendar.get(Calendar.YEAR) < MAX_YEAR) {
                    temp.year = (calendar.get(Calendar.YEAR) + 1)
                    temp.month = 0
                    temp.day = Utils.getThisMonthMaxDay(temp.year, (temp.month)).coerceAtMost(startMonthDay)
                }
            }
        }

        return temp
    }

    // 修改后的日期与今天处于同一周期时返回今天的日期，否则返回修改后的日期
    private fun resetDate(modifiedDate: DateBean, dateType: Int): DateBean {
        // Today is read fresh on each call. Whenever a step lands back in the current period,
        // today's date is selected instead of the computed day.
        val calendar = Calendar.getInstance()
        val currentDate = DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        when (dateType) {
            TYPE_WEEK -> {
                // 获取修改后日期所在周的第一天
                val modifiedWeekFirstDay = Utils.getWeekFirstDay(modifiedDate)
                // 获取当前日期所在周的第一天
                val currentWeekFirstDay = Utils.getWeekFirstDay(currentDate)

                // 如果修改后的周和当前周相同，返回当前日期，否则返回修改后的日期
                if (modifiedWeekFirstDay.get(Calendar.YEAR) == currentWeekFirstDay.get(Calendar.YEAR) &&
                    modifiedWeekFirstDay.get(Calendar.MONTH) == currentWeekFirstDay.get(Calendar.MONTH) &&
                    modifiedWeekFirstDay.get(Calendar.DAY_OF_MONTH) == currentWeekFirstDay.get(Calendar.DAY_OF_MONTH)) {
                    return currentDate
                } else {
                    return modifiedDate

                }
            }
            TYPE_MONTH -> {
                // 获取修改后日期所在月的自定义起始日
                val modifiedCustomMonthDay = Utils.getCustomFirstDayMonth(modifiedDate, startMonthDay)
                // 获取当前日期所在月的自定义起始日
                val currentCustomMonthDay = Utils.getCustomFirstDayMonth(currentDate, startMonthDay)

                // 如果修改后的自定义月和当前自定义月相同，返回当前日期，否则返回修改后的日期
                return if (modifiedCustomMonthDay.get(Calendar.YEAR) == currentCustomMonthDay.get(Calendar.YEAR) &&
                    modifiedCustomMonthDay.get(Calendar.MONTH) == currentCustomMonthDay.get(Calendar.MONTH) &&
                    modifiedCustomMonthDay.get(Calendar.DAY_OF_MONTH) == currentCustomMonthDay.get(Calendar.DAY_OF_MONTH)) {
                    currentDate
                } else {
                    modifiedDate
                }
            }
            // In year mode, today is returned only when both the custom year and the custom month
            // match today's. A step into the current custom year but a different custom month
            // keeps the stepped date.
            TYPE_YEAR -> {
                // 获取修改后日期所在自定义年的起始日
                val modifiedCustomYearDay = Utils.getCustomFirstDayYear(modifiedDate, startMonthDay)
                // 获取当前日期所在自定义年的起始日
                val currentCustomYearDay = Utils.getCustomFirstDayYear(currentDate, startMonthDay)

                // 如果修改后的自定义年和当前自定义年相同，则继续比较自定义月，否则返回修改后的日期
                if (modifiedCustomYearDay.get(Calendar.YEAR) == currentCustomYearDay.get(Calendar.YEAR)) {
                    val modifiedMonthDay = Utils.getCustomFirstDayMonth(modifiedDate, startMonthDay)
                    val currentMonthDay = Utils.getCustomFirstDayMonth(currentDate, startMonthDay)
                    // 如果修改后的自定义月和当前自定义月相同，则返回当前日期，否则返回修改后的日期
                    return if (modifiedMonthDay.get(Calendar.YEAR) == currentMonthDay.get(Calendar.YEAR) &&
                        modifiedMonthDay.get(Calendar.MONTH) == currentMonthDay.get(Calendar.MONTH) &&
                        modifiedMonthDay.get(Calendar.DAY_OF_MONTH) == currentMonthDay.get(Calendar.DAY_OF_MONTH)) {
                        currentDate
                    } else {
                        modifiedDate
                    }
                } else {
                    return modifiedDate
                }
            }
        }

        // Reached for TYPE_DAY or any other type, which are never swapped for today.
        return modifiedDate
    }

    /**
     * Rebinds the new mode before storing it, then reports the change. A repeat tap on the active
     * tab returns at once. Any value other than 1 or 2 binds the year view.
     */
    private fun changeType(newType: Int) {
        if (dateType == newType) return

        when (newType) {
            1 -> { // 切换到周
                bindingWeekAdapter()
            }

            2 -> { // 切换到月
                bindingMonthAdapter()
            }

            else -> { // 切换到年
                bindingYearAdapter()
            }
        }

        dateType = newType
        listener?.changeType(newType)
    }

    /**
     * Implementers must write onSelectDate. onTempDate and changeType have empty default bodies,
     * so they can be left out.
     */
    interface DatePickerListener {

        fun onSelectDate(date: DateBean)

        fun onTempDate(date: DateBean) {}

        fun changeType(dateType: Int) {}
    }
}
