/*
 * startTask reads the assets returned by getSyncAssets(false). onComplete flags each non-null
 * asset as synced. It uploads them through updateAssets, or calls requestUserAssets when there are
 * none.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * # 功能：查询账户列表
 */
class QueryUserAssetListener(private val database: AppDatabase,
                             private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Assets>?> {

    override fun startTask(appDatabase: AppDatabase): List<Assets> {
        return appDatabase.assetsDao().getSyncAssets(false)
    }

    override fun onComplete(result: List<Assets>?) {
        val assetsList = arrayListOf<Assets>()
        if (!result.isNullOrEmpty()) for (assets in result) {
            if (null == assets) continue
            // The flag is set in memory before the list is handed on, so updateAssets receives the
            // assets already marked synced.
            assets.isSync = true
            assetsList.add(assets)
        }

        // 更新全部信息到服务器
        if (assetsList.isEmpty()) {
            InitAndLoginPresenter.requestUserAssets(database, listener)
        } else {
            InitAndLoginPresenter.updateAssets(database, assetsList, listener)
        }
    }
}
