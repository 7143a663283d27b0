/*
 * Shows a list of names as text items, followed by one extra custom entry. setDataList stores the
 * names and picks the highlighted row. Each click moves the highlight, rebinds every row and
 * reports the label, with a flag that says whether it was the extra entry. getCurName reads the
 * highlighted name back.
 */
package com.raldador.aibookkeeping.ui.views

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.databinding.ItemRoleYourNameBinding

class RoleYourNameAdapter(
    private val activity: Activity,
    private val onItemClickListener: (String, Boolean) -> Unit
) : BaseAdapter<RoleYourNameAdapter.MyHolder>(activity) {

    private var dataList: List<String> = listOf()
    /**
     * This is the highlighted row. A value of -1 means no row is highlighted, and dataList.size
     * means the extra entry is highlighted.
     */
    private var mSelIndex = -1

    private var mCurRoleName: String? = null

    fun setDataList(list: List<String>, curRoleName: String?) {
        dataList = list
        mCurRoleName = curRoleName

        // A null or empty name keeps the previous selection. Example: with the list [A, B, C] and
        // the name X, mSelIndex becomes 3, which highlights the extra entry.
        if (!(curRoleName == null || curRoleName.isEmpty())) {
            mSelIndex = if (list.contains(curRoleName)) {
                dataList.indexOf(curRoleName)
            } else {
                dataList.size
            }
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemRoleYourNameBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val binding = holder.binding
        // Positions at or past the list size are the trailing custom entry.
        val name = if (position >= dataList.size) "+自定义" else dataList.getOrNull(position) ?: ""
        binding.tvName.text = name
        if (mSelIndex == position) {
            binding.tvName.setBackgroundResource(R.drawable.shape_rect_yellow_radius17)
            binding.tvName.setTypeface(null, Typeface.BOLD)
            binding.tvName.textSize = 15f
        } else {
            binding.tvName.setBackgroundResource(R.drawable.shape_rect_grey_f7f_border_eee_radius15)
            binding.tvName.setTypeface(null, Typeface.NORMAL)
            binding.tvName.textSize = 16f
        }
        binding.tvName.setOnClickListener {
            // The selection uses the live adapter position, but the callback gets the name and
            // position captured at bind time.
            mSelIndex = holder.adapterPosition
            onItemClickListener.invoke(name, position >= dataList.size)
            // Rebinding every row clears the highlight from the previously selected row.
            notifyDataSetChanged()
        }
    }

    fun getCurName(): String? {
        // getOrNull returns null for -1 and for the extra entry's index.
        return dataList.getOrNull(mSelIndex)
    }

    override fun getItemCount(): Int {
        // The count is one more than the list, to make room for the trailing entry.
        return dataList.size + 1
    }

    inner class MyHolder(val binding: ItemRoleYourNameBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The binding's root becomes the holder's item view.
         */
        constructor(binding: ItemRoleYourNameBinding) : this(binding, binding.root)
    }

}
