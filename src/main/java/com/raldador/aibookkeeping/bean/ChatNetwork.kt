/*
 * Bundles a nullable list of Chat records with a Long time and a Next value.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.bean.db.Chat

data class ChatNetwork(
    var lastTime: Long? = null,
    var list: ArrayList<Chat>? = null,
    var next: Next? = null
)
