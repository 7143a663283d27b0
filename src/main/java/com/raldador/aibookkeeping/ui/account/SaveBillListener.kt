/*
 * Database task that saves a bill and then decides whether to sync it. startTask inserts the bill
 * by its uuid and reads the stored row back. onComplete either reports success right away or gives
 * the stored bill to the presenter for server sync.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.db.DbBillHelper

class SaveBillListener(
        private val bill: Bill,
        private val isSyncError: Boolean,
        private val presenter: AccountPresenter,
        private val isUpdate : Boolean,
        private val appDatabase: AppDatabase,
        private val mBudgetList : ArrayList<Budget>,
        private val ledger: Ledger,
        private val category: Category,
        private val time: Long
) : DatabaseListener<Bill?> {

    override fun startTask(appDatabase: AppDatabase): Bill? {
        DbBillHelper.insertBillByUUID(bill)
        return appDatabase.billDao().queryBillByUUID(bill.uuid)
    }

    override fun onComplete(result: Bill?) {
        // A bill marked as a sync failure, or one that could not be read back, skips syncing and
        // is reported as saved.
        if(isSyncError || result == null){
            presenter.savSuccess(isUpdate,bill,bill.search,bill.isExpense,mBudgetList,ledger,category,time)
        }else{
            presenter.syncUserBill(result,isUpdate,appDatabase,mBudgetList,ledger,category,time)
        }
    }

}
