/*
 * Inserts the default categories, reads back the whole stored category list, and uses that result
 * to choose the next init step. A null or empty result goes straight to assets. Otherwise, null
 * entries are dropped, and unless this is a sync run, the cleaned list goes to the default
 * category update.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase

internal class SaveDefaultCategoryListener(private val categoryList: List<Category>,
                                           private val appDatabase: AppDatabase,
                                           private val listener: InitAndLoginPresenter.InitAndLoginListener,
                                           private val isSync: Boolean)
    :DatabaseListener<List<Category?>?> {

    override fun startTask(appDatabase: AppDatabase): List<Category?>? {
        appDatabase.categoryDao().insertCategoryList(categoryList.toMutableList())
        return appDatabase.categoryDao().getCategoryList()
    }

    override fun onComplete(result: List<Category?>?) {
        // When nothing is read back there is no category to update, so sync and local runs both go
        // to the asset query.
        if (result.isNullOrEmpty()) {
            InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
            return
        }
        val categoryList = arrayListOf<Category>()
        for (category in result) {
            if (category == null) {
                continue
            }
            categoryList.add(category)
        }
        if (isSync) {
            InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
        } else {
            InitAndLoginPresenter.updateDefaultCategory(appDatabase, categoryList, listener)
        }
    }
}
