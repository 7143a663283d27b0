/*
 * Binds the welcome row, which holds the avatar, the greeting text and four example texts. Tapping
 * an example sends that example's displayed text through the send callback, so the examples act as
 * ready-made messages.
 */
package com.raldador.aibookkeeping.ui.chat.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.databinding.ItemChatWelcomeBinding
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.utils.BitmapUtil

/**
 *@Description: 欢迎
 */
class ChatWelcomeHolder(val binding: ItemChatWelcomeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        bean: ChatAdapterBean.WelcomeBean,
        headClickListener: (() -> Unit)?,
        sendMsgListener: ((String) -> Unit)?
    ) {
        BitmapUtil.loadRadius(
            binding.root.context, binding.ivHead, 10f, AIRoleInfoCache.getHeadUrl(), R.drawable.icon_ai_img
        )
        binding.tvMsg.text = bean.chat.getChatStr()
        binding.ivHead.setOnClickListener { headClickListener?.invoke() }
        // All four examples share one handler, which reads the text from the tapped view rather
        // than from a fixed string, so editing the layout text changes what is sent.
        binding.tvEat.setOnClickListener { onExampleClick(it, sendMsgListener) }
        binding.tvRedPacket.setOnClickListener { onExampleClick(it, sendMsgListener) }
        binding.tvSalary.setOnClickListener { onExampleClick(it, sendMsgListener) }
        binding.tvComb.setOnClickListener { onExampleClick(it, sendMsgListener) }
    }

    private fun onExampleClick(
        view: View,
        sendMsgListener: ((String) -> Unit)?
    ) {
        if (view is TextView) {
            val text = view.text
            // Empty or null text sends nothing, and a view that is not a TextView is ignored as
            // well.
            if (text.isNullOrEmpty()) {
                return
            }
            sendMsgListener?.invoke(text.toString())
        }
    }
}
