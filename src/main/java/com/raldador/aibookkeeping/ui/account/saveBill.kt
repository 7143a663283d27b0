package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.BudgetRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountActivity.saveBill() {
    // The budget list is read on IO and copied into a new ArrayList before complete is called.
    // Each budget's billList gets the ledger's expenses of its category (all when categoryId is 0)
    // in the week or month holding the bill's date, without the bill being saved: the tip's 已有支出.
    val time = dateBean?.let { Utils.getDayFirstTime(it).timeInMillis } ?: System.currentTimeMillis()
    val currentBudgetList = withContext(Dispatchers.IO) {
        ArrayList(BudgetRepo.getBudgetList()).onEach { budget ->
            val start = if (budget.isWeek == true) Utils.getWeekFirstDay1(time)
                else Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1)
            val end = if (budget.isWeek == true) (start.clone() as Calendar).apply { add(Calendar.DATE, 7) }.timeInMillis - 1
                else Utils.getCustomEndDayMonth1(time, ledger?.monthStartTime ?: 1).timeInMillis
            budget.billList = ArrayList(BillRepo.queryBillDate(start.timeInMillis, end).filter {
                it.isExpense && it.ledgerId == budget.ledgerId && it.uuid != bill?.uuid &&
                    (budget.categoryId == 0 || it.categoryId == budget.categoryId)
            })
        }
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
