/*
 * startTask reads the bills returned by getSyncBill(false). onComplete splits them by whether they
 * carry remark images. Then it calls uploadImgBill, updateBill or requestUserBill.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * # 功能：查询账单列表
 */
class QueryUserBillListener(private val database: AppDatabase,
                            private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Bill>?> {

    override fun startTask(appDatabase: AppDatabase): List<Bill> {
        return appDatabase.billDao().getSyncBill(false)
    }

    override fun onComplete(result: List<Bill>?) {
        val billList = arrayListOf<Bill>()
        val unSyncBillList = arrayListOf<Bill>()
        if (!result.isNullOrEmpty()) for (bill in result) {
            if (null == bill) continue
            // Bills with remark images stay unflagged and go into a separate list. Plain bills are
            // flagged as synced.
            if (bill.remarkImages.isNullOrEmpty()) {
                bill.isSync = true
                billList.add(bill)
            } else {
                unSyncBillList.add(bill)
            }
        }

        // 更新全部信息到服务器
        when {
            // requestUserBill runs only when both lists are empty.
            unSyncBillList.isEmpty() && billList.isEmpty() -> InitAndLoginPresenter.requestUserBill(database, listener)
            // Image bills take priority. With 2 plain bills and 1 image bill, uploadImgBill gets
            // the image list starting at index 0, plus the 2 plain bills, and updateBill is not
            // called from here.
            unSyncBillList.isNotEmpty() -> {
                InitAndLoginPresenter.uploadImgBill(database, unSyncBillList, 0, billList, listener)
            }
            else -> InitAndLoginPresenter.updateBill(database, billList, listener)
        }
    }
}
