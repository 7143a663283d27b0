/*
 * Sends a category list to the server and then records the outcome locally. updateCategoryRemote
 * saves the whole list on success; otherwise it posts a BillReloadEvent and hands the list to
 * dealCategoryList. updateCategoryRemote2 saves a single category either way.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun AccountPresenter.updateCategoryRemote(
    categoryList: ArrayList<Category>,
    appDatabase: AppDatabase
) {
    var flag = false
    try {
        flag = CategoryRepo.postListServer(categoryList)
    } catch (e: Exception) {
        // If the request throws, the call ends here, so nothing is saved or posted.
        return
    }
    try {
        if (flag) {
            saveCategory(appDatabase, categoryList, true)
        } else {
            EventBus.getDefault().post(BillReloadEvent())
            dealCategoryList(null, categoryList)
        }
    } catch (ignored: Exception) {
    }
}

internal suspend fun AccountPresenter.updateCategoryRemote2(
    categoryList: ArrayList<Category>,
    appDatabase: AppDatabase,
    category: Category
) {
    var flag = false
    try {
        flag = CategoryRepo.postListServer(categoryList)
    } catch (e: Exception) {
        return
    }
    try {
        if (flag) {
            saveCategory2(appDatabase, category)
        } else {
            // A false server result still stores the category, with isSync cleared first.
            category.isSync = false
            saveCategory2(appDatabase, category)
        }
    } catch (ignored: Exception) {
    }
}
