/*
 * Picks the category from the activity's index field rather than a parameter, then forwards the
 * assets.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Assets

fun AccountActivity.dealSelectedAssets(assetsList: List<Assets>) {
    mPresenter.dealAssets(
        isChangeAssets,
        lastAssetsId,
        if (index == 0) category0 else category1,
        assetsList
    )
}
