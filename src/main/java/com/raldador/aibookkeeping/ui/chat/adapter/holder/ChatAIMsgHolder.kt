/*
 * Binds one AI chat reply into its row. It loads the role avatar and shows the message text. When
 * the chat carries a suffix, it appends that suffix as a tappable span that fires one of two
 * callbacks, depending on the suffix's exact text. It also shows or hides the like and no-show
 * buttons based on a cached config flag, and those buttons write the flag back before passing the
 * chat to their callbacks.
 */
package com.raldador.aibookkeeping.ui.chat.adapter.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.databinding.ItemChatAiMsgBinding
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean
import com.raldador.aibookkeeping.ui.views.MyClickSpan
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.user.ConfigCache
import com.raldador.aibookkeeping.utils.BitmapUtil

/**
 *@Description: AI 消息
 */
class ChatAIMsgHolder(val binding: ItemChatAiMsgBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        bean: ChatAdapterBean.AIMsgBean,
        headClickListener: (() -> Unit)?,
        networkListener: (() -> Unit)?,
        billInputListener: (() -> Unit)?,
        msgLikeClickListener: ((Chat) -> Unit)?,
        msgDisLikeClickListener: ((Chat) -> Unit)?
    ) {
        val msg = bean.chat.getChatStr()
        // Only the first suffix item is used; a null list and an empty list both give null, which
        // leads to the plain-text branch.
        val suffixStr: String? = bean.chat.suffixItem?.getOrNull(0)
        BitmapUtil.loadRadius(
            binding.root.context,
            binding.ivHead,
            10f,
            AIRoleInfoCache.getHeadUrl(),
            R.drawable.icon_ai_img
        )
        if (!suffixStr.isNullOrEmpty()) {
            val spannableString = SpannableString(msg + suffixStr)
            val clickSpan = object : MyClickSpan(
                ContextCompat.getColor(binding.root.context, R.color.blue_409),
                false, isBold = false, textSize = 16f
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // A suffix that matches neither of these two fixed strings makes the span do
                    // nothing beyond its base click handling.
                    if (suffixStr == "一键导入哦~") {
                        billInputListener?.invoke()
                    } else if (suffixStr == "点我手动记账~") {
                        networkListener?.invoke()
                    }
                }
            }
            // The span covers exactly the appended suffix: for a 3-character message and a
            // 5-character suffix it runs from index 3 to 8.
            spannableString.setSpan(
                clickSpan,
                msg.length,
                (suffixStr.length) + msg.length,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Lets the TextView pass taps on to the span; without it the suffix is styled but not
            // clickable.
            binding.tvMsg.movementMethod = LinkMovementMethod.getInstance()
            binding.tvMsg.setHintTextColor(Color.TRANSPARENT)
            binding.tvMsg.text = spannableString
        } else {
            binding.tvMsg.text = msg
        }

        // ai 欢迎界面不显示最下方的按钮
        binding.groupBottomBtn.visibility =
            if (ConfigCache.isShowAIGreetingBtn() && !bean.chat.isTypeAIGreet()) View.VISIBLE else View.GONE

        binding.ivHead.setOnClickListener { headClickListener?.invoke() }
        binding.tvLike.setOnClickListener { //喜欢 AI 打招呼按钮
            ConfigCache.setShowAIGreetingBtn(true)
            msgLikeClickListener?.invoke(bean.chat)
        }
        binding.tvNoShow.setOnClickListener { //不需要 AI 打招呼按钮
            ConfigCache.setShowAIGreetingBtn(false)
            msgDisLikeClickListener?.invoke(bean.chat)
        }
    }

}
