/*
 * Fills a 49-cell, 7-column month grid. The first row holds weekday titles from Monday to Sunday,
 * and the other 42 cells show trailing days of the previous month, then the shown month, then
 * leading days of the next month. year and month must be assigned before date, because date's
 * setter reads them to compute the first-day offset and the month lengths. Cells for today, the
 * selected day or the selected week get their own colours. Tapping a day cell sends its DateBean
 * to the listener.
 */
package com.raldador.aibookkeeping.ui.views

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.databinding.ItemDayBinding
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar

class DayAdapter(
    private val listener: DatePickerDialog.DatePickerListener?, private val activity: FragmentActivity,
    var isWeek: Boolean
) :
    BaseAdapter<DayAdapter.MyHolder>(activity) {

    private val titleList = arrayOf("一", "二", "三", "四", "五", "六", "日")
    private var weekOfMonthBegin = 0//当月第一天的周几
    private var thisMonthMaxDay = 0//本月的最大天数
    private var lastMonthMaxDay = 0//上月的最大天数
    var year = 0
    var month = 0
    /**
     * The derived values are refreshed only here, so changing year or month later without
     * reassigning date leaves the grid stale. For January, the previous month wraps to December of
     * the year before.
     */
    var date = DateBean()
        set(value) {
            weekOfMonthBegin = Utils.getWeekOfMonthBegin(year, month)
            thisMonthMaxDay = Utils.getThisMonthMaxDay(year, month)
            lastMonthMaxDay =
                Utils.getThisMonthMaxDay(if (month > 0) year else year - 1, if (month > 0) month - 1 else 11)
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemDayBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return 49
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // A new bean is built on every bind and captured by the click handler below. Title cells
        // keep month -1 but never reach the listener.
        val dateBean = DateBean(year, -1, 0)
        if (position < 7) {
            holder.binding.dayText.text = titleList[position]
            if (position == 5 || position == 6) {
                holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.grey_999))
            } else {
                holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.grey_999))
            }
            holder.binding.dayText.typeface = Typeface.DEFAULT_BOLD
        } else {
            // Day 1 of the shown month sits at position weekOfMonthBegin + 6, so earlier cells
            // belong to the previous month. For example, with weekOfMonthBegin 3 and a 30-day
            // previous month, positions 7 and 8 show 29 and 30.
            if (position < weekOfMonthBegin + 6) {
                dateBean.month = if (month > 0) month - 1 else 11
                dateBean.year = if (month > 0) year else year - 1
                dateBean.day = lastMonthMaxDay - weekOfMonthBegin + position - 5
                holder.binding.dayText.text = if (dateBean.day < 10) "0${dateBean.day}" else "${dateBean.day}"
                holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.color_grey5))
                holder.binding.dayText.typeface = Typeface.DEFAULT

            } else if (position < weekOfMonthBegin + thisMonthMaxDay + 6) {
                dateBean.month = month
                dateBean.day = position - weekOfMonthBegin - 5
                holder.binding.dayText.text =
                    if (dateBean.day < 10) "0${dateBean.day}" else "${dateBean.day}"
                holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.color_black1))
                holder.binding.dayText.typeface = Typeface.DEFAULT

            } else {
                dateBean.month = if (month < 11) month + 1 else 0
                dateBean.year = if (month < 11) year else year + 1
                dateBean.day = position - weekOfMonthBegin - thisMonthMaxDay - 5
                holder.binding.dayText.text =
                    if (dateBean.day < 10) "0${dateBean.day}" else "${dateBean.day}"
                holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.color_grey5))
                holder.binding.dayText.typeface = Typeface.DEFAULT
            }
        }
        val nowDate = Calendar.getInstance()
        // Compares today with the day number this cell would have in the shown month. Title and
        // overflow cells map to numbers outside 1..month length, so they cannot match.
        if (year == nowDate[Calendar.YEAR]
            && month == nowDate[Calendar.MONTH]
            && nowDate[Calendar.DAY_OF_MONTH] == position - weekOfMonthBegin - 5
        ) {
            holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.blue_52b))
            holder.binding.dayText.typeface = Typeface.DEFAULT_BOLD
        }
        if (!isWeek && year == date.year && month == date.month
            && date.day == position - weekOfMonthBegin - 5
        ) {
            holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
            holder.binding.dayText.setBackgroundResource(R.drawable.shape_oval_yellow)
            holder.binding.dayText.typeface = Typeface.DEFAULT
        } else {
            // Holders are recycled, so a background left from an earlier selected-day bind must be
            // cleared.
            holder.binding.dayText.background = null
            // This is the grid row of the selected day, with the title row counted as 0. Example:
            // weekOfMonthBegin 3, day 10 gives (10 + 3 + 5) / 7 = 2, so positions 14-20 are
            // highlighted; day 10 sits at 18.
            val weekNum = (date.day + weekOfMonthBegin + 5) / 7
            // Only the text turns white here; the row's background is drawn by DayViewPager's
            // selectedWeekBg views.
            if (isWeek && year == date.year && month == date.month
                && position >= weekNum * 7 && position < (weekNum + 1) * 7
            ) {
                holder.binding.dayText.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
                holder.binding.dayText.typeface = Typeface.DEFAULT
            }
        }
        holder.itemView.setOnClickListener {
            if (position < 7) {
                return@setOnClickListener
            }
            // Overflow days before January 2010 or after December 2029 are ignored, matching the
            // 240 pages DayViewPager provides from 2010.
            if (year == 2010 && month == 0 && position < weekOfMonthBegin + 6) {
                return@setOnClickListener
            }
            if (year == 2029 && month == 11 && position >= weekOfMonthBegin + thisMonthMaxDay + 6) {
                return@setOnClickListener
            }
            listener?.onSelectDate(dateBean)
        }
    }

    inner class MyHolder(val binding: ItemDayBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The binding's root view serves as the holder's itemView.
         */
        constructor(binding: ItemDayBinding) : this(binding, binding.root)
    }
}
