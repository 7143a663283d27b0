package com.raldador.aibookkeeping.ui.views

import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.databinding.ItemEmptyBinding

/**
 * 空白占位. A blank row for view types that have no holder of their own; the item view is the
 * binding's root.
 */
class EmptyHolder(val binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root)
