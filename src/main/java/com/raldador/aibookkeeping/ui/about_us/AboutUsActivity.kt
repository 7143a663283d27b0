/*
 * Shows the about screen: a title, the stored version name, the channel, and three text rows that
 * open WebComActivity with a title and URL. Every tap calls clickOperate before navigating or
 * finishing, and the back button closes the screen.
 */
package com.raldador.aibookkeeping.ui.about_us

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseActivity
import com.raldador.aibookkeeping.databinding.ActivityAboutUsBinding
import com.raldador.aibookkeeping.ui.web.WebComActivity
import com.raldador.aibookkeeping.utils.ChannelUtil
import com.raldador.aibookkeeping.utils.Configs

class AboutUsActivity : BaseActivity() {

    companion object{
        fun start(context: Context?) {
            // A null context is ignored silently.
            if (context == null) return
            val intent = Intent(context,AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAboutUsBinding

    /**
     * binding is assigned here and read in initCreate, so this must run first.
     */
    override fun getContentView(): View {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initCreate() {

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "关于我们"

        // If versionName is not stored, the concatenation displays "Vnull".
        binding.appVersion.text = "V" + Configs.getInstance().decodeString("versionName")

        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.infoText.setOnClickListener {
            clickOperate()
            startWebComActivity("备案信息", "https://beian.miit.gov.cn")
        }
        binding.privacyText.setOnClickListener {
            clickOperate()
            startWebComActivity(
                "隐私协议",
                "https://cdn.example/ftp/XXMZYS/aibook/Private.html"
            )
        }
        binding.userText.setOnClickListener {
            clickOperate()
            startWebComActivity(
                "使用协议",
                "https://cdn.example/ftp/XXMZYS/aibook/aiBookUserPrivate.html"
            )
        }

        binding.appChannel.text = ChannelUtil.getChannel()

        // A long press only recolours the channel text; returning true consumes the event.
        binding.appChannel.setOnLongClickListener {
            binding.appChannel.setTextColor( ContextCompat.getColor(this, R.color.color_black1))
            true
        }
    }

    /**
     * Passes the title and URL straight through to WebComActivity.start with this activity as
     * context.
     */
    private fun startWebComActivity(title: String, value: String) {
        WebComActivity.start(this,title,value)
    }


}
