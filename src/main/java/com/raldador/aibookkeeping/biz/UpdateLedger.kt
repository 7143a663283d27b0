package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.db.AppDatabase

suspend fun updateLedger(
    ledgerList: ArrayList<Ledger>,
    isAdd: Boolean,
    appDatabase: AppDatabase,
    listener: InitAndLoginPresenter.InitAndLoginListener
) {
    // On success the ledgers are saved as synced and the chain goes on. On failure, added ledgers
    // are saved locally as unsynced, and other changes refetch the server's ledgers.
    var success = LedgerRepo.postListServer(ledgerList)
    if (success) InitAndLoginPresenter.saveLedger(appDatabase, ledgerList, listener, true, isAdd)
    if (!success) {
        if (isAdd) {
            ledgerList.forEach { it.isSync = false }
            InitAndLoginPresenter.saveLedger(appDatabase, ledgerList, listener, true, isAdd)
            return
        }
        InitAndLoginPresenter.requestUserLedger(appDatabase, listener, isAdd = isAdd)
    }
}
