/*
 * Uploads the bills, then either saves the uploaded list locally or requests the user's bills from
 * the server instead.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase

internal suspend fun postBillsAndSave(billList: ArrayList<Bill>, appDatabase: AppDatabase,
                                      listener: InitAndLoginPresenter.InitAndLoginListener) {
    // This flag stays false when the upload throws, so an exception takes the same request path as
    // a reported failure.
    var isPost = false
    try {
        isPost = BillRepo.postListServer(billList)
    } catch (e: Exception) {
        // A failed upload falls back to requesting the bills from the server
    }
    if (isPost) {
        InitAndLoginPresenter.saveBillList(appDatabase, billList, true, listener)
    } else {
        InitAndLoginPresenter.requestUserBill(appDatabase, listener)
    }
}
