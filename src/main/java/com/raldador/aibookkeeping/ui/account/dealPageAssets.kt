/*
 * Passes a page's assets to the presenter, choosing category0 only when idx is 0.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Assets

fun AccountActivity.dealPageAssets(idx: Int, assetList: List<Assets>) {
    mPresenter.dealAssets(
        isChangeAssets,
        lastAssetsId,
        if (idx == 0) category0 else category1,
        assetList
    )
}
