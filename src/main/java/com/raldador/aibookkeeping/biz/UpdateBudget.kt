/*
 * Uploads the local budget list to the server as JSON and continues the init and login chain. On
 * success the list is saved as synced through saveBudgetList; if the server rejects it or any step
 * throws, the server's budgets are requested instead.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun updateBudget(list: ArrayList<Budget>, appDatabase: AppDatabase, listener: InitAndLoginPresenter.InitAndLoginListener) {
    var success = false
    try {
        val jsonText = Gson().toJson(list)
        val body = jsonText.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val result = HttpMethods.api.syncUserBudget(body)
        success = result.isOk()
        // If saveBudgetList throws after a successful upload, success stays true, so no refetch
        // follows.
        if (success)
            InitAndLoginPresenter.saveBudgetList(appDatabase, list, true, listener)
    } catch (e: Exception) {
    }
    if (!success)
        InitAndLoginPresenter.requestUserBudget(appDatabase, listener)
}
