/*
 * startTask reads the budgets returned by getSyncBudget(false). onComplete flags each non-null
 * budget as synced. It sends them to updateBudget, or calls requestUserBudget when there are none.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * # 功能：指定查询预算
 */
class QueryUserBudgetListener(private val database: AppDatabase,
                              private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Budget>?> {

    override fun startTask(appDatabase: AppDatabase): List<Budget> {
        return appDatabase.budgetDao().getSyncBudget(false)
    }

    override fun onComplete(result: List<Budget>?) {
        val budgetList = arrayListOf<Budget>()
        if (!result.isNullOrEmpty()) for (budget in result) {
            if (null == budget) continue
            // The flag is set in memory before updateBudget receives the list.
            budget.isSync = true
            budgetList.add(budget)
        }

        // 更新全部信息到服务器
        if (budgetList.isEmpty()) {
            InitAndLoginPresenter.requestUserBudget(database, listener)
        } else {
            InitAndLoginPresenter.updateBudget(database, budgetList, listener)
        }
    }
}
