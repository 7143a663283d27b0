/*
 * A database task that inserts the default categories and then picks one of two category steps.
 * With no pending sync categories it requests the user's categories; otherwise it passes the
 * pending list to the category update.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase

internal class SaveDefaultListener(private val categoryList: List<Category>,
                                   private val categoryListSync: ArrayList<Category>,
                                   private val appDatabase: AppDatabase,
                                   private val allCategoryList: ArrayList<Category>,
                                   private val listener: InitAndLoginPresenter.InitAndLoginListener)
    :DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.categoryDao().insertCategoryList(categoryList.toMutableList())
    }

    override fun onComplete(result: Unit) {
        // Only categoryListSync decides the branch; allCategoryList is passed along unchanged
        // either way.
        if (categoryListSync.isEmpty()) {
            InitAndLoginPresenter.requestUserCategory(appDatabase, allCategoryList, listener)
        } else {
            InitAndLoginPresenter.updateCategory(appDatabase, categoryListSync, allCategoryList, listener)
        }
    }
}
