/*
 * Drives a category management list: visible categories first, then one title row, then hidden
 * categories. Rows are placed by position. With n visible categories, positions 0 to n-1 are
 * visible rows, n is the title and n+1 onward are hidden rows. Visible rows can be reordered by
 * onItemMove. Show, hide and custom-edit clicks call clickOperate and then hand the category to
 * the owning ManagerCategoryActivity, which does the actual change.
 */
package com.raldador.aibookkeeping.ui.manage_category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.databinding.ItemManagerCategoryBinding
import com.raldador.aibookkeeping.utils.Utils
import java.util.ArrayList
import java.util.Collections

class ManagerCategoryAdapter(private val activity: ManagerCategoryActivity) : BaseAdapter<ViewHolder>(activity) {
    private var TYPE_SHOW = 0
    private val TYPE_TITLE = 1
    private val TYPE_HIDE = 2
    var categoryList = ArrayList<Category>()//显示的分类
    var hideList = ArrayList<Category>()//隐藏的分类
    var type = 0

    /**
     * Swaps entries only when both positions fall in the visible section. With 3 visible
     * categories, a move from 1 to 2 swaps them, while a move from 2 to 3 (the title row) is
     * ignored.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < categoryList.size && toPosition < categoryList.size) {
            Collections.swap(categoryList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * With categoryList.size 3, positions 0–2 are TYPE_SHOW, 3 is TYPE_TITLE, and 4 onward are
     * TYPE_HIDE.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < categoryList.size -> TYPE_SHOW
            position == categoryList.size -> TYPE_TITLE
            else -> TYPE_HIDE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any unknown view type falls back to a visible-row holder.
        return when (viewType) {
            TYPE_SHOW -> MyHolder(ItemManagerCategoryBinding.inflate(activity.layoutInflater))
            TYPE_TITLE -> TitleHolder(LayoutInflater.from(activity).inflate(R.layout.item_manager_category_title, parent, false))
            TYPE_HIDE -> HideHolder(ItemManagerCategoryBinding.inflate(activity.layoutInflater))
            else -> MyHolder(ItemManagerCategoryBinding.inflate(activity.layoutInflater))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is MyHolder -> {
                // Guards against a stale position beyond the visible list, leaving the row
                // unbound.
                if (position >= categoryList.size) return
                val category = categoryList[position]
                // A category counts as custom when it is not a system category; only custom ones
                // show the edit icon and the custom label.
                val isCustom = !category.isSystem
                Utils.glideLoadImage(activity, category.icon, holder.binding.categoryImg)
                holder.binding.categoryText.text = category.name
                holder.binding.showImg.visibility = View.GONE
                holder.binding.hideImg.visibility = View.VISIBLE
                holder.binding.moveImg.visibility = View.VISIBLE
                holder.binding.ivCustomSet.visibility = if (isCustom) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                holder.binding.tvCustom.visibility = if (isCustom) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Listeners are reassigned on every bind, so a recycled holder always acts on the
                // category it currently shows.
                holder.binding.ivCustomSet.setOnClickListener {
                    clickOperate()
                    if (isCustom) {
                        activity.startCustomCategoryActivity(category)
                    }
                }
                // Hiding a custom category goes through an activity dialog, while a system
                // category is hidden at once.
                holder.binding.hideImg.setOnClickListener {
                    clickOperate()
                    if (isCustom) {
                        activity.showChangeAccountDialog(category)
                    } else {
                        activity.hideCategory(category)
                    }
                }
                holder.binding.showImg.setOnClickListener {
                    clickOperate()
                    activity.showCategory(category)
                }
            }
            is HideHolder -> {
                // Hidden rows map to hideList by subtracting the visible count and the title row.
                // With 3 visible categories, position 4 reads hideList[0] and position 5 reads
                // hideList[1].
                if (position < hideList.size + categoryList.size + 1) {
                    val category = hideList[position - categoryList.size - 1]
                    Utils.glideLoadImage(activity, category.icon, holder.binding.categoryImg)
                    holder.binding.categoryText.text = category.name
                    // Hidden rows show only the show button; the move handle, the hide button and
                    // the custom edit icon are removed.
                    holder.binding.showImg.visibility = View.VISIBLE
                    holder.binding.hideImg.visibility = View.GONE
                    holder.binding.moveImg.visibility = View.GONE
                    holder.binding.ivCustomSet.visibility = View.GONE
                    holder.binding.tvCustom.visibility = if (category.isSystem) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    holder.binding.hideImg.setOnClickListener {
                        clickOperate()
                        activity.hideCategory(category)
                    }
                    holder.binding.showImg.setOnClickListener {
                        clickOperate()
                        activity.showCategory(category)
                    }
                }
            }
        }
    }

    /**
     * The extra 1 is the title row, so it is counted even when both lists are empty.
     */
    override fun getItemCount(): Int {
        return categoryList.size + hideList.size + 1
    }

    /**
     * The secondary constructor passes the binding's root as the item view, so callers supply only
     * the binding.
     */
    inner class MyHolder(val binding: ItemManagerCategoryBinding, view: View) : ViewHolder(view) {
        constructor(binding: ItemManagerCategoryBinding) : this(binding, binding.root)
    }

    inner class HideHolder(val binding: ItemManagerCategoryBinding, view: View) : ViewHolder(view) {
        constructor(binding: ItemManagerCategoryBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(view: View) : ViewHolder(view)
}
