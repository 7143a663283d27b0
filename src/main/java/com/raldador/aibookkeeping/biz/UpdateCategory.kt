/*
 * Posts the changed categories to the server, then continues the chain one of two ways. On success
 * they are saved as synced together with the full category list; on failure the user's categories
 * are fetched from the server instead.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.db.AppDatabase

suspend fun updateCategory(
    categoryList: ArrayList<Category>,
    appDatabase: AppDatabase,
    allCategoryList: ArrayList<Category>,
    listener: InitAndLoginPresenter.InitAndLoginListener
) {
    if (CategoryRepo.postListServer(categoryList)) {
        InitAndLoginPresenter.saveCategory(
            appDatabase,
            categoryList,
            allCategoryList,
            true,
            listener
        )
    } else {
        InitAndLoginPresenter.requestUserCategory(appDatabase, allCategoryList, listener)
    }
}
