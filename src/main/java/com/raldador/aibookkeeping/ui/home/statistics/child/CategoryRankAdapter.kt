/*
 * Renders one row per category group of bills, showing the group's total as a progress bar and as
 * a two-decimal amount. The owner sets categoryRankList, ledger, maxAmount and isExpenditure
 * before the list is shown or refreshed, because each bind recomputes the group total from these
 * fields.
 */
package com.raldador.aibookkeeping.ui.home.statistics.child

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.databinding.ItemCategoryRankBinding
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode

class CategoryRankAdapter(private val activity: Activity) : BaseAdapter<CategoryRankAdapter.MyHolder>(activity) {

    /**
     * Each inner list is one category's bills, and the row takes its name and icon from the first
     * element.
     */
    var categoryRankList : ArrayList<ArrayList<Bill>> = ArrayList()
    var ledger : Ledger? = null
    /**
     * Upper bound of every row's progress bar, of which only the integer part is used.
     */
    var maxAmount : BigDecimal = BigDecimal("0")
    var isExpenditure : Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemCategoryRankBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // An out-of-range position or an empty group returns early, leaving whatever the recycled
        // row showed before.
        if(categoryRankList.size <= position) {
            return
        }
        val categoryRank = categoryRankList[position]
        if(categoryRank.isEmpty()) {
            return
        }
        val categoryName = categoryRank[0].categoryName
        val categoryIcon = categoryRank[0].categoryIcon
        val categoryId = categoryRank[0].categoryId
        var sumAmount = "0"

        // Bills are summed in RMB first so that mixed currencies add up, and the total is
        // converted to the ledger's currency once.
        for (bill in categoryRank) {
            sumAmount = Utils.addSameCurrency(sumAmount, Utils.toRMBString(bill.search, bill.amountType))
        }

        val amountBigDecimal = Utils.toCurrencyBig(sumAmount, ledger?.amountType)

        holder.binding.progressBar.progressDrawable = if(isExpenditure)
                                                            ContextCompat.getDrawable(activity, R.drawable.progressbar_load_horizontal_rainbow1)
                                                      else
                                                            ContextCompat.getDrawable(activity, R.drawable.progressbar_load_horizontal_green)
        // toInt drops fractions, so a total of 12.80 against a max of 40.50 gives progress 12 of
        // 40.
        holder.binding.progressBar.max = maxAmount.toInt()
        holder.binding.progressBar.progress = amountBigDecimal.toInt()
        holder.binding.categoryImg.setBackgroundResource(if(isExpenditure) R.drawable.shape_oval_yellow_fff3 else R.drawable.shape_oval_green_d3f)
        Utils.glideLoadImage(activity, categoryIcon, holder.binding.categoryImg)
        holder.binding.categoryText.text = categoryName
        // Rounds HALF_UP to two places, e.g. 12.345 shows as 12.35.
        holder.binding.amountText.text = amountBigDecimal.setScale(2, RoundingMode.HALF_UP).toString()


        // Replaces any listener left from an earlier bind of this recycled row.
        holder.itemView.setOnClickListener {
            clickOperate()
        }

    }

    override fun getItemCount(): Int {
        return categoryRankList.size
    }

    inner class MyHolder(val binding: ItemCategoryRankBinding, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated root becomes the holder's item view.
         */
        constructor(binding: ItemCategoryRankBinding) : this(binding, binding.root)
    }
}
