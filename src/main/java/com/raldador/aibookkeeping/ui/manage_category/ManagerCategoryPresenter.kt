/*
 * Saves a category list locally, reads the whole category table back and, unless an earlier server
 * post has already failed, sends that table to the server. On a failed post every category is
 * marked unsynced and saved again with isSyncError set. That second save skips the upload, so the
 * retry runs only once and ends with a BillReloadEvent. dealDate is separate: it copies a query
 * result for the view.
 */
package com.raldador.aibookkeeping.ui.manage_category

import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Desc: 分类管理Presenter
 */
class ManagerCategoryPresenter : ManagerCategoryContract.MyPresenter() {

    override fun saveCategory(
        appDatabase: AppDatabase,
        categoryList: ArrayList<Category>,
        isSyncError: Boolean,
    ) {
        DatabaseHelper<List<Category>>().doDatabaseTask(appDatabase, object :
            DatabaseListener<List<Category>> {
            override fun startTask(appDatabase: AppDatabase): List<Category> {
                appDatabase.categoryDao().insertCategoryList(categoryList)
                return appDatabase.categoryDao().getCategoryList()
            }

            override fun onComplete(result: List<Category>) {
                // A set isSyncError, or an empty table, skips the upload and only asks for a
                // reload.
                if (isSyncError || result.isNullOrEmpty()) {
                    EventBus.getDefault().post(BillReloadEvent())
                    return
                }
                val list = ArrayList<Category>()
                for (item in result) {
                    if (item == null) continue
                    list.add(item)
                }
                updateCategory(appDatabase, list)
            }
        })
    }


    /**
     * Empty input still reaches the view as an empty list. Nothing happens when mView is null.
     */
    override fun dealDate(result: List<Category>) {
        val list = ArrayList<Category>()
        if (result.isNotEmpty()) {
            for (item in result) {
                list.add(item)
            }
        }
        mView?.updateList(list)
    }

    /**
     * 更新服务器分类数据
     */
    fun updateCategory(appDatabase: AppDatabase, categoryList: ArrayList<Category>) {
        // The server post runs on the IO dispatcher. Both branches then post the event or re-save
        // from that background thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (CategoryRepo.postListServer(categoryList)) {
                EventBus.getDefault().post(BillReloadEvent())
            } else {
                // The unsynced flag is stored locally before the re-save. Passing true stops
                // saveCategory from uploading again.
                for (item in categoryList) {
                    item.isSync = false
                }
                saveCategory(appDatabase, categoryList, true)
            }
        }
    }
}
