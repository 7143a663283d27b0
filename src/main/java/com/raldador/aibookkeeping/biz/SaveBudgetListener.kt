package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * Stores the budget list, then fetches the server's budgets (after an upload) or moves on to the
 * local bills.
 */
internal class SaveBudgetListener(private val budgetList: List<Budget>, private val isSync: Boolean,
                                   private val appDatabase: AppDatabase,
                                   private val listener: InitAndLoginPresenter.InitAndLoginListener)
    : DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.budgetDao().insertBudgetList(budgetList.toMutableList())
    }

    override fun onComplete(result: Unit) {
        // After an upload the server's budgets are fetched; otherwise the chain goes on to the
        // local bills.
        if (isSync) {
            InitAndLoginPresenter.requestUserBudget(appDatabase, listener)
        } else {
            InitAndLoginPresenter.queryUserBill(appDatabase, listener)
        }
    }
}
