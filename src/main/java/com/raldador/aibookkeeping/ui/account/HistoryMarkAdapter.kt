/*
 * Shows remark history strings as a RecyclerView list inside AccountActivity. Tapping a row passes
 * its full text to setRemarkText, and a row's delete button passes it to deleteRemarkText. A long
 * press toggles delete mode for every row at once.
 */
package com.raldador.aibookkeeping.ui.account

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.databinding.ItemHistoryMarkBinding

class HistoryMarkAdapter(
    private val activity: AccountActivity
) : BaseAdapter<HistoryMarkAdapter.MyHolder>(activity) {
    /**
     * Shared by all rows, so rebinding after notifyDataSetChanged applies it everywhere.
     */
    var isShowDelete = false
    var historyMarkList: ArrayList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemHistoryMarkBinding.inflate(activity.layoutInflater))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (historyMarkList.size <= position) {
            return
        }
        val text = historyMarkList[position] ?: return
        // Texts of 9 or more characters show the first 5 characters, "..." and the last 2, so
        // "ABCDEFGHIJ" becomes "ABCDE...IJ".
        holder.binding.markText.text =  if (text.length < 9) {
            text
        } else {
            val headChar = text.substring(0, 5)
            val endChar = text.substring(text.length - 2, text.length)
            "$headChar...$endChar"
        }

        holder.binding.deleteRemark.run {
            visibility = if (isShowDelete) {
                View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift when delete mode toggles.
                View.INVISIBLE
            }
        }

        holder.itemView.setOnClickListener {
            clickOperate()
            // The full text is passed, not the shortened label.
            activity.setRemarkText(text)
        }
        holder.itemView.setOnLongClickListener {
            isShowDelete = !isShowDelete
            notifyDataSetChanged()
            true
        }
        holder.binding.deleteRemark.setOnClickListener {
            clickOperate()
            activity.deleteRemarkText(text)
        }
    }

    override fun getItemCount(): Int {
        return historyMarkList.size
    }

    inner class MyHolder(val binding: ItemHistoryMarkBinding, view: View)
        : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemHistoryMarkBinding) : this(binding, binding.root)
    }
}
