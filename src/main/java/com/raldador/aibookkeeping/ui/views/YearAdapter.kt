/*
 * Fills a fixed list of year cells for a date-picker dialog and reports taps to the listener. Each
 * bind compares the row's year with the year read from Utils for the current time and
 * startMonthDay, and colours earlier, matching and later years differently. It then overrides that
 * style for the row matching `year` and records that row's position in selPosition.
 */
package com.raldador.aibookkeeping.ui.views

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.databinding.ItemMonthBinding
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar

class YearAdapter(private val listener: DatePickerDialog.DatePickerListener?, private val activity: Activity):
    BaseAdapter<YearAdapter.MyHolder>(activity) {

    var startMonthDay = 1
    /**
     * Set during binding to the position whose year equals `year`. It stays null until such a row
     * is bound, and it is not cleared when another row is bound.
     */
    var selPosition:Int? = null
    var year = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemMonthBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val calendar = Calendar.getInstance()
        // Only the YEAR field of this result is read, and it is recomputed for every bound row.
        val firstDay = Utils.getCustomFirstDayYear1(calendar.timeInMillis,startMonthDay)
        holder.binding.dateText.text = (position+2010).toString()

        val textView = holder.binding.dateText
        // Positions map to years by adding 2010, so position 0 is 2010 and position 19, the last
        // of 20, is 2029.
        val selectedYear = position+2010
        if(firstDay[Calendar.YEAR]==selectedYear){
            textView.setTextColor(ContextCompat.getColor(activity,R.color.blue_52b))
            textView.typeface = Typeface.DEFAULT_BOLD
        }else if(firstDay[Calendar.YEAR]<selectedYear){
            textView.setTextColor(ContextCompat.getColor(activity,R.color.color_grey2))
            textView.typeface = Typeface.DEFAULT
        }else{
            textView.setTextColor(ContextCompat.getColor(activity,R.color.color_black1))
            textView.typeface = Typeface.DEFAULT
        }

        // Runs after the colour branch, so the selected year's white text and background replace
        // the earlier styling. Other rows drop any background left over from a recycled holder.
        if(this.year==selectedYear){
            textView.setTextColor(ContextCompat.getColor(activity,R.color.color_white1))
            textView.setBackgroundResource(R.drawable.shape_rect_yellow_radius17)
            textView.typeface = Typeface.DEFAULT
            selPosition = position
        }else{
            textView.background = null
        }

        holder.itemView.setOnClickListener {
            clickOperate()
            // The month is passed as 0 and the third slot carries startMonthDay. The adapter does
            // not update `year` here, so the highlight moves only when a caller changes it.
            val dateBean = DateBean(position+2010,0,startMonthDay)
            listener?.onSelectDate(dateBean)
        }
    }

    override fun getItemCount(): Int {
        return 20
    }

    inner class MyHolder(val binding:ItemMonthBinding, view: View):RecyclerView.ViewHolder(view){
        constructor(binding: ItemMonthBinding) : this(binding, binding.root)
    }
}
