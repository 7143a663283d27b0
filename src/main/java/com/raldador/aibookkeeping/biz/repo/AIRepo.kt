/*
 * Builds one JSON request from the given text, the two role names and the expense and income
 * category names from CategoryRepo, then posts it to the chat completion endpoint and returns the
 * parsed result, or null if building or sending the request fails.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.resp.RespChatCompletion
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object AIRepo {

    suspend fun postByWord(
        word: String,
        userName: String = AIRoleInfoCache.getRoleNameMe(),
        roleName: String = AIRoleInfoCache.getAIName()
    ): HttpResult<RespChatCompletion>? {
        // Both lists start empty so that a failed category lookup still leaves valid arrays; if
        // the expense load succeeds but the income load throws, only the expense names are sent.
        var incomeCategoryList: List<String> = emptyList()
        var expCategoryList: List<String> = emptyList()
        try {
            // A category with a null name is sent as an empty string, so each array keeps one
            // entry per category.
            expCategoryList = CategoryRepo.getAll(true).map { it.name ?: "" }
            incomeCategoryList = CategoryRepo.getAll(false).map { it.name ?: "" }
        } catch (e: Exception) {
            // Keep whatever categories were loaded and send the request anyway
        }
        return try {
            val json = JSONObject()
            // A fixed value sent with every request, independent of any argument.
            json.put("voiceType", "9")
            json.put("userContent", word)
            json.put("userName", userName)
            json.put("roleName", roleName)
            json.put("incomeCategoryList", JSONArray(incomeCategoryList))
            json.put("expCategoryList", JSONArray(expCategoryList))
            val jsonParam = json.toString()
            val body: RequestBody =
                jsonParam.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            HttpMethods.api.postChatCompletion(body)
        } catch (e: Exception) {
            // Any failure is printed and becomes null, so callers must treat null as a failed
            // request.
            e.printStackTrace()
            null
        }
    }
}
