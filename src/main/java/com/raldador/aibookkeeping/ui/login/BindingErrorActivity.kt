/*
 * Shows a centred, dialog-styled screen warning that the account being signed in already holds
 * data and that continuing clears this app's local data. "Give up" just closes it. "Continue"
 * restarts the third-party sign-in chosen by the loginType extra, where 1 is WeChat and 2 is QQ.
 * The base class then calls onWXLogin or onQQLogin, which pass the matching type to
 * BindingErrorVM.doLogin. The screen closes once the view model posts true on finishPageLD.
 */
package com.raldador.aibookkeeping.ui.login

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.LayoutConfirm2Binding
import com.raldador.aibookkeeping.utils.SocialHelper
import com.raldador.aibookkeeping.utils.ToastUtils

class BindingErrorActivity : BaseVMActivity<LayoutConfirm2Binding, BindingErrorVM>() {
    /**
     * Falls back to 1 (WeChat) when the extra or the intent is missing; any value other than 1 or
     * 2 makes the continue button do nothing.
     */
    private var loginType = 1
    private var forgetPassword = false

    override fun initIntent() {
        loginType = intent?.getIntExtra("loginType", 1) ?: 1
        forgetPassword = intent?.getBooleanExtra("forgetPassword", false) ?: false
    }

    /**
     * Full width, wrapped height, centred gravity and 60% background dim make this activity look
     * like a dialog, and the enter and exit animations are applied here as well.
     */
    private fun initDialogStyle() {
        val window = this.window
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        window.setDimAmount(0.6f)
        overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)
    }

    override fun initViews() {
        initDialogStyle()
        val content = "您登录的账号不是空账号\n登录将清空当前APP内的数据"
        binding.tvContent.text = content
        binding.btnGreen.text = "放弃登录"
        binding.btnBottom.text = "继续登录"
        binding.btnGreen.setOnClickListener {
            finish()
        }
        // 1：微信登录，2：QQ登录
        binding.btnBottom.setOnClickListener {
            // A false result from wxLogin() is reported to the user as WeChat not being installed.
            if (loginType == 1) {
                if (!wxLogin()) {
                    ToastUtils.show("本地没有微信")
                }
            } else if(loginType == 2){
                qqLogin()
            }
        }
        // Only a true value closes the page; a false value is ignored.
        vm.finishPageLD.observe(this) {
            if(it) finish()
        }
    }

    override fun onWXLogin(code: String) {
        super.onWXLogin(code)
        vm.doLogin(1)
    }

    override fun onQQLogin(token: String, openId: String) {
        super.onQQLogin(token, openId)
        vm.doLogin(2)
    }

    /**
     * After SocialHelper handles the result, this page finishes whatever the request and result
     * codes were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SocialHelper.onActivityResult(resultCode, resultCode, data)
        //处理完handler 结束页面
        finish()
    }

    companion object {
        /**
         * Does nothing for a null context; forgetPassword defaults to false.
         */
        fun start(context: Context?, loginType: Int, forgetPassword: Boolean = false) {
            context ?: return
            val intent = Intent(context, BindingErrorActivity::class.java)
            intent.putExtra("loginType", loginType)
            intent.putExtra("forgetPassword", forgetPassword)
            context.startActivity(intent)
        }
    }
}
