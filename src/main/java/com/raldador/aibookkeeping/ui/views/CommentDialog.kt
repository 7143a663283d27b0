/*
 * Shows a centred rating prompt with three exits: close, a button that opens FeedbackActivity, and
 * a button that opens an app store. It records in Configs when it was shown and whether the user
 * went on to respond. When MarketUtils cannot open a store directly, it falls back to
 * ChooseMarketDialog.
 */
package com.raldador.aibookkeeping.ui.views

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutCommentBinding
import com.raldador.aibookkeeping.ui.feedback.FeedbackActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.MarketUtils
import java.lang.ref.WeakReference

/**
 * 评分弹窗
 */
class CommentDialog : BaseDialogFragment<LayoutCommentBinding>() {

    /**
     * Held weakly so a finished picker can be released; showMarketDialog checks it so a second
     * picker is not shown over one that is already showing.
     */
    private var chooseMarketDialog: WeakReference<ChooseMarketDialog>? = null

    override fun onClick(view: View?) {

    }

    override val inflate: (LayoutInflater) -> LayoutCommentBinding get() {
        return LayoutCommentBinding::inflate
    }

    override fun init() {
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale

        // Each display stamps the current time and resets commentNum to 0.
        Configs.getInstance().encode("commentTime", System.currentTimeMillis())
        Configs.getInstance().encode("commentNum", 0)

        binding.closeImg.setOnClickListener {
            clickOperate()
            dismiss()
        }
        binding.sureText.setOnClickListener {
            clickOperate()
            // Marks the prompt as answered before leaving for the feedback screen.
            Configs.getInstance().encode("isComment", true)
            startActivity(Intent(requireContext, FeedbackActivity::class.java))
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            clickOperate()
            // When no store opens directly, the picker is shown instead, and isComment is set only
            // later if a store is tapped there.
            if (!MarketUtils.startMarket(requireContext)) {
                showMarketDialog()
            } else {
                Configs.getInstance().encode("isComment", true)
            }
            dismiss()
        }
    }

    private fun showMarketDialog() {
        val dialog = chooseMarketDialog?.get()
        if (dialog != null && dialog.isShowing) {
            return
        }
        chooseMarketDialog = WeakReference(ChooseMarketDialog())
        // Shown through the activity's fragment manager, so the picker stays up after the caller
        // dismisses this dialog.
        chooseMarketDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    override fun setListeners() {

    }
}
