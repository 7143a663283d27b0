/*
 * Data-class event with a single flag, isRefresh, that is true unless the sender passes false.
 */
package com.raldador.aibookkeeping.eventbus.chat

data class ChatEvent(val isRefresh: Boolean = true)
