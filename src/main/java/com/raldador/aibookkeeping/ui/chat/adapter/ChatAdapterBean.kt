/*
 * Defines the kinds of item the chat adapter shows. Each subclass of Base fixes its view-type
 * constant and wraps a Chat record, and the adapter reads holderType to choose a layout. Only
 * BillBean carries extra data: an optional Bill and a head flag.
 */
package com.raldador.aibookkeeping.ui.chat.adapter

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat

/**
 * 聊天bean
 */
class ChatAdapterBean {
    companion object {
        const val TYPE_EMPTY = 0

        /** 用户*/
        const val TYPE_USER = 1

        /** ai记账*/
        const val TYPE_BILL = 2

        /** AI 消息*/
        const val TYPE_MSG = 3

        /** 加载中*/
        const val TYPE_LOADING = 4

        /** ai 欢迎语*/
        const val TYPE_WELCOME = 5
    }

    /**
     * uuid() forwards the wrapped Chat's uuid, so two items wrapping one Chat return the same
     * value.
     */
    open class Base(val holderType: Int, val chat: Chat) {
        fun uuid(): String {
            return chat.uuid
        }
    }

    /**
     * 空态
     */
    class Empty(chat: Chat) : Base(TYPE_EMPTY, chat)


    /**
     * AI 欢迎语
     */
    class WelcomeBean(chat : Chat) : Base(TYPE_WELCOME, chat)

    /**
     * 用户消息
     */
    class UserBean(chat : Chat) : Base(TYPE_USER, chat)


    /**
     * 用户账单
     */
    class BillBean(chat: Chat, val bill: Bill?, val isShowHead: Boolean = false) : Base(TYPE_BILL, chat)

    /**
     * 加载中消息
     */
    class LoadingBean(chat: Chat) : Base(TYPE_LOADING, chat)

    /**
     * AI 消息
     */
    class AIMsgBean(chat: Chat) : Base(TYPE_MSG, chat)
}
