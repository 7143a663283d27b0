/*
 * A centered dialog shows a message, a green button, a bottom button and a close icon, with texts
 * read from fragment arguments. Each action is a plain lambda set through the setter methods
 * rather than a listener interface. A lambda is read when its button is clicked, so it can be set
 * before or after init runs. None of the three handlers dismisses the dialog, so each lambda must
 * close it when that is wanted.
 */
package com.raldador.aibookkeeping.ui.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutConfirm2Binding

class ConfirmDialog2 : BaseDialogFragment<LayoutConfirm2Binding>() {

    private var content = ""
    private var btnGreen = "确认"
    private var btnBottom = "取消"

    /**
     * Each lambda stays null until set; a null lambda leaves its button doing nothing beyond
     * clickOperate.
     */
    private var greenClick:(() -> Unit)? = null
    private var bottomClick:(() -> Unit)? = null
    private var cancelClick:(() -> Unit)? = null


    override val inflate: (LayoutInflater) -> LayoutConfirm2Binding get() {
        return LayoutConfirm2Binding::inflate
    }

    override fun onClick(v: View) {

    }

    override fun setListeners() {

    }

    fun getGreenClick(): (() -> Unit)?{
        return greenClick
    }

    fun setGreenClick(click:(() -> Unit)?){
        greenClick = click
    }

    fun getBottomClick(): (() -> Unit)?{
        return bottomClick
    }

    fun setBottomClick(click:(() -> Unit)?){
        bottomClick = click
    }

    fun getCancelClick(): (() -> Unit)?{
        return cancelClick
    }

    fun setCancelClick(click:(() -> Unit)?){
        cancelClick = click
    }


    override fun init() {
        // Outside touches do not close the dialog, so it only goes away through code.
        isCanceledOnTouchOutside = false
        arguments?.let {
             // A missing argument falls back to an empty message or the default label.
             content = it.getString("content") ?: ""
             btnGreen = it.getString("btnGreen") ?: "确认"
             btnBottom = it.getString("btnBottom") ?: "取消"
        }
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale
        binding.tvContent.text = content
        binding.btnGreen.text = btnGreen
        binding.btnBottom.text = btnBottom
        binding.btnGreen.setOnClickListener {
            clickOperate()
            greenClick?.invoke()
        }

        binding.btnBottom.setOnClickListener {
            clickOperate()
            bottomClick?.invoke()
        }

        // The close icon only runs cancelClick; it does not dismiss.
        binding.ivClose.setOnClickListener {
            clickOperate()
            cancelClick?.invoke()
        }
    }
}
