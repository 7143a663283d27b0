/*
 * Shows a fixed grid of twelve month cells for a year, where each position is a zero-based
 * Calendar month. Each bind works out the custom month that holds `date` and the one that holds
 * today, both shifted by `startMonthDay` through Utils. It marks today's month in bold blue and
 * the selected month on a yellow background. Tapping a cell sends a new DateBean for that month to
 * the listener.
 */
package com.raldador.aibookkeeping.ui.views

import android.app.Activity
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.databinding.ItemMonthBinding
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar

class MonthAdapter(private val listener : DatePickerDialog.DatePickerListener?, private val activity: Activity) : BaseAdapter<MonthAdapter.MyHolder>(activity){
    /**
     * Selected date. Its year is also the year of the DateBean built on click.
     */
    var date = DateBean()
    /**
     * First day of a custom month period. It is used both for the highlight math and as the
     * preferred day on click.
     */
    var startMonthDay = 1 // 开始日期

    inner class MyHolder(val binding: ItemMonthBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = MyHolder(ItemMonthBinding.inflate(activity.layoutInflater))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val startDate = Utils.getCustomFirstDayMonth(date, startMonthDay)
        val reallyDate = Utils.getCustomFirstDayMonth1(Calendar.getInstance().timeInMillis, startMonthDay)
        holder.binding.dateText.text = "${position.plus(1)}月"
        /**
         * Color and typeface are reset on every bind so that recycled holders lose highlighting
         * left from other positions.
         */
        holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_black1))
        holder.binding.dateText.setTypeface(Typeface.DEFAULT)
        /**
         * Today's month is highlighted only when the selected period and the current period share
         * a year.
         */
        if (startDate.get(Calendar.YEAR) == reallyDate.get(Calendar.YEAR) &&
                reallyDate.get(Calendar.MONTH) == position) {
            holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.blue_52b))
            holder.binding.dateText.setTypeface(Typeface.DEFAULT_BOLD)
        }
        /**
         * This check runs after the today check, so its white text on yellow wins when both apply.
         */
        if (startDate.get(Calendar.MONTH) == position) {
            // 这里是点击的时间
            holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
            holder.binding.dateText.setBackgroundResource(R.drawable.shape_rect_yellow_radius17)
            holder.binding.dateText.setTypeface(Typeface.DEFAULT)
        } else {
            holder.binding.dateText.setBackground(null)
        }

        holder.itemView.setOnClickListener {
            clickOperate()
            // Position is passed as a zero-based month, matching the Calendar month comparisons
            // above.
            val monthDay = Utils.getThisMonthMaxDay(date.year, position)
            val month = position
            // The day is the smaller of `startMonthDay` and the Utils value for that month. For
            // example, if `startMonthDay` is 31 and the value is 28, the day becomes 28.
            val bean =  DateBean(date.year, month, monthDay.coerceAtMost(startMonthDay))// 这里应该根据开始日期来选择，如果19号大于16号有的月份
            listener?.onSelectDate(bean)
        }
    }


    override fun getItemCount() = 12
}
