/*
 * Shows a non-cancelable dialog built from the loading layout, which is inflated once when the
 * object is created. Callers show and dismiss the same instance.
 */
package com.raldador.aibookkeeping.ui.views

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.raldador.aibookkeeping.R

/**
 * 等待加载弹窗类
 */
class LoadingAlertDialog(private val activity: Activity) {

    //对话框实例
    private val view = View.inflate(activity, R.layout.layout_loading, null)!!
    private val loadingDialog =
        AlertDialog.Builder(activity, R.style.commonDialog).setCancelable(false).setView(view)
            .create()

    init {
        initView()
    }

    private fun initView() {
    }

    //调整位置、大小，并显示弹窗
    fun show() {
        // The transparent background leaves only the inflated layout visible. The window settings
        // are reapplied on every show() call.
        loadingDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        loadingDialog.window?.setGravity(Gravity.CENTER)
        loadingDialog.show()
    }

    fun dismiss() {
        loadingDialog.dismiss()
    }
}
