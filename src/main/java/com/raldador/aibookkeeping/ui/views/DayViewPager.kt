/*
 * A ViewPager adapter that shows one month per page over 240 pages, from January 2010 through
 * December 2029. Each page inflates a fresh layout whose recycler holds a DayAdapter grid for that
 * month. In week mode, the selected month's page also shows one of six row backgrounds behind the
 * selected week.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.databinding.LayoutDayPickerBinding
import com.raldador.aibookkeeping.utils.Utils

class DayViewPager(
    val activity: FragmentActivity,
    var date: DateBean,
    var isWeek: Boolean,
    val listener: DatePickerDialog.DatePickerListener?
) :
    PagerAdapter() {
    override fun getCount(): Int {
        return 240
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutDayPickerBinding.inflate(activity.layoutInflater)
        // Position 25 gives 2010 + 2 years and month index 1; months are 0-based like
        // Calendar.MONTH.
        val year = position / 12 + 2010
        val month = position % 12
        //选中周所在行的背景
        if (isWeek && year == date.year && month == date.month) {
            val begin = Utils.getWeekOfMonthBegin(year, month)
            // This is the 0-based row among the six day rows, with the title row excluded. With
            // begin 3 and day 10, (10 + 3 - 2) / 7 = 1, the row DayAdapter counts as 2.
            val weekNum = (date.day + begin - 2) / 7
            binding.selectedWeekBg1.visibility = if (weekNum == 0) View.VISIBLE else View.INVISIBLE
            binding.selectedWeekBg2.visibility = if (weekNum == 1) View.VISIBLE else View.INVISIBLE
            binding.selectedWeekBg3.visibility = if (weekNum == 2) View.VISIBLE else View.INVISIBLE
            binding.selectedWeekBg4.visibility = if (weekNum == 3) View.VISIBLE else View.INVISIBLE
            binding.selectedWeekBg5.visibility = if (weekNum == 4) View.VISIBLE else View.INVISIBLE
            binding.selectedWeekBg6.visibility = if (weekNum == 5) View.VISIBLE else View.INVISIBLE
        }

        val dayAdapter = DayAdapter(listener, activity, isWeek)
        dayAdapter.year = year
        dayAdapter.month = month
        // date must come after year and month because its setter reads them.
        dayAdapter.date = date
        binding.dayRecycler.adapter = dayAdapter
        // Vertical scrolling is off so the seven-row grid stays fixed inside its page.
        binding.dayRecycler.layoutManager = object : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        container.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }
}
