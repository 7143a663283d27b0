/*
 * Stores the bills locally, then either requests the user's bills again or refreshes the widgets
 * and moves on to the file info query.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.WidgetHelper

internal suspend fun insertBillListAndRefresh(billList: List<Bill>, isSync: Boolean,
                                              appDatabase: AppDatabase,
                                              listener: InitAndLoginPresenter.InitAndLoginListener) {
    BillRepo.insertListDB(billList)
    if (isSync) {
        InitAndLoginPresenter.requestUserBill(appDatabase, listener)
    } else {
        // The widget refresh runs only on the non-sync path, and it comes before the file info
        // query.
        WidgetHelper.refreshWidgets()
        InitAndLoginPresenter.queryFileInfo(appDatabase, listener)
    }
}
