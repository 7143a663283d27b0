/*
 * Shows the notice screen after an account has been cancelled. The nickname and user ID passed in
 * the intent fill a notice text, and the back key is swallowed. The button closes this screen and
 * opens MainActivity with isLoginPage set to true.
 */
package com.raldador.aibookkeeping.ui.personal

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivityCancelAccountResultBinding
import com.raldador.aibookkeeping.ui.home.MainActivity

class CancelAccountResultActivity :
    BaseVMActivity<ActivityCancelAccountResultBinding, CancelAccountResultVM>() {
    private var nickName = ""
    private var userId = ""

    override fun initIntent() {
        if (intent == null) return
        // Missing extras fall back to empty strings, so the format call below never receives null.
        nickName = intent.getStringExtra("nickName") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
    }

    override fun initViews() {
        binding.layoutTitle.apply {
            ivBack.isVisible = false
            titleText.isVisible = true
            titleText.text = "注销通知"
        }
        // The nickname and userId are the format arguments of cancel_account_final_tip, nickname
        // first; an empty extra leaves its slot blank.
        binding.tvGrayText.text = getString(R.string.cancel_account_final_tip, nickName, userId)
        binding.btn.setOnClickListener {
            // This screen is finished and MainActivity is opened with isLoginPage true, leaving
            // the cancellation pages behind.
            finish()
            startActivity(Intent(this, MainActivity::class.java).putExtra("isLoginPage", true))
        }
    }
    //处理返回事件
    override fun onBackPressed() {
        //屏蔽返回键，只能通过按钮离开
    }
    companion object {
        /**
         * A null context makes this a no-op; otherwise the values travel as the nickName and
         * userId extras that initIntent reads back.
         */
        fun start(context: Context?, nickName: String, userId: String) {
            if (context == null) return
            context.startActivity(
                Intent(context, CancelAccountResultActivity::class.java).apply {
                    putExtra("nickName", nickName)
                    putExtra("userId", userId)
                }
            )
        }
    }
}
