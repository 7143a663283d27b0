/*
 * Uploads a list of bills to the server through BillRepo and reports the outcome back to the
 * presenter. Before that, it sends an account-success event with false.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BizEvent

class SyncUserBill(
        private val billList: ArrayList<Bill>,
        private val presenter: AccountPresenter,
        private val isUpdate: Boolean,
        private val bill: Bill,
        private val mBudgetList: ArrayList<Budget>,
        private val ledger: Ledger?,
        private val category: Category?,
        private val time : Long,
        private val appDatabase: AppDatabase
) {

    suspend fun invokeSuspend() {
        BizEvent.sendAccountSuccessClick(false)
        val success = BillRepo.postListServer(billList)
        // On upload failure, the bill is marked as not synced and saved again through the
        // presenter with a trailing true argument. On success, the presenter is told the save
        // completed, using the bill's own search and expense values.
        if (!success) {
            bill.isSync = false
            presenter.saveBill(bill, isUpdate, appDatabase, mBudgetList,ledger,category,time,true)
        }else{
            presenter.savSuccess(isUpdate,bill,bill.search,bill.isExpense,mBudgetList,ledger,category,time)
        }

    }

}
