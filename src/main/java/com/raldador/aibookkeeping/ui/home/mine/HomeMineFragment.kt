/*
 * Backs the profile tab. Tapping the avatar, name, tip or info area opens the personal page when a
 * WeChat or QQ bind exists, and the login page otherwise. Other rows open feedback, widgets,
 * about-us or a web share. On each resume the labels and avatar are read again from the view model
 * and the bill list is reloaded. The count label follows billListLD, so it changes whenever a
 * reload posts a list.
 */
package com.raldador.aibookkeeping.ui.home.mine

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMFragment
import com.raldador.aibookkeeping.databinding.FragmentHomeMineBinding
import com.raldador.aibookkeeping.ui.about_us.AboutUsActivity
import com.raldador.aibookkeeping.ui.feedback.FeedbackActivity
import com.raldador.aibookkeeping.ui.login.LoginActivity
import com.raldador.aibookkeeping.ui.personal.PersonalActivity
import com.raldador.aibookkeeping.ui.widget.WidgetAllActivity
import com.raldador.aibookkeeping.umeng.UMengShareHelper
import com.raldador.aibookkeeping.utils.Utils
import com.umeng.socialize.bean.SHARE_MEDIA

class HomeMineFragment : BaseVMFragment<FragmentHomeMineBinding, HomeMineVM>() {


    override fun initViews() {
        binding.imgHead.setOnClickListener {
            startEditInfoActivity()
        }
        binding.textName.setOnClickListener {
            startEditInfoActivity()
        }
        binding.textTip.setOnClickListener {
            startEditInfoActivity()
        }
        binding.infoView.setOnClickListener {
            startEditInfoActivity()
        }
        binding
            .feedbackView.setOnClickListener {
                FeedbackActivity.start(context)
            }
        binding
            .shareView.setOnClickListener {
                share()
            }
        binding
            .widgetView.setOnClickListener {
                WidgetAllActivity.start(context)
            }
        binding
            .aboutUsView.setOnClickListener {
                AboutUsActivity.start(context)
            }

        // The observer is set up here and the first load starts; onResume reloads again each time
        // the tab comes back.
        initLiveDate()
        vm.refreshBillList()


    }

    private fun share() {
        // The title, description and URL come from fixed view-model values, and the target is
        // SHARE_MEDIA.WEIXIN; requireActivity throws if the fragment is not attached.
        UMengShareHelper.shareTypeWeb(
            requireActivity(),
            vm.shareTitle, vm.shareDesc,
            vm.shareUrl,
            R.mipmap.ic_launcher_for_share, SHARE_MEDIA.WEIXIN
        )
    }


    override fun onResume() {
        super.onResume()
        binding.textName.text = vm.getUserName()
        binding.textTip.text = vm.getLoginStatus()
        binding.dayText.text = vm.getLoginDay().toString()
        // The avatar is loaded only when a URL exists; with none, the current image stays.
        vm.getUserImg()?.let {
            Utils.glideLoadImage(
                context,
                it,
                binding.imgHead, R.drawable.icon_default, "icon_default"
            )
        }
        vm.refreshBillList()

    }

    private fun initLiveDate() {
        vm.billListLD.observe(
            this
        ) {
            // Only the number of bills is shown, so an empty list displays 0.
            val size = it.size
            binding.countText.text = size.toString()
        }

    }

    /**
     * 跳转到编辑信息页面
     */
    private fun startEditInfoActivity() {
        // Either bind counts as signed in.
        if (vm.isLoginTypeWX() || vm.isLoginTypeQQ()) {
            PersonalActivity.start(context)
        } else {
            LoginActivity.start(context, isExpire = false)
        }
    }
}
