/*
 * Passes categories, then a copied ledger list with the activity's ledgerId, to the presenter.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase

fun AccountActivity.dealCategoryAndLedger(
    categoryList: MutableList<Category>,
    ledgerList: List<Ledger>
) {
    mPresenter.dealCategoryList(AppDatabase.database, categoryList)
    // Only the copy goes on, never the caller's list, and the third argument is false.
    mPresenter.dealLedger(ledgerId, ArrayList(ledgerList), false)
}
