/*
 * Stores and reads Category rows through the database's category DAO, and uploads categories to
 * the server as a JSON array. Reads turn a null DAO result into an empty list, and uploads turn
 * any exception into false, so callers only ever see a Boolean.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object CategoryRepo {
    /**
     * A null isExpend returns every category, while true or false filters by that flag; both
     * branches replace a null result with an empty list, so this never returns null.
     */
    suspend fun getAll(isExpend: Boolean? = null): List<Category> {
        return if(isExpend == null) {
            AppDatabase.getDatabase().categoryDao().getCategoryList() ?: emptyList()
        }else {
            AppDatabase.getDatabase().categoryDao().getCategoryListIsExpend(isExpend) ?: emptyList()
        }
    }

    suspend fun getCategoryByName(name:String): List<Category>{
        return  AppDatabase.getDatabase().categoryDao().getCategoryByName(name)
    }

    /**
     * A null id skips the database and returns null.
     */
    suspend fun getById(id: Int?): Category? {
        return if(id == null) null else AppDatabase.getDatabase().categoryDao().getCategory(id)
    }

    /**
     * The single category is wrapped in a one-element list so it goes through the same batch
     * endpoint.
     */
    suspend fun postServer(category: Category): Boolean {
        return postListServer(listOf(category))
    }

    /**
     * The whole list goes out in one request; a serialization, network or server failure all end
     * up as false rather than an exception.
     */
    suspend fun postListServer(categoryList: List<Category>): Boolean {
        return try {
            val payloadJson = Gson().toJson(categoryList)
            val requestBody = payloadJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.syncUserCategory(requestBody)
            result.isOk()
        } catch (e: Exception) {
            false
        }
    }

    suspend fun insertDB(category: Category): Long {
        return AppDatabase.getDatabase().categoryDao().insertCategory(category)
    }

    suspend fun insertListDB(categoryList: List<Category>) {
        AppDatabase.getDatabase().categoryDao().insertCategoryList(categoryList.toMutableList())
    }
}
