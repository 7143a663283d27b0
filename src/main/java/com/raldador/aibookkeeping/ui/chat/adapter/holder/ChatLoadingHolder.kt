/*
 * Binds a loading row, where the only work is loading the AI role avatar from its cached head URL
 * with a corner radius of 10 and the bundled AI icon as the default image.
 */
package com.raldador.aibookkeeping.ui.chat.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.databinding.ItemChatLoadingMsgBinding
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.utils.BitmapUtil

/**
 *@Description: Loading 消息
 */
class ChatLoadingHolder(val binding: ItemChatLoadingMsgBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
        BitmapUtil.loadRadius(
            binding.root.context, binding.ivHead, 10f, AIRoleInfoCache.getHeadUrl(), R.drawable.icon_ai_img
        )
    }
}
