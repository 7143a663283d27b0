/*
 * Keeps local Chat rows and the server in step: chats are saved through the chat DAO, pushed as
 * JSON arrays, and pulled back page by page. requestUserChat asks for pages from a per-user start
 * time kept in Configs, gathers every page, stores them in one batch and only then saves the
 * newest lastTime. That saved time becomes the next sync's start. deleteFromBill unlinks a bill
 * from a chat, tries to upload the change and saves the chat locally whatever the upload result.
 * Network errors are absorbed and come back as false or empty results.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.ChatNetwork
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object ChatRepo {
    /**
     * Either argument being null makes this a no-op.
     */
    suspend fun deleteFromBill(bill: Bill?, chat: Chat?) {
        if (chat == null || bill == null) return
        try {
            // A chat left with no linked bills is marked with isDelete and still uploaded and
            // saved, rather than removed from the table.
            chat.billUuid?.remove(bill.uuid)
            if (chat.billUuid.isNullOrEmpty()) {
                chat.isDelete = true
            }
            val result = postSerer(chat)
            // The local save happens even when the upload fails; isSync = false records that the
            // server copy is behind.
            if (!result) {
                chat.isSync = false
            }
            insertDB(chat)
        } catch (e: Exception) {

        }
    }

    suspend fun queryByUUid(uuid : String): Chat? {
        return AppDatabase.getDatabase().chatDao().queryByUUid(uuid)
    }

    suspend fun query(from: Int = 0, pageSize: Int = 100): List<Chat>? {
        return AppDatabase.getDatabase().chatDao().query(from, pageSize)
    }

    suspend fun insertDefaultChat() {
        // Only an empty chat table gets the welcome chat, so calling this on every start adds it
        // just once.
        if (AppDatabase.getDatabase().chatDao().getCount() == 0) {
            val defaultChat = Chat(viewType = 2)
            defaultChat.welcomeChat()
            insertDB(defaultChat)
        }
    }

    suspend fun insertDB(chat: Chat) {
        AppDatabase.getDatabase().chatDao().insertChat(chat)
    }

    suspend fun insertListDB(chatList: List<Chat>) {
        AppDatabase.getDatabase().chatDao().insertChatList(chatList.toMutableList())
    }

    suspend fun deleteDB(chat: Chat) {
        AppDatabase.getDatabase().chatDao().delete(chat)
    }

    suspend fun postSerer(chat: Chat): Boolean {
        return postListServer(listOf(chat))
    }

    suspend fun postListServer(chatList: List<Chat>): Boolean {
        // isOk stays false when the request throws, so the catch branch returns false.
        var isOk = false
        return try {
            val payloadJson = Gson().toJson(chatList)
            val requestBody =
                payloadJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.syncUserChat(requestBody)
            isOk = result.isOk()
            isOk
        } catch (e: Exception) {
            isOk
        }
    }

    suspend fun queryUnSyncList(): MutableList<Chat>? {
        return AppDatabase.getDatabase().chatDao().queryUnSync()
    }

    suspend fun requestUserChat(): List<Chat> {
        val resultList = mutableListOf<Chat>()
        val startTime = getCacheTimestamp()
        var lastTimestamp: Long? = null
        // Page numbers after the first come from the server's next.page, not from a local counter.
        var result = requestUserChatPage(startTime, 1)
        while (true) {
            if (result.first.isNotEmpty()) {
                resultList.addAll(result.first)
            }
            if (result.third != null) {
                // The timestamp is saved once the fetched chats are stored, so an interrupted sync
                // resumes from the last stored page's lastTime.
                lastTimestamp = result.third
            }

            //nextPage 值为空的时候，停止查询
            if (result.second != null) {
                val currentPage = result.second!!
                // Each later page is requested with the same start time as the first page.
                result = requestUserChatPage(startTime, currentPage)
            } else {
                break
            }
        }
        // A failed page returns no next page and ends the loop, but the chats already collected
        // are still stored. For example, if page 1 brings lastTime 500 and next page 2, and page 2
        // fails, then page 1's chats are saved and 500 is stored.
        if (resultList.isNotEmpty()) {
            insertListDB(resultList)
        }
        // If no page carried a lastTime, the stored start time is left unchanged.
        lastTimestamp?.let { saveCacheTimestamp(it) }
        return resultList
    }

    /**
     * Returns the page's chats, the next page number (null stops paging) and the page's lastTime.
     * A non-OK response or any exception gives an empty list and two nulls.
     */
    private suspend fun requestUserChatPage(
        startTime: Long, page: Int = 1
    ): Triple<List<Chat>, Int?, Long?> {
        val resultList = mutableListOf<Chat>()
        return try {
            var payloadJson = ""
            try {
                val payloadObject = JSONObject()
                payloadObject.put("startTime", startTime)
                payloadObject.put("page", page)
                payloadJson = payloadObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val requestBody =
                payloadJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.getUserChat(requestBody)
            if (result.isOk()) {
                val newChat: ChatNetwork? = result.info
                val nextPage = newChat?.next?.page
                var timestamp: Long? = null
                // A failure while reading the page content still keeps the next page
                try {
                    timestamp = newChat?.lastTime
                    val chatList = newChat?.list
                    if (!chatList.isNullOrEmpty()) {
                        for (chat in chatList) {
                            // Null entries in the server list are dropped.
                            if (chat != null) {
                                resultList.add(chat)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                return Triple(resultList, nextPage, timestamp)
            } else {
                Triple(resultList, null, null)
            }
        } catch (e: Exception) {
            Triple(resultList, null, null)
        }
    }

    /**
     * The key includes the userId, so each user keeps a separate sync point; with nothing stored,
     * the start time is 0.
     */
    private fun getCacheTimestamp(): Long {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        return Configs.getInstance().decodeLong("chat_sync_startTime_$userId", 0L)
    }

    private fun saveCacheTimestamp(time: Long) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        Configs.getInstance().encode("chat_sync_startTime_$userId", time)
    }
}
