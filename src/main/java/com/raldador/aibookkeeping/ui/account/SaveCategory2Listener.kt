/*
 * Database task that inserts a single category.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.db.AppDatabase

class SaveCategory2Listener(
        private val category: Category
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.categoryDao().insertCategory(category)
    }

    /**
     * Nothing follows the insert, so completion is deliberately left empty.
     */
    override fun onComplete(result: Unit) {

    }

}
