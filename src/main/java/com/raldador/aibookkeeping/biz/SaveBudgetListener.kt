package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * Stores the budget list, then moves on to bills, either fetched from the server or read from the
 * local database.
 */
internal class SaveBudgetListener(private val budgetList: List<Budget>, private val isSync: Boolean,
                                   private val appDatabase: AppDatabase,
                                   private val listener: InitAndLoginPresenter.InitAndLoginListener)
    : DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.budgetDao().insertBudgetList(budgetList.toMutableList())
    }

    override fun onComplete(result: Unit) {
        // In sync mode the server is asked for bills; otherwise they are read from the local
        // database.
        if (isSync) {
            InitAndLoginPresenter.requestUserBill(appDatabase, listener)
        } else {
            InitAndLoginPresenter.queryUserBill(appDatabase, listener)
        }
    }
}
