/*
 * Login screen that requires the agreement checkbox before starting WeChat sign-in, then hands off
 * to LoginVM.doLoginOrBind(1) once the base class delivers the auth code. The isExpire extra marks
 * a forced re-login after a session expires: it hides the skip text and disables back, so the user
 * cannot leave without signing in. LoginVM replies through three LiveData: an error shows a toast,
 * success shows a toast and closes the screen, and a binding conflict opens BindingErrorActivity
 * with the posted login type before closing this screen. Two clickable spans in the agreement text
 * open the policy pages in WebComActivity.
 */
package com.raldador.aibookkeeping.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.ActivityLoginBinding
import com.raldador.aibookkeeping.ui.views.MyClickSpan
import com.raldador.aibookkeeping.ui.web.WebComActivity
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.ToastUtils
import com.raldador.aibookkeeping.utils.toast
import com.tencent.tauth.Tencent

class LoginActivity : BaseVMActivity<ActivityLoginBinding, LoginVM>() {
    private var mTencent: Tencent? = null
    /**
     * Read from the launch intent and updated on each onNewIntent; true blocks leaving the screen
     * without logging in.
     */
    private var isExpire = false
    private var isCloseAllWhenExpire = true // 登录过期的时候，是否关闭所有页面

    override fun onNewIntent(intent: Intent?) {
        // An intent without the extra keeps the current value rather than resetting it to false.
        intent?.getBooleanExtra("isExpire", isExpire)?.let {
            isExpire = it
        }
        binding.notLoginText.visibility = if (isExpire) View.GONE else View.VISIBLE
        super.onNewIntent(intent)
    }

    override fun initViews() {
        isExpire = intent.getBooleanExtra("isExpire", isExpire)
        try {
            // True only for a normal (non-expiry) visit by a user who is already logged in; if
            // LoginCache throws, vm.isBind keeps its previous value.
            vm.isBind = !isExpire && LoginCache.hasLogin()
        } catch (e: Exception) {}

        isCloseAllWhenExpire = intent?.getBooleanExtra("isCloseAllWhenExpire", true) ?: true
        binding.notLoginText.visibility = if (isExpire) View.GONE else View.VISIBLE
        initPrivacyClick()
        binding.notLoginText.setOnClickListener {
            clickOperate()
            // During expiry the text stays on screen after the click, so the user must still log
            // in.
            if (!isExpire) {
                finish()
            }
        }
        binding.privacySelectImg.setOnClickListener {
            clickOperate()
            binding.privacySelectImg.isSelected = !binding.privacySelectImg.isSelected
        }
        binding.wechatView.setOnClickListener {
            clickOperate()
            // The selected state of privacySelectImg serves as the agreement checkbox, and each
            // tap on the image toggles it.
            if (!binding.privacySelectImg.isSelected) {
                ToastUtils.show("请勾选同意相关协议")
                return@setOnClickListener
            }
            if (!wxLogin()) {
                toast("本地没有微信")
            }
        }

        vm.errorLD.observe(this) {
            ToastUtils.show(it.message.toString())
        }
        vm.loginOrBindOkLD.observe(this) {
            ToastUtils.show("登录成功")
            finish()
        }
        vm.loginOrBindErrorLD.observe(this) {
            // The posted value becomes BindingErrorActivity's loginType, so that screen repeats
            // the same kind of sign-in.
            BindingErrorActivity.start(this, it)
            finish()
        }
    }

    override fun onWXLogin(code: String) {
        super.onWXLogin(code)
        vm.doLoginOrBind(1)
    }

    /**
     * Without super, back does nothing during expiry and otherwise just finishes this activity.
     */
    override fun onBackPressed() {
        if (!isExpire) {
            finish()
        }
    }

    fun close() {
        finish()
    }

    /**
     * The spans cover character ranges 7 to 11 and 12 to 16 (end exclusive, four characters each)
     * of R.string.privacy_policy_simple, so these offsets must be changed whenever that string's
     * wording changes.
     */
    private fun initPrivacyClick() { // 7 11   12 16
        val privacy = getString(R.string.privacy_policy_simple)
        val spannableString = SpannableString(privacy)

        var color = ContextCompat.getColor(this, R.color.color_grey4)
        val privacyClick = object : MyClickSpan(color, true) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                startWebComActivity("隐私协议", "https://cdn.appmaker.example/ftp/XXMZYS/aibook/Private.html")
            }
        }
        spannableString.setSpan(
            privacyClick,
            7,
            11,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        color = ContextCompat.getColor(this, R.color.color_grey4)
        val useClick = object : MyClickSpan(color, true) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                startWebComActivity("使用协议", "https://cdn.appmaker.example/ftp/XXMZYS/aibook/aiBookUserPrivate.html")
            }
        }
        spannableString.setSpan(
            useClick,
            12,
            16,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod lets taps inside the text reach the spans' onClick handlers.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyText.setHintTextColor(Color.TRANSPARENT)
        binding.privacyText.text = spannableString
    }

    private fun startWebComActivity(title: String, url: String) {
        WebComActivity.start(this, title, url)
    }

    /**
     * Starts QQ login only when isSessionValid is exactly false; a valid session or a null
     * instance leads to the toast instead.
     */
    fun initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        // 会话无效时发起QQ登录
        val isSessionValid = mTencent?.isSessionValid
        if (isSessionValid == false) {
            qqLogin()
        } else {
            toast("你还没有安装QQ~")
        }
    }

    companion object {
        fun start(
            context: Context?,
            isExpire: Boolean = false,
            isBind: Boolean = false,
            expireCloseAll: Boolean = true
        ) {
            // A null context is ignored; the defaults describe a normal login that is not caused
            // by an expired session.
            context ?: return
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isExpire", isExpire)
            intent.putExtra("isBind", isBind)
            intent.putExtra("isCloseAllWhenExpire", expireCloseAll)
            context.startActivity(intent)
        }
    }

}
