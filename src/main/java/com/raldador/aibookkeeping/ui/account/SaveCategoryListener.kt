/*
 * Database task that inserts a list of categories and returns the full stored category list for
 * routing. A null or empty result shows an empty list on the view.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import org.greenrobot.eventbus.EventBus

class SaveCategoryListener(
        private val categoryList: List<Category>,
        private val presenter: AccountPresenter,
        private val isSync: Boolean,
        private val appDatabase: AppDatabase
) : DatabaseListener<List<Category?>?> {

    override fun startTask(appDatabase: AppDatabase): List<Category> {
        appDatabase.categoryDao().insert(categoryList)
        return appDatabase.categoryDao().getCategoryList()
    }

    override fun onComplete(result: List<Category?>?) {
        if (result.isNullOrEmpty()){
            presenter.mView?.setAllCategoryList(ArrayList())
        }else {
            // Null entries are dropped before either branch uses the list.
            val listCategory = ArrayList(result.filterNotNull())
            // In a sync, a BillReloadEvent is posted before dealCategoryList gets the list.
            // Otherwise the list goes to updateCategory with the same database.
            if (isSync){
                EventBus.getDefault().post(BillReloadEvent())
                presenter.dealCategoryList(null,listCategory)
            }else{
                presenter.updateCategory(appDatabase,listCategory)
            }

        }
    }

}
