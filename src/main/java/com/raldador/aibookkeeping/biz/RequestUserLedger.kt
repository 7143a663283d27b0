/*
 * Fetches one page of the user's ledgers and appends its non-null entries to the list from earlier
 * pages. It then calls InitAndLoginPresenter.requestUserLedger with page + 1 until a page returns
 * no entries. At that point lastTime is stored and the collected list is saved through saveLedger.
 * isAdd is carried through every call and decides which presenter step follows when nothing was
 * collected. Failures fall back to saving what was gathered or to that same next step.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.LedgerNetwork
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun requestUserLedger(
    startTime: Long,
    page: Int,
    ledgerList: ArrayList<Ledger>?,
    appDatabase: AppDatabase,
    listener: InitAndLoginPresenter.InitAndLoginListener, isAdd: Boolean, userId: Int
) {
    // Stays null when building or sending the request throws, which sends control to the fallback.
    var response: HttpResult<*>? = null

    try {
        var jsonObj = JSONObject()
        var jsonData = ""

        // JSON build errors are only printed; the request still goes out.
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
        response = HttpMethods.api.getUserLedger(requestBody)
    } catch (e: Exception) {
        // a failed request is handled by the fallback below
    }

    var isSuccess = false
    if (response != null) {
        try {
            // Only an ok result marks success; otherwise the fallback at the end runs.
            isSuccess = response.isOk()

            if (isSuccess) {
                val ledgerNetwork: LedgerNetwork? = response.info as LedgerNetwork?
                if (ledgerNetwork?.list != null && ledgerNetwork?.list!!.isNotEmpty()) {
                    // Null entries are skipped.
                    val list = ArrayList<Ledger>()
                    ledgerNetwork.list!!.forEach {
                        if (it != null) {
                            list.add(it)
                        }
                    }

                    // The caller's list is reused rather than copied, so all pages end up in one
                    // list passed from call to call.
                    val copyList = if (ledgerList != null) {
                        ledgerList
                    } else {
                        ArrayList<Ledger>()
                    }

                    copyList.addAll(list)

                    // isAdd is forwarded so the final save and fallback choices stay consistent
                    // across pages.
                    InitAndLoginPresenter.requestUserLedger(
                        appDatabase, listener, copyList, page + 1, isAdd
                    )
                } else {
                    // Nothing was collected on any page, so isAdd picks the next step: queryLedger
                    // when false, queryUserBudget when true.
                    if (ledgerList == null) {
                        if (!isAdd) {
                            InitAndLoginPresenter.queryLedger(appDatabase, listener)
                        } else {
                            InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
                        }
                    } else {
                        // The per-user key is used as it stands, and a value is written only when
                        // lastTime is present.
                        ledgerNetwork?.lastTime?.run {
                            val key = "leger_search_startTime_$userId"
                            Configs.instance.encode(
                                key,
                                this
                            )
                        }

                        InitAndLoginPresenter.saveLedger(
                            appDatabase, ledgerList, listener, false, isAdd
                        )
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    // On failure, saveLedger receives any collected list, including an empty one, and lastTime is
    // not stored.
    if (!isSuccess) {
        if (ledgerList == null) {
            if (!isAdd) {
                InitAndLoginPresenter.queryLedger(appDatabase, listener)
            } else {
                InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
            }
        } else {
            InitAndLoginPresenter.saveLedger(appDatabase, ledgerList, listener, false, isAdd)
        }
    }
}
