/*
 * Defines the category management contract: the view receives an updated category list, and the
 * presenter processes category results and saves lists to the database.
 */
package com.raldador.aibookkeeping.ui.manage_category

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import java.util.ArrayList

interface ManagerCategoryContract {
    interface MyView : BaseView {
        fun updateList(categoryList: ArrayList<Category>)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun dealDate(result: List<Category>)
        /**
         * isSyncError defaults to false when the caller omits it.
         */
        abstract fun saveCategory(appDatabase: AppDatabase, categoryList: ArrayList<Category>, isSyncError: Boolean = false)
    }
}
