/*
 * Shows a bottom-sheet list of the app stores that MarketUtils finds installed on the device. The
 * dialog closes once ChooseMarkAdapter reports that a store was tapped, whether or not that store
 * could be opened. All setup happens in init, and the dialog reads no arguments.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutMarketDialogBinding
import com.raldador.aibookkeeping.utils.MarketUtils
import com.raldador.aibookkeeping.utils.Utils

class ChooseMarketDialog : BaseDialogFragment<LayoutMarketDialogBinding>() {

    private lateinit var adapter: ChooseMarkAdapter

    override fun init() {
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up
        val installedMarketPackageList = MarketUtils.getInstalledMarketPackageList(requireContext)
        val layoutParams = binding.recycler.layoutParams
        // Past four entries the list gets a fixed height from Utils.dp2px(300f) and scrolls;
        // otherwise, including when no stores are found, it wraps its content.
        if (installedMarketPackageList.size > 4) {
            layoutParams.height = Utils.dp2px(300f)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.recycler.layoutParams = layoutParams
        // The callback dismisses this dialog, so any tap on a row ends it.
        adapter = ChooseMarkAdapter(requireActivity, object : ChooseListener {
            override fun selected() {
                dismiss()
            }
        })
        // Set before the adapter is attached, so the recycler reads the full list when it first
        // asks for items.
        adapter.marketList = installedMarketPackageList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext)
    }

    override val inflate: (LayoutInflater) -> LayoutMarketDialogBinding get() {
        return LayoutMarketDialogBinding::inflate
    }

    override fun setListeners() {

    }

    override fun onClick(view: View) {

    }

    interface ChooseListener {
        fun selected()
    }
}
