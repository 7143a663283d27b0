/*
 * Implements DatabaseListener: startTask inserts the given assets through assetsDao. onComplete
 * then continues the login chain with one of two presenter steps.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.db.AppDatabase

class SaveAssetsDatabaseListener(
    private val assets: MutableList<Assets>,
    private val isSync: Boolean,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun onComplete(result: Unit) {
        // isSync true requests assets from the server; false moves on to queryUserLedger.
        if (isSync) {
            InitAndLoginPresenter.requestUserAssets(appDatabase, listener)
        } else {
            InitAndLoginPresenter.queryUserLedger(appDatabase, listener)
        }
    }

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.assetsDao().insertAssetsList(assets)
    }
}
