/*
 * Sends categories to the presenter, then assets with the category chosen by index. It skips the
 * ledger step of the three-list variant.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase

fun AccountActivity.dealNewIntentData(categoryList: List<Category>, assets: List<Assets>) {
    mPresenter.dealCategoryList(AppDatabase.database, categoryList)
    // Index 0 selects category0, and anything else selects category1.
    mPresenter.dealAssets(
        isChangeAssets = isChangeAssets,
        assetsId = lastAssetsId,
        category = if (index == 0) category0 else category1,
        result = assets
    )
}
