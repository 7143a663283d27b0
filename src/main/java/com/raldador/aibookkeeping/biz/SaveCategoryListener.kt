/*
 * A database task that inserts a category list and then continues the init chain: a sync run
 * requests the user's categories along with the accumulated list, while a local run moves on to
 * assets.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase

internal class SaveCategoryListener(private val categoryList: List<Category>,
                                    private val isSync: Boolean,
                                    private val appDatabase: AppDatabase,
                                    private val allCategoryList: ArrayList<Category>,
                                    private val listener: InitAndLoginPresenter.InitAndLoginListener)
    : DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.categoryDao().insertCategoryList(categoryList.toMutableList())
    }

    override fun onComplete(result: Unit) {
        // Both branches leave allCategoryList unchanged; only the sync call receives it.
        if (isSync) {
            InitAndLoginPresenter.requestUserCategory(appDatabase, allCategoryList, listener)
        } else {
            InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
        }
    }

}
