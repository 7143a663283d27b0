/*
 * Posts the default categories to the server. On success they are saved as synced. On failure
 * saving is skipped and the chain moves on to queryUserAsset.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.db.AppDatabase

suspend fun updateDefaultCategory(
    categoryList: ArrayList<Category>,
    appDatabase: AppDatabase,
    listener: InitAndLoginPresenter.InitAndLoginListener
) {
    if (CategoryRepo.postListServer(categoryList)) {
        InitAndLoginPresenter.saveDefaultCategory(appDatabase, categoryList, true, listener)
    } else {
        InitAndLoginPresenter.queryUserAsset(appDatabase, listener)
    }
}
