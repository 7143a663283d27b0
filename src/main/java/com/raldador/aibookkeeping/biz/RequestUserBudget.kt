/*
 * Fetches one page of the user's budgets from the server and appends its non-null entries to the
 * list collected from earlier pages. If the response names a next page, control goes back to
 * InitAndLoginPresenter.requestUserBudget with the grown list. Otherwise the server's lastTime is
 * stored and the collected list is saved, or the flow moves on to queryUserBill when nothing was
 * collected. Network or parsing failures fall through to a fallback that uses whatever earlier
 * pages gathered.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.BudgetNetwork
import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun requestUserBudget(
    startTime: Long, page: Int,
    lastList: java.util.ArrayList<Budget>?,
    appDatabase: AppDatabase,
    listener: InitAndLoginPresenter.InitAndLoginListener, userId: Int
) {
    // Stays null when building or sending the request throws, so control goes straight to the
    // fallback at the end.
    var response: HttpResult<*>? = null

    try {
        var jsonObj = JSONObject()
        var jsonData = ""

        // A JSON build error is only printed, and the request is still sent with whatever jsonData
        // holds.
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
        // getUserBudget is a suspending call, and any exception it throws is swallowed by the
        // outer catch.
        response = HttpMethods.api.getUserBudget(requestBody)
    } catch (e: Exception) {
        // a failed request is handled by the fallback below
    }

    var isSuccess = false
    if (response != null) {
        try {
            // Only an ok result counts as success; when this is false the fallback below decides
            // the next step.
            isSuccess = response.isOk()
            if (isSuccess) {
                val budgetNetwork: BudgetNetwork? = response.info as BudgetNetwork?
                if (budgetNetwork?.list != null && budgetNetwork?.list!!.isNotEmpty()) {
                    // Null entries in the server list are dropped before merging.
                    val budgetList = ArrayList<Budget>()
                    budgetNetwork.list!!.forEach {
                        if (it != null) {
                            budgetList.add(it)
                        }
                    }

                    // The caller's list is reused rather than copied, so pages accumulate in one
                    // list across calls; for example, 3 budgets on page 1 and 2 on page 2 leave
                    // copyList with 5.
                    val copyList = if (lastList != null) {
                        lastList
                    } else {
                        ArrayList<Budget>()
                    }

                    copyList.addAll(budgetList)

                    val nextPage = budgetNetwork.next

                    // A present next object keeps paging, using next.page, or page + 1 when
                    // next.page is null.
                    if (nextPage != null) {
                        InitAndLoginPresenter.requestUserBudget(
                            appDatabase,
                            listener,
                            copyList,
                            budgetNetwork.next?.page ?: page + 1
                        )
                    } else {
                        // Empty only when every entry on this page was null and earlier pages
                        // added nothing.
                        if (copyList.isEmpty()) {
                            InitAndLoginPresenter.queryUserBill(appDatabase, listener)
                        } else {
                            // The sync start time is kept per user and only written when the
                            // server sends lastTime.
                            budgetNetwork.lastTime?.run {
                                val key = "budget_startTime_$userId"
                                Configs.instance.encode(key, this)
                            }

                            InitAndLoginPresenter.saveBudgetList(
                                appDatabase,
                                copyList,
                                false,
                                listener
                            )
                        }
                    }
                } else {
                    // An ok response without entries ends paging; earlier pages are saved if there
                    // are any.
                    if (lastList != null && lastList.isNotEmpty()) {
                        InitAndLoginPresenter.saveBudgetList(appDatabase, lastList, false, listener)
                    } else {
                        InitAndLoginPresenter.queryUserBill(appDatabase, listener)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // Unlike the branch above, a non-null but empty lastList is passed to saveBudgetList here, and
    // no lastTime is stored.
    if (!isSuccess) {
        if (lastList == null) {
            InitAndLoginPresenter.queryUserBill(appDatabase, listener)
        } else {
            InitAndLoginPresenter.saveBudgetList(appDatabase, lastList, false, listener)
        }
    }
}
