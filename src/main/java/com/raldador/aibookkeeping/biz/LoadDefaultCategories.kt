/*
 * Fetches default categories over HTTP, merges each with any local category of the same id, and
 * hands the result to saveDefault. If the request throws, reports not ok or returns no categories,
 * it falls back to requestUserCategory or updateCategory instead.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.DefaultCategory
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods

import java.util.ArrayList

/**
 * # 功能：加载默认数据或已保存的分类
 */
internal suspend fun loadDefaultCategories(allCategoryList: ArrayList<Category>, appDatabase: AppDatabase,
                                           categoryListSync: ArrayList<Category>,
                                           listener: InitAndLoginPresenter.InitAndLoginListener) {
    var isFailed = true
    try {
        val httpResult = HttpMethods.api.getCategory()
        val remoteCategoryList = httpResult.info
        // A null or empty info list counts as failure even when isOk is true.
        isFailed = !httpResult.isOk || remoteCategoryList.isNullOrEmpty()
        if (!isFailed) {
            if (!remoteCategoryList.isNullOrEmpty()) {
                val categoryList = arrayListOf<DefaultCategory>()
                for (category in remoteCategoryList) {
                    if (null == category) continue
                    categoryList.add(category)
                }
                // 进行排序
                categoryList.sort()

                val insertCategoryList = arrayListOf<Category>()
                val nowTime = System.currentTimeMillis()
                for (i in categoryList.indices) {
                    // The sorted position is added to the time, so three categories read at time T
                    // get T, T+1 and T+2 and keep their sorted order.
                    var category = Category(categoryList[i], nowTime + i)
                    for (item in allCategoryList) {
                        // A local category with the same id is merged in; if several local entries
                        // share that id, the last one wins.
                        if (item.id == categoryList[i].id) category = Category(item, categoryList[i])
                    }
                    category.isSync = true
                    insertCategoryList.add(category)
                }

                // 将默认分类数据保存到本地
                InitAndLoginPresenter.saveDefault(appDatabase, insertCategoryList, allCategoryList, categoryListSync, listener)
            }
        }
    } catch (e: Exception) {
        // 只有请求未成功时才走下面的同步流程
    }

    // Runs only when the request threw, isOk was false or the category list was empty; a successful
    // response continues through saveDefault.
    if (isFailed) {
        // With no unsynced local categories, requestUserCategory runs; otherwise the unsynced ones
        // go to updateCategory.
        if (categoryListSync.isNullOrEmpty()) {
            InitAndLoginPresenter.requestUserCategory(appDatabase, allCategoryList, listener)
        } else {
            InitAndLoginPresenter.updateCategory(appDatabase, categoryListSync, allCategoryList, listener)
        }
    }
}
