/*
 * Shows a list of Custom entries in a grid, where entries flagged as titles render as full-width
 * header rows showing their typeName and all other entries render as image cells. Tapping an image
 * cell stores its list position in selectedNum and rebinds the whole list, so only that cell shows
 * the selected state. getSelectedCategory reads the same position back. The RecyclerView must use
 * a GridLayoutManager, because attaching the adapter casts to it.
 */
package com.raldador.aibookkeeping.ui.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.Custom
import com.raldador.aibookkeeping.databinding.ItemCustomCategoryBinding
import com.raldador.aibookkeeping.databinding.ItemCustomCategoryTitleBinding
import com.raldador.aibookkeeping.utils.Utils

class CustomCategoryAdapter(private val activity: Activity) : BaseAdapter<ViewHolder>(activity) {
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1
    var customList: ArrayList<Custom> =  ArrayList<Custom>()
    /**
     * Position in customList of the selected cell. It starts at 1 before any tap.
     */
    var selectedNum = 1

    override fun getItemViewType(position: Int): Int {
        return if(customList[position].isTitle){
            TYPE_TITLE
        }else{
            TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if(viewType == TYPE_TITLE){
            val binding = ItemCustomCategoryTitleBinding.inflate(activity.layoutInflater)
            return  TitleHolder(binding)
        }
        val binding = ItemCustomCategoryBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // This cast throws a ClassCastException if the RecyclerView has a different layout
        // manager.
        val manager = recyclerView.layoutManager as GridLayoutManager
        // Title rows span the full width of the 4-column grid
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // The size check covers positions that are not yet in customList; those positions
                // get a single span.
                return if(position < customList.size && customList[position].isTitle) 4 else 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of the list are left unbound instead of throwing.
        if(customList.size <= position){
            return
        }
        val custom = customList[position]
        when(holder){
            is  MyHolder ->{
                Utils.glideLoadImage(activity, custom.image, holder.binding.categoryImg)
                // Only the cell whose position equals selectedNum is marked selected.
                holder.binding.categoryImg.isSelected = position == selectedNum
                holder.itemView.setOnClickListener {
                    clickOperate()
                    selectedNum = position
                    // A full rebind clears the old cell's selected state and refreshes the
                    // positions captured by every click listener.
                    notifyDataSetChanged()
                }
            }
            is TitleHolder ->{
                holder.binding.text.text = custom.typeName
            }

        }
    }

    fun getSelectedCategory(): Custom?{
        // This returns null when the stored position is past the end, for example on an empty list
        // with the default of 1.
        if(customList.size <= selectedNum){
            return null
        }
        return customList[selectedNum]
    }

    override fun getItemCount(): Int {
        return customList.size
    }

    inner class MyHolder(val binding: ItemCustomCategoryBinding, view: View) : ViewHolder(view){
        constructor(binding: ItemCustomCategoryBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(val binding: ItemCustomCategoryTitleBinding, view: View): ViewHolder(view) {
        constructor(binding: ItemCustomCategoryTitleBinding) : this(binding, binding.root)
    }
}
