/*
 * Fetches one page of the user's categories and appends its non-null entries, each marked isSync =
 * true, to the list from earlier pages. The function then calls
 * InitAndLoginPresenter.requestUserCategory with page + 1 and keeps paging until a page comes back
 * empty. At that point it stores lastTime and hands the collected list to saveCategory. If nothing
 * was ever collected, it goes to queryUserAsset instead. allCategoryList passes through unchanged
 * to the presenter calls. Failures fall back to the same save-or-move-on choice.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.CategoryList
import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun requestUserCategory(
    startTime: Long,
    page: Int,
    lastCategoryList: ArrayList<Category>?,
    appDatabase: AppDatabase,
    allCategoryList: ArrayList<Category>,
    listener: InitAndLoginPresenter.InitAndLoginListener, userId: Int
) {
    // Remains null if the request cannot be built or sent, which leads to the fallback at the end.
    var response: HttpResult<*>? = null

    try {
        var jsonObj = JSONObject()
        var jsonData = ""

        // Build errors are only printed; the request is sent regardless.
        try {
            jsonObj.put("startTime", startTime)
            jsonObj.put("page", page)
            jsonData = jsonObj.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val requestBody = jsonData.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        response = HttpMethods.api.getUserCategory(requestBody)
    } catch (e: Exception) {
        // a failed request is handled by the fallback below
    }

    var isSuccess = false
    if (response != null) {
        try {
            // The cast happens before isOk is read, so a mismatched info type throws here and
            // leaves isSuccess false.
            val categoryList: CategoryList? = response.info as CategoryList?
            isSuccess = response.isOk()

            if (isSuccess) {
                // There is no next-page field, so paging continues until the server returns an
                // empty list.
                if (categoryList?.list != null && categoryList.list!!.isNotEmpty()) {
                    val list = ArrayList<Category>()
                    categoryList.list!!.forEach {
                        if (it != null) {
                            // Entries from the server are flagged as already synchronised before
                            // they are kept.
                            it.isSync = true
                            list.add(it)
                        }
                    }

                    // The caller's list is reused, so entries from all pages collect in one list;
                    // for example, 4 categories on page 1 and 1 on page 2 make 5.
                    val copyList = if (lastCategoryList != null) {
                        lastCategoryList
                    } else {
                        ArrayList<Category>()
                    }

                    copyList.addAll(list)

                    // Paging always advances by one page.
                    InitAndLoginPresenter.requestUserCategory(
                        appDatabase,
                        allCategoryList,
                        listener,
                        copyList,
                        page + 1
                    )
                } else {
                    // A null list means the first page was already empty, so there is nothing to
                    // save.
                    if (lastCategoryList == null) {
                        InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
                    } else {
                        // lastTime is stored per user only when the server provides it.
                        categoryList?.lastTime?.run {
                            val key = "category_search_startTime_$userId"
                            Configs.instance.encode(
                                key,
                                this
                            )
                        }

                        InitAndLoginPresenter.saveCategory(
                            appDatabase,
                            lastCategoryList,
                            allCategoryList,
                            false,
                            listener
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // A failed or non-ok request saves what earlier pages collected, without storing lastTime.
    if (!isSuccess) {
        if (lastCategoryList == null) {
            InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
        } else {
            InitAndLoginPresenter.saveCategory(
                appDatabase,
                lastCategoryList,
                allCategoryList,
                false,
                listener
            )
        }
    }
}
