package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.biz.repo.BudgetRepo
import com.raldador.aibookkeeping.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountActivity.saveBill() {
    // The budget list is read on IO and copied into a new ArrayList before complete is called.
    val currentBudgetList = withContext(Dispatchers.IO) {
        ArrayList(BudgetRepo.getBudgetList())
    }
    // Index 0 picks category0. Any other index picks category1.
    mPresenter.complete(
        filesDir,
        binding.remarkText.text,
        bill,
        if (index == 0) category0 else category1,
        assets,
        ledger,
        index,
        dateBean,
        appDatabase = AppDatabase.database,
        mBudgetList = currentBudgetList,
        remarkImgList = remarkImgList,
        amountType = amountTypeForBill
    )
}
