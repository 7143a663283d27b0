/*
 * startTask reads all stored categories. onComplete builds two lists: every non-null category, and
 * the subset that was not yet synced. Both lists go to requestDefaultCategory, which leads on to
 * loadDefaultCategories.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * # 功能：查询用户添加的分类
 */
class QueryUserCategoryListener(private val database: AppDatabase,
                                private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Category>?> {

    override fun startTask(appDatabase: AppDatabase): List<Category> {
        return appDatabase.categoryDao().getCategoryList()
    }

    override fun onComplete(result: List<Category>?) {
        val allCategoryList = arrayListOf<Category>()
        val categoryListSync = arrayListOf<Category>()
        if (!result.isNullOrEmpty()) for (category in result) {
            if (null == category) continue
            // A category not yet synced is flagged and also kept in categoryListSync. The same
            // object sits in both lists, so allCategoryList sees the changed flag too.
            if (!category.isSync) {
                category.isSync = true
                categoryListSync.add(category)
            }
            allCategoryList.add(category)
        }

        // 从服务器中获取默认记账分类信息
        InitAndLoginPresenter.requestDefaultCategory(database, allCategoryList, categoryListSync, listener)
    }
}
