/*
 * Forwards categories, assets and ledgers to the presenter in that order. Assets go with the
 * current asset-change flag and lastAssetsId.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase

fun AccountActivity.dealEventData(
    categoryList: List<Category>,
    assets: List<Assets>,
    ledgerList: ArrayList<Ledger>
) {
    mPresenter.dealCategoryList(appDatabase = AppDatabase.database, categoryList)
    // The category comes from index: 0 picks category0, and any other value picks category1.
    mPresenter.dealAssets(
        isChangeAssets = isChangeAssets,
        assetsId = lastAssetsId,
        category = if (index == 0) category0 else category1,
        result = assets
    )
    mPresenter.dealLedger(ledgerId, ledgerList)
}
