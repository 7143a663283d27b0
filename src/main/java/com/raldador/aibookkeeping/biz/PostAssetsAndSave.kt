/*
 * Uploads the asset list; if the upload reports success, that same list is saved locally, and
 * otherwise the user's assets are requested instead.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.db.AppDatabase

internal suspend fun postAssetsAndSave(assetsList: ArrayList<Assets>, appDatabase: AppDatabase,
                                       listener: InitAndLoginPresenter.InitAndLoginListener) {
    if (AssetRepo.postListServer(assetsList)) {
        InitAndLoginPresenter.saveAssets(appDatabase, assetsList, true, listener)
    } else {
        InitAndLoginPresenter.requestUserAssets(appDatabase, listener)
    }
}
