/*
 * Fetches the server's file records changed since startTime and merges them with the local ones
 * before saving. It posts startTime and page 1 as JSON to getFileInfo. In a non-empty reply, each
 * non-null record takes the fileId of the local entry with the same id, and the records then go to
 * saveFileInfo. An empty reply, a not-ok result, or an exception before the result ends in
 * sendFirstGetEvent and listener.getSuccess.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun InitAndLoginPresenter.requestFileInfo(startTime: Long, fileList: ArrayList<FileInfo>, appDatabase: AppDatabase, listener: InitAndLoginPresenter.InitAndLoginListener) {
    var handled = false
    try {
        var requestBody = ""
        val jsonObject = JSONObject()
        // If building the JSON fails, requestBody stays empty and that empty string is still sent.
        try {
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", 1)
            requestBody = jsonObject.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val result = HttpMethods.api.getFileInfo(body)
        // This is set before the result is processed, so the fallback below runs only when the
        // request threw or returned not-ok.
        handled = result.isOk
        if (result.isOk) {
            val list = result.info
            if (list.isNullOrEmpty()) {
                sendFirstGetEvent()
                listener.getSuccess()
            } else {
                val list1 = ArrayList<FileInfo>()
                for (fileInfo in list) {
                    // The first local entry with a matching id wins, and server records with no
                    // match keep their own fileId.
                    for (fileInfo1 in fileList) {
                        if (fileInfo != null && fileInfo.id == fileInfo1.id) {
                            fileInfo.fileId = fileInfo1.fileId
                            break
                        }
                    }
                    if (fileInfo != null) {
                        list1.add(fileInfo)
                    }
                }
                saveFileInfo(list1, appDatabase, listener)
            }
        }
    } catch (e: Exception) {
        // Failures are handled by the fallback below
    }
    if (!handled) {
        listener.getSuccess()
        sendFirstGetEvent()
    }
}
