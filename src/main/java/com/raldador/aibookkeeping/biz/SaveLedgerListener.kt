/*
 * Inserts the ledgers and then routes the chain by two flags. isSync requests the user's ledgers
 * and carries isAdd along; otherwise isAdd chooses between the ledger query and the budget query.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase

internal class SaveLedgerListener(private val ledgerList: List<Ledger>,
                                  private val isSync: Boolean,
                                  private val appDatabase: AppDatabase,
                                  private val listener: InitAndLoginPresenter.InitAndLoginListener,
                                  private val isAdd: Boolean)
    :DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.ledgerDao().insertLedgerList(ledgerList.toMutableList())
    }

    override fun onComplete(result: Unit) {
        // isSync takes precedence over isAdd. For example, isSync false with isAdd true goes to
        // the budget query, and both false goes to the ledger query.
        if (isSync) {
            InitAndLoginPresenter.requestUserLedger(appDatabase, listener, isAdd = isAdd)
        } else if (!isAdd) {
            InitAndLoginPresenter.queryLedger(appDatabase, listener)
        } else {
            InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
        }
    }
}
