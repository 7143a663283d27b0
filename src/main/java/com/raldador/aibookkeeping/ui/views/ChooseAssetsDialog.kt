/*
 * Shows a bottom sheet listing the assets passed in the fragment arguments, and
 * ChooseAssetsAdapter marks the one matching the "assetsId" argument as selected. init reads the
 * arguments first, then sizes the list and builds the adapter from them, so the arguments must be
 * set before the dialog is shown. The caller's ChooserListener goes to the adapter for picks and
 * is called here directly for the add button.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.databinding.LayoutChooseAssetsBinding
import com.raldador.aibookkeeping.utils.Utils

class ChooseAssetsDialog : BaseDialogFragment<LayoutChooseAssetsBinding>() {

    /**
     * Id handed to the adapter as the selected item; it is 0 when the argument is missing.
     */
    private var assetsId: Int = 0
    private lateinit var adapter: ChooseAssetsAdapter
    private var assetsList: ArrayList<Assets> = ArrayList()
    private var isRemarkFirst: Boolean = false

    /**
     * Read once in init and passed to the adapter, so it must be assigned before the dialog is
     * shown; a later assignment still reaches the add button, which reads it on each click, but
     * not the list.
     */
    var listener: ChooserListener? = null

    override fun onClick(view: View?) {

    }

    override val inflate: (LayoutInflater) -> LayoutChooseAssetsBinding get() {
        return LayoutChooseAssetsBinding::inflate
    }

    override fun init() {
        binding.ivClose.setOnClickListener { dismiss() }
        arguments?.apply {
            assetsId = getInt("assetsId")
            assetsList = getParcelableArrayList("list") ?: ArrayList()
            isRemarkFirst = getBoolean("isRemarkFirst", false)
        }
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up

        val layoutParams = binding.recycler.layoutParams
        // More than four items get a fixed height from Utils.dp2px(300f) so the list scrolls; four
        // or fewer, including an empty list, wrap their content.
        if (assetsList.size > 4) {
            layoutParams.height = Utils.dp2px(300f)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.recycler.layoutParams = layoutParams
        adapter = ChooseAssetsAdapter(requireActivity, listener, isRemarkFirst)
        adapter.assetsList = assetsList
        adapter.selectedId = assetsId
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext)

        binding.addText.setOnClickListener {
            clickOperate()
            listener?.onClickAdd()
        }
    }

    override fun setListeners() {

    }

    interface ChooserListener {
        fun onSelected(assets: Assets)

        fun onClickAdd()
    }
}
