/*
 * Holds one nullable Long, lastTime, which stays null unless set.
 */
package com.raldador.aibookkeeping.bean

data class ChatSyncResult(
    var lastTime: Long? = null
)
