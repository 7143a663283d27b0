/*
 * Shows the privacy consent screen as a full-width dialog over a transparent window, which
 * SplashActivity opens when no agreement is stored. Agreeing saves the choice through PrivacyUtil
 * and closes the screen, so SplashActivity resumes and checks again; denying calls
 * finishAllActivity. Two ranges of the consent text become clickable links that open
 * WebComActivity with a title and a page address.
 */
package com.raldador.aibookkeeping.ui.privacy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.databinding.DialogPrivacyBinding
import com.raldador.aibookkeeping.ui.splash.SplashVM
import com.raldador.aibookkeeping.ui.views.MyClickSpan
import com.raldador.aibookkeeping.ui.web.WebComActivity
import com.raldador.aibookkeeping.utils.PrivacyUtil

class PrivacyActivity : BaseVMActivity<DialogPrivacyBinding, SplashVM>() {
    override fun initViews() {
        overridePendingTransition(
            R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow
        )
        // Clearing the window background and decor padding and setting MATCH_PARENT width leaves
        // the layout alone to draw the dialog, stretched across the screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        binding.btnAgree.setOnClickListener {
            PrivacyUtil.saveCacheAgree()
            finish()
        }
        binding.btnDeny.setOnClickListener {
            finishAllActivity()
        }
        initPrivacyClick()
    }

    private fun initPrivacyClick() {
        // The span offsets below are character positions in privacy_detail with an exclusive end,
        // so 27 to 33 links six characters (27 through 32); they must follow any change to the
        // string, and a string shorter than an end offset makes setSpan throw.
        val spannedString = SpannableString(getString(R.string.privacy_detail))
        spannedString.setSpan(object : MyClickSpan(
            ContextCompat.getColor(this, R.color.blue_3fd), true
        ) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                startWebComActivity("用户协议","https://static.example/ftp/XXMZYS/aibook/aiBookUserPrivate.html")
            }
        }, 27,33,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        // The second link covers 34 through 39, leaving character 33 between the two ranges
        // unlinked.
        spannedString.setSpan(object : MyClickSpan(
            ContextCompat.getColor(this, R.color.blue_3fd), true
        ){
            override fun onClick(widget: View) {
                super.onClick(widget)
                startWebComActivity("隐私协议","https://static.example/ftp/XXMZYS/aibook/Private.html")
            }
        }, 34,40,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass touches on to the clickable spans.
        binding.tvContent.movementMethod =
            LinkMovementMethod.getInstance()//设置可点击textView的点击事件
        binding.tvContent.setHintTextColor(Color.TRANSPARENT)
        binding.tvContent.text=spannedString
    }

    private fun startWebComActivity(title: String, url: String) {
        WebComActivity.start(this, title, url)
    }
}
