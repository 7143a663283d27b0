/*
 * startTask reads the ledgers returned by getSyncLedger(false). onComplete flags each non-null
 * ledger as synced. It sends them to updateLedger with false, or calls requestUserLedger with
 * isAdd false when there are none.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * # 功能：查询账本信息
 */
class QueryUserLedgerListener(private val database: AppDatabase,
                              private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Ledger>?> {

    override fun startTask(appDatabase: AppDatabase): List<Ledger> {
        return appDatabase.ledgerDao().getSyncLedger(false)
    }

    override fun onComplete(result: List<Ledger>?) {
        val ledgerList = arrayListOf<Ledger>()
        if (!result.isNullOrEmpty()) for (ledger in result) {
            if (null == ledger) continue
            // The flag is set in memory before updateLedger receives the list.
            ledger.isSync = true
            ledgerList.add(ledger)
        }

        // 更新全部信息到服务器
        if (ledgerList.isEmpty()) {
            InitAndLoginPresenter.requestUserLedger(database, listener, isAdd = false)
        } else {
            InitAndLoginPresenter.updateLedger(database, ledgerList, false, listener)
        }
    }
}
