/*
 * A three-step account cancellation screen, where the pageType extra picks the step. Each step is
 * a new instance of this activity opened by the bottom button: 0 leads to 1, and 1 leads to 2 only
 * when the agree checkbox is selected. The ViewModel's LiveData fields decide which texts and
 * controls each step shows. The confirm link opens a dialog whose bottom button calls
 * vm.requestCancel. The outcome comes back through toResultPageLD, which opens the result page, or
 * errorLD, which shows a snackbar.
 */
package com.raldador.aibookkeeping.ui.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.base.MyException
import com.raldador.aibookkeeping.databinding.ActivityCancelAccountBinding
import com.raldador.aibookkeeping.ui.views.ConfirmDialog2
import java.lang.ref.WeakReference

/**
 * 注销账号
 */
class CancelAccountActivity : BaseVMActivity<ActivityCancelAccountBinding, CancelAccountVM>() {

    /**
     * The dialog is held weakly so repeated taps can check for an open dialog without this
     * activity keeping it alive.
     */
    private var confirmDlg: WeakReference<ConfirmDialog2>? = null


    companion object {
        const val PAGE_TYPE_0 = 0
        const val PAGE_TYPE_1 = 1
        const val PAGE_TYPE_2 = 2

        /**
         * A null context is ignored. pageType is read back in initIntent, where a missing extra
         * defaults to 0.
         */
        fun start(context: Context?, pageType: Int) {
            if (context == null) return
            val intent = Intent(context, CancelAccountActivity::class.java)
            intent.putExtra("pageType", pageType)
            context.startActivity(intent)
        }
    }


    override fun initIntent() {
        vm.pageType = intent.getIntExtra("pageType", 0)
    }

    override fun initViews() {
        binding.layoutTitle.ivBack.setOnClickListener { finish() }
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "注销账号"
        // refreshBtnBg branches on vm.pageType, which initIntent sets from the extra.
        refreshBtnBg()
        initLiveData()
        initListener()
        vm.refreshData()
    }

    private fun initLiveData() {
        vm.tipTextLD.observe(this) { binding.tvGrayText.text = it }
        vm.roundRedImgLD.observe(this) { binding.ivRoundWarn.visibility = if (it) View.VISIBLE else View.GONE }
        vm.redTextLD.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.tvWarnText.visibility = View.GONE
            } else {
                binding.tvWarnText.visibility = View.VISIBLE
                binding.tvWarnText.text = it
            }
        }
        vm.importLD.observe(this) { binding.tvImportant.visibility = if (it) View.VISIBLE else View.GONE }
        // A true value shows the bottom bar, but false never hides it, because confirmBtnLD may
        // also have made it visible.
        vm.iKnowLD.observe(this) {
            if (it) {
                binding.llBottom.visibility = View.VISIBLE
            }
            binding.selectImg.visibility = if (it) View.VISIBLE else View.GONE
            binding.tvIKnow.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.confirmBtnLD.observe(this) {
            if (it) {
                binding.llBottom.visibility = View.VISIBLE
            }
            binding.tvConfirmCancellation.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.btnTextLD.observe(this) { binding.btn.text = it }
        // Only a list of exactly two strings supplies title and desc. For example, ["a","b"] gives
        // title "a" and desc "b". A null, empty or three-item list opens the result page with both
        // strings empty.
        vm.toResultPageLD.observe(this) {
            val pageError = it.isNullOrEmpty()
            var title = ""
            var desc = ""
            if (!pageError) {
                if (it.size == 2) {
                    title = it[0]
                    desc = it[1]
                }
            }
            CancelAccountResultActivity.start(this, title, desc)
        }
        vm.errorLD.observe(this) { e: MyException ->
            showSnackBar(0, e.message ?: "请求失败", null)
        }
    }

    private fun refreshBtnBg() {
        when (vm.pageType) {
            // Pages 0 and 2 always use the yellow background. Page 1 is yellow only while the
            // checkbox is selected and grey otherwise.
            PAGE_TYPE_0, PAGE_TYPE_2 -> binding.btn.setBackgroundResource(R.drawable.shape_rect_yellow_radius35)
            PAGE_TYPE_1 -> {
                if (binding.selectImg.isSelected) {
                    binding.btn.setBackgroundResource(R.drawable.shape_rect_yellow_radius35)
                } else {
                    binding.btn.setBackgroundResource(R.drawable.shape_corner_color_grey_dedede)
                }
            }
        }
    }

    private fun initListener() {
        binding.selectImg.setOnClickListener {
            // The selection is toggled before the background refresh so the button colour follows
            // it.
            binding.selectImg.isSelected = !binding.selectImg.isSelected
            refreshBtnBg()
        }
        binding.btn.setOnClickListener {
            when (vm.pageType) {
                // A new page-1 instance opens on top, and this one is not finished.
                PAGE_TYPE_0 -> start(this, 1)
                PAGE_TYPE_1 -> {
                    if (binding.selectImg.isSelected) {
                        start(this, 2)
                    } else {
                        showSnackBar(0, "请勾选知晓并同意", null)
                    }
                }
                PAGE_TYPE_2 -> startActivity(Intent(this, PersonalActivity::class.java))
            }
        }

        binding.tvConfirmCancellation.setOnClickListener {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        // A dialog that is still referenced and reports itself showing blocks a second one.
        val isShow = confirmDlg?.get()?.isShowing ?: false
        if (isShow) return
        val dialog = ConfirmDialog2()
        val contentArgs = Bundle()
        contentArgs.putString("content", "注销后将清空所有数据且无法恢复\n确认注销？")
        contentArgs.putString("btnGreen", "编辑设置")
        contentArgs.putString("btnBottom", "确认注销")
        contentArgs.putBoolean("isClose", true)
        dialog.arguments = contentArgs
        dialog.setGreenClick {
            dialog.dismiss()
            dialog.startActivity(Intent(this, PersonalActivity::class.java))
        }
        dialog.setBottomClick {
            // The dialog stays open here. The request's result arrives through toResultPageLD or
            // errorLD.
            vm.requestCancel()
        }
        dialog.setCancelClick {
            dialog.dismiss()
        }
        confirmDlg = WeakReference(dialog)
        confirmDlg?.get()?.show(supportFragmentManager)
    }

}
