/*
 * Downloads the user's assets page by page from assetStartTime and decides where to go when paging
 * ends. The non-null assets from each non-empty page are appended to the gathered list. That list
 * is handed, with page + 1, to the four-argument requestUserAssets overload. An empty page saves
 * the gathered list through saveAssets after recording lastTime, or calls queryUserLedger when
 * nothing was gathered. A not-ok result or an exception before the result makes the same choice
 * but records no lastTime.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.AssetNetwork
import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun InitAndLoginPresenter.requestUserAssets(assetStartTime: Long, page: Int, list: ArrayList<Assets>?, appDatabase: AppDatabase, listener: InitAndLoginPresenter.InitAndLoginListener, userId: Int) {
    var handled = false
    try {
        var requestBody = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("startTime", assetStartTime)
            jsonObject.put("page", page)
            requestBody = jsonObject.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val result: HttpResult<AssetNetwork> = HttpMethods.api.getUserAsset(body)
        handled = result.isOk
        if (result.isOk) {
            val assetNetwork = result.info
            val assets = assetNetwork?.list
            // A null info, a null asset list and an empty asset list all count as the last page.
            if (assets.isNullOrEmpty()) {
                if (list == null) {
                    queryUserLedger(appDatabase, listener)
                } else {
                    if (assetNetwork != null) {
                        assetNetwork.lastTime?.let {
                            // This is written only when paging ends normally, and the fallback
                            // path saves without it.
                            Configs.instance.encode("asset_startTime_${userId}", it)
                        }
                    }
                    saveAssets(appDatabase, list, false, listener)
                }
            } else {
                val list1 = ArrayList<Assets>()
                for (asset in assets) {
                    asset ?: continue
                    list1.add(asset)
                }
                // The caller's list is reused when given, so earlier pages stay in the same
                // ArrayList. For example, 20 assets from page 1 plus 15 from page 2 give 35.
                val list2 = list ?: ArrayList()
                list2.addAll(list1)
                requestUserAssets(appDatabase, listener, list2, page + 1)
            }
        }
    } catch (e: Exception) {
        // Failures are handled by the fallback below
    }
    if (!handled) {
        if (list == null) {
            queryUserLedger(appDatabase, listener)
        } else {
            saveAssets(appDatabase, list, false, listener)
        }
    }
}
