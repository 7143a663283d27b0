/*
 * Pairs a view, which receives the list of Custom entries and a save-success callback, with a
 * presenter. The presenter loads custom categories, saves a category from the entered text and the
 * chosen Custom, and processes a list of Category records in dealData.
 */
package com.raldador.aibookkeeping.ui.custom

import android.text.Editable
import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.Custom
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase

interface CustomCategoryContract {
    interface MyView : BaseView {
        fun setCustomList(customList: ArrayList<Custom>)
        fun addSuccess()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun getCustomCategory()
        /**
         * Only database, categoryList and type are non-null. Implementations must accept every
         * other argument being absent.
         */
        abstract fun save(database: AppDatabase,
                 categoryList: ArrayList<Category>,
                 et: Editable?,
                 type: Int,
                 category: Custom?,
                 mEditCategory: Category?)
        /**
         * Takes a list of Category records; what it builds from them is left to implementations.
         */
        abstract fun dealData(result: ArrayList<Category>)

    }
}
