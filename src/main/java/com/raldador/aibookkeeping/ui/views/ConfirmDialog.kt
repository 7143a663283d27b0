/*
 * A centered confirmation dialog takes its message and two button labels from fragment arguments,
 * falling back to built-in defaults, and reports clicks to a ConfirmListener. When the isClose
 * argument is true, a close icon appears and reports onCancel, while the cancel button reports
 * onEdit instead. The cancel button and the close icon dismiss the dialog themselves, but the sure
 * button does not.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutConfirmBinding

class ConfirmDialog : BaseDialogFragment<LayoutConfirmBinding>() {

    private var content = "确认要删除吗？"
    private var sureText = "确认"
    private var cancelText = "取消"
    private var isClose = false
    /**
     * Set by the caller before a click happens; while it is null, clicks still run clickOperate
     * and any dismiss, but notify nobody.
     */
    var listener: ConfirmListener? = null

    override val inflate: (LayoutInflater) -> LayoutConfirmBinding get() {
        return LayoutConfirmBinding::inflate
    }

    override fun onClick(v: View?) {

    }

    override fun init() {
        arguments?.let {
            content = it.getString("content") ?: "确认要删除吗？"
            sureText = it.getString("sureText") ?: "确认"
            cancelText = it.getString("cancelText") ?: "取消"
            // A missing isClose argument keeps the current value, which starts as false.
            isClose = it.getBoolean("isClose",isClose)
        }
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale
        binding.content.text = content
        binding.tvSure.text = sureText
        binding.tvCancel.text = cancelText
        binding.closeImg.visibility = if(isClose) View.VISIBLE else View.GONE
        binding.tvCancel.setOnClickListener {
            clickOperate()
            dismiss()
            if(isClose) listener?.onEdit() else listener?.onCancel()
        }
        binding.tvSure.setOnClickListener {
            clickOperate()
            // No dismiss here, so an onSure implementation must close the dialog itself if it
            // should go away.
            listener?.onSure()
        }
        binding.closeImg.setOnClickListener {
            clickOperate()
            dismiss()
            listener?.onCancel()
        }
    }

    override fun setListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * onSure is the only callback an implementer must write; onCancel and onEdit do nothing unless
     * overridden.
     */
    interface ConfirmListener{
        fun onCancel() {}
        fun onSure()
        fun onEdit() {}
    }

}
