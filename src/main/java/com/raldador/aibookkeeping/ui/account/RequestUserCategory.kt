/*
 * Fetches the user's categories from the server one page at a time and keeps going until a page
 * comes back empty. Each non-empty page is added to the list from the previous call, and the
 * presenter is asked for the next page. On a successful empty page the collected list is saved. If
 * nothing was ever collected, the presenter falls back to requestCategoryFromService instead.
 * After a failed status, what was collected is saved, or the view gets an empty list.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RequestUserCategory(
        private val startTime: Long,
        private val page: Int,
        private val lastList: ArrayList<Category>?,
        private val presenter: AccountPresenter,
        private val appDatabase: AppDatabase,
        private val userId: Int
) {

    suspend fun invokeSuspend() {
        var isOK = false
        try {
            val jobj = JSONObject()
            var s = ""
            try {
                jobj.put("startTime", startTime)
                jobj.put("page", page)
                s = jobj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())


            val result = HttpMethods.api.getUserCategory(body)
            isOK = result.isOk()
            val list = result.info?.list
            if (list == null || list.isEmpty()){
                if (!isOK){
                    // A failure status is handled below.
                }else if (lastList == null){
                    presenter.requestCategoryFromService(appDatabase)
                }else{
                    result.info?.lastTime?.let {
                        // The server's lastTime is stored under a key per user, for example
                        // category_search_startTime_7 for user 7.
                        Configs.getInstance().encode("category_search_startTime_$userId",it)
                    }
                    presenter.saveCategory(appDatabase,lastList,false)
                }

            }else{
                // Collect this page and request the next one until an empty page arrives
                val categoryList = ArrayList<Category>()
                result.info?.list?.forEach {
                    // Null entries in the page are skipped so that only real categories are
                    // collected.
                    if (it == null) return@forEach
                    categoryList.add(it)
                }
                // On the first call lastList is null, so a fresh list starts. Later calls add to
                // the caller's list in place. Example: pages of 3 and 2 followed by an empty page
                // give saveCategory all 5.
                val newCategoryList = lastList?:ArrayList<Category>()
                newCategoryList.addAll(categoryList)
                presenter.requestUserCategory(appDatabase,newCategoryList,page+1)
            }
        } catch (e: Exception) {

        }

        // isOK also stays false when the request throws, so an exception ends up here too.
        if (!isOK) {
            if (lastList == null){
                withContext(Dispatchers.Main){
                    presenter.mView?.setAllCategoryList(ArrayList())
                }
            }else{
                presenter.saveCategory(appDatabase, lastList,false)
            }

        }
    }

}
