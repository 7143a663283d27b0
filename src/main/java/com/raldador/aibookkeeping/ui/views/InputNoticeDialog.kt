/*
 * Notice dialog shown at the bottom for adjusting an entry: init reads type and text from the
 * arguments, titles the dialog by type and forwards the two choice buttons to the listener. Of its
 * buttons, only the close icon calls dismiss.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutInputNoticeBinding

class InputNoticeDialog : BaseDialogFragment<LayoutInputNoticeBinding>() {
    private var type = 0
    private var text = ""
    override val inflate: (LayoutInflater) -> LayoutInputNoticeBinding = LayoutInputNoticeBinding::inflate

    var listener: NoticeListener? = null

    override fun init() {
        arguments?.let {
            type = it.getInt("type")
            text = it.getString("text") ?: ""
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setDialogCancelable(false)
        // Type 0 gives the ledger title, 1 the category title and any other value the asset title;
        // a missing type argument reads as 0.
        when(type) {
            0 -> binding.titleText.text = "账本调整"
            1 -> binding.titleText.text = "分类调整"
            else -> binding.titleText.text = "资产调整"
        }
        binding.content.text = text
        binding.changeAllText.setOnClickListener {
            clickOperate()
            // Neither choice button calls dismiss; each only notifies the listener, if one is set.
            listener?.onSelectAll()
        }
        binding.changeOneText.setOnClickListener {
            clickOperate()
            listener?.onSelectOne()
        }
        binding.ivClose.setOnClickListener {
            clickOperate()
            dismiss()
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    interface NoticeListener {
        fun onSelectAll()
        fun onSelectOne()
    }
}
