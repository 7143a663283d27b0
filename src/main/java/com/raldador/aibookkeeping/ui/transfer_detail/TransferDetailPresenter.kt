/*
 * Loads a transfer bill with its linked bills for the transfer detail screen, and deletes them
 * with an optional server upload. getBill looks up the bill by UUID, keeps it in the presenter's
 * bill field, refills the shared billList from the UUIDs in its correlation field, and passes that
 * list to the view. deleteBill marks each given bill deleted, saves the bills locally, then either
 * uploads them through syncUserBill or finishes the screen. A failed or throwing upload clears
 * isSync and calls deleteBill again with isSyncError set.
 */
package com.raldador.aibookkeeping.ui.transfer_detail

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.db.DbBillHelper
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class TransferDetailPresenter : TransferDetailContract.MyPresenter() {

    override fun getBill(database: AppDatabase, paramBill: Bill?) {
        // A null bill or a null uuid returns before any database work, so the view gets no
        // callback.
        val uuid = paramBill?.uuid ?: return

        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                this@TransferDetailPresenter.bill = appDatabase.billDao().queryBillByUUID(uuid)
                // billList is presenter state reused across calls, and clearing it keeps linked
                // bills from an earlier load from piling up.
                billList.clear()

                bill?.let { bill ->
                    try {
                        // Related bill UUIDs follow the ':' in the correlation field, separated by commas
                        var itemBillUUIDList: List<String>? = null
                        // For example, "x:a,b" yields the UUIDs a and b. A correlation without ':'
                        // makes index 1 throw, and the catch swallows that, leaving the list
                        // empty.
                        bill.correlation?.split(":")?.let { correlationList ->
                            correlationList[1]?.split(",")?.let { list ->
                                itemBillUUIDList = list
                            }
                        }

                        if (!itemBillUUIDList.isNullOrEmpty()) {
                            for (uid in itemBillUUIDList!!) {
                                val tempBill = appDatabase.billDao().queryBillByUUID(uid)
                                // UUIDs with no matching row are skipped, so the list can be
                                // shorter than the correlation names.
                                if (tempBill != null) {
                                    billList.add(tempBill)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                return billList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                mView?.setBillInfo(result)
            }
        })
    }

    override fun deleteBill(database: AppDatabase, billList: ArrayList<Bill>, isSyncError: Boolean) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                for (bill in billList) {
                    bill.isDelete = true
                }

                // The deletion is saved as the isDelete flag through DbBillHelper.
                DbBillHelper.insertBillListDirect(billList, appDatabase)
                return billList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                // An empty list, or the second pass after a failed upload, skips syncing and
                // finishes the screen at once.
                if (!isSyncError && result.isNotEmpty()) {
                    syncUserBill(result, database)
                } else {
                    mView?.showSnackBar(1, "删除成功")
                    EventBus.getDefault().post(BillReloadEvent())
                    mView?.finishActivity()
                }
            }
        })
    }

    private fun syncUserBill(billList: ArrayList<Bill>, appDatabase: AppDatabase) {
        // View calls go through mView?, so nothing is shown if the view has gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isSuccess = BillRepo.postListServer(billList)
                if (isSuccess) {
                    withContext(Dispatchers.Main) {
                        mView?.showSnackBar(1, "删除成功")
                        EventBus.getDefault().post(BillReloadEvent())
                        mView?.finishActivity()
                    }
                } else {
                    // The bills are saved as unsynced, and passing true makes the next pass skip
                    // the upload, so a failure leads to one local write and then the screen
                    // closes.
                    for (bill in billList) {
                        bill.isSync = false
                    }

                    deleteBill(appDatabase, billList, true)
                }
            } catch (e: Exception) {
                for (bill in billList) {
                    bill.isSync = false
                }

                deleteBill(appDatabase, billList, true)
            }
        }
    }
}
