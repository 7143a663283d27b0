/*
 * Database task that inserts a list of categories. The user-category request starts only after the
 * insert completes, so it runs once the rows are stored.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.db.AppDatabase

class SaveDefaultListener(
        private val categoryList: List<Category>,
        private val presenter: AccountPresenter,
        private val appDatabase: AppDatabase
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.categoryDao().insert(this.categoryList)
    }

    override fun onComplete(result: Unit) {
        presenter.requestUserCategory(appDatabase)
    }

}
