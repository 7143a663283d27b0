/*
 * Shows the token-expired prompt as a full-width, dialog-style screen and leaves the re-login
 * decision to TokenExpireVM. A tap on the button calls reLogin. The activity then reacts to
 * whichever of the VM's two LiveData fires: it either just closes, or closes and opens
 * LoginActivity with the isExpire extra. The same pair of animations is applied when the screen
 * opens and reversed when it is destroyed.
 */
package com.raldador.aibookkeeping.ui.token_expire

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.databinding.ActivityTokenExpireBinding
import com.raldador.aibookkeeping.ui.login.LoginActivity

/**
 * 账户登录失效-Token 过期弹窗
 * 可直接重新登录
 */
class TokenExpireActivity : BaseVMActivity<ActivityTokenExpireBinding, TokenExpireVM>() {
    companion object {
        fun start(context: Context? = MyApplication.getAppContext()) {
            try {
                val intent = Intent(context, TokenExpireActivity::class.java)
                // NEW_TASK is needed because the default context is the application context, and
                // starting an activity from it without this flag fails; any failure here is only
                // printed.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initViews() {
        overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)
        //设置可以透出背景
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0,0,0,0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.btn.setOnClickListener {
            vm.reLogin()
        }
        vm.finishPageLD.observe(this) {
            finish()
        }
        vm.loginPageLD.observe(this) {
            finish()
            val loginIntent = Intent(this, LoginActivity::class.java)
            loginIntent.putExtra("isExpire", true)
            startActivity(loginIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same two animations as initViews in reverse order.
        overridePendingTransition(R.anim.dialog_center_narrow, R.anim.dialog_center_enlarge)
    }
}
