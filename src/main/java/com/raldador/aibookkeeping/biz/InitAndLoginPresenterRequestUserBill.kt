/*
 * Downloads the user's bills page by page and either saves what was gathered or moves on to the
 * file-info step. Every non-null reply records billCount under autoNum_ plus userId. The non-null
 * bills from each non-empty page are appended to the gathered list. While the server supplies
 * next, that list goes to the four-argument requestUserBill overload with the next page number.
 * When paging ends, a non-empty list is saved through saveBillList after recording lastTime. An
 * empty one instead posts BillReloadEvent and calls queryFileInfo. A not-ok result or an exception
 * before the result takes the same fork without recording lastTime.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.BillNetwork
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

suspend fun InitAndLoginPresenter.requestUserBill(startTime: Long, page: Int, list: ArrayList<Bill>?, appDatabase: AppDatabase, listener: InitAndLoginPresenter.InitAndLoginListener, userId: Int) {
    var handled = false
    try {
        var requestBody = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            requestBody = jsonObject.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val result = HttpMethods.api.getUserBill(body)
        handled = result.isOk
        if (result.isOk) {
            val billNetwork: BillNetwork? = result.info
            // This is written before the bill list is inspected, so the count is kept even when
            // this page has no bills.
            billNetwork?.let {
                Configs.instance.encode("autoNum_${userId}", it.billCount)
            }
            val list1 = billNetwork?.list
            if (billNetwork != null && list1.isNullOrEmpty().not()) {
                val list2 = ArrayList<Bill>()
                // The preceding check guarantees that list1 is non-null here.
                for (bill in list1!!) {
                    bill ?: continue
                    list2.add(bill)
                }
                val list3 = list ?: ArrayList()
                list3.addAll(list2)
                val next = billNetwork.next
                if (next != null) {
                    // The server's page number is used when present. If next.page is null the next
                    // page is page + 1, so page 2 becomes 3.
                    requestUserBill(appDatabase, listener, list3, next.page ?: (page + 1))
                } else {
                    // The list can be empty when every entry on this page was null and nothing was
                    // gathered before.
                    if (list3.isEmpty()) {
                        EventBus.getDefault().post(BillReloadEvent())
                        queryFileInfo(appDatabase, listener)
                    } else {
                        billNetwork.lastTime?.let {
                            Configs.instance.encode("startTime_${userId}", it)
                        }
                        saveBillList(appDatabase, list3, false, listener)
                    }
                }
            } else {
                if (list.isNullOrEmpty()) {
                    EventBus.getDefault().post(BillReloadEvent())
                    queryFileInfo(appDatabase, listener)
                } else {
                    billNetwork?.lastTime?.let {
                        Configs.instance.encode("startTime_${userId}", it)
                    }
                    saveBillList(appDatabase, list, false, listener)
                }
            }
        }
    } catch (e: Exception) {
        // Failures are handled by the fallback below
    }
    if (!handled) {
        // Unlike the empty-page branch, a non-null but empty list here still goes to saveBillList.
        if (list == null) {
            EventBus.getDefault().post(BillReloadEvent())
            queryFileInfo(appDatabase, listener)
        } else {
            saveBillList(appDatabase, list, false, listener)
        }

    }
}
