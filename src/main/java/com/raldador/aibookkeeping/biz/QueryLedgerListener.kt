/*
 * startTask reads every stored ledger. onComplete looks for the ledger with id 1 and chooses the
 * next step. If that ledger is missing, it appends a new one and sends the whole list to
 * updateLedger. Otherwise it moves on to queryUserBudget.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.Utils

/**
 * # 功能：查询账本列表
 */
class QueryLedgerListener(private val database: AppDatabase,
                          private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Ledger>?> {

    override fun startTask(appDatabase: AppDatabase): List<Ledger> {
        return appDatabase.ledgerDao().getLedgerList()
    }

    override fun onComplete(result: List<Ledger>?) {
        val ledgerList = arrayListOf<Ledger>()
        var defaultLedger: Ledger? = null
        if (!result.isNullOrEmpty()) for (ledger in result) {
            if (null == ledger) continue
            // Only id 1 counts as the default ledger; if duplicates exist, the last one is kept.
            if (ledger.id == 1) defaultLedger = ledger
            // The sync flag is set on each ledger, but the list is only sent on when the default
            // ledger is missing.
            ledger.isSync = true
            ledgerList.add(ledger)
        }

        // 如果默认账本为空， 创建默认账本
        if (null == defaultLedger) {
            // The new id-1 ledger is stamped with the current time. updateLedger gets true here,
            // while QueryUserLedgerListener passes false.
            val nowTime = System.currentTimeMillis()
            ledgerList.add(Ledger(1, "\u9ed8\u8ba4\u8d26\u672c", 1, 0, 1,
                Utils.getDateFromTimeMillis2(nowTime), nowTime, false, false, "0"))
            InitAndLoginPresenter.updateLedger(database, ledgerList, true, listener)
        } else {
            InitAndLoginPresenter.queryUserBudget(database, listener)
        }
    }
}
