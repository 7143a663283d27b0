/*
 * Shows categories as icon-and-name cells and keeps one selected position. A click stores that
 * position, reports the category to the listener and redraws the whole list, so only the clicked
 * cell shows as selected.
 */
package com.raldador.aibookkeeping.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.utils.Utils

class CategoryAdapter(private val context: Context, private val listener: CategoryListener) : BaseAdapter<CategoryAdapter.MyHolder>(context) {

    interface CategoryListener {
        fun onSelected(category: Category)
    }
    /**
     * Index into defaultCategoryList of the highlighted cell; -1 means no cell is highlighted.
     */
    var selectedNum = -1
    var defaultCategoryList: ArrayList<Category> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        // A position beyond the current list is left unbound rather than throwing.
        if (defaultCategoryList.size <= position) return
        val category = defaultCategoryList[position]

        Utils.glideLoadImage(context,category.icon,holder.categoryImg)
        holder.categoryText.text = category.name
        holder.categoryImg.isSelected = position == selectedNum

        // The click uses the position captured at bind time. clickOperate runs first, then the
        // listener, then a full refresh so the previously selected cell loses its highlight.
        holder.itemView.setOnClickListener {
            clickOperate()
            selectedNum = position
            listener.onSelected(category)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = defaultCategoryList.size

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryText: TextView = itemView.findViewById(R.id.categoryText)
        val categoryImg: ImageView = itemView.findViewById(R.id.categoryImg)
    }
}
