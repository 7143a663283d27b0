package com.raldador.aibookkeeping.ui.chat

import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean

/**
 * 聊天操作
 * @param scrollToNew 是否滚动到最新
 * @param chatList 聊天列表
 */
data class ChatOP (val scrollToNew: Boolean, val chatList: List<ChatAdapterBean.Base>, val finishRefresh: Boolean = false)
