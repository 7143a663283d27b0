/*
 * Binds a user message row by putting the chat's text into its single text view; it accepts any
 * base bean, not only a user-specific one.
 */
package com.raldador.aibookkeeping.ui.chat.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.databinding.ItemChatUserBinding
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean

/**
 *@Description: 用户消息
 */
class ChatUserHolder(val binding: ItemChatUserBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(bean: ChatAdapterBean.Base) {
        binding.tv.text = bean.chat.getChatStr()
    }
}
