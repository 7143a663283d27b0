/*
 * Presenter logic for creating and editing user categories and for loading the server's grouped
 * category icons. dealData fills the expense and income lists, which save then reads to reject
 * duplicate names, so dealData has to run before save. save validates the input and hands off to
 * addCategory or editCategory. Both end in saveDatabase, which writes the row locally and then
 * calls update to upload it. If the upload fails, the row is saved again with isSync false, and
 * that second save skips the upload.
 */
package com.raldador.aibookkeeping.ui.custom

import android.text.Editable

import com.raldador.aibookkeeping.bean.Custom
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.user.LoginHelper
import com.raldador.aibookkeeping.utils.Utils

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomCategoryPresenter : CustomCategoryContract.MyPresenter() {
    /**
     * Filled only by dealData, which appends without clearing; save reads both lists for its
     * duplicate-name check.
     */
    val expenseCategoryList = ArrayList<Category>()
    val incomeCategoryList = ArrayList<Category>()

    /**
     * A category is kept when it is a system category or is shown. For example, an expense
     * category that is neither system nor shown is dropped, while a hidden system income category
     * is kept.
     */
    override fun dealData(result: ArrayList<Category>) {
        for (category in result) {
            if (category.isExpense) {
                if (!category.isSystem && !category.isShow) {

                } else {
                    expenseCategoryList.add(category)
                }
            } else {
                // The isExpense test is always true in this branch, so the keep rule matches the
                // expense branch.
                if (!category.isExpense && (category.isSystem || category.isShow)) {
                    incomeCategoryList.add(category)
                }
            }
        }
    }


    /**
     * 获取自定义分类
     */
    override fun getCustomCategory() {
        // Runs in a new IO scope that is not tied to the view's lifecycle. Any exception is caught
        // and ignored, so a network failure leaves the view unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = HttpMethods.api.getCustomCategory()
                if (response.isOk) {
                    val customList = ArrayList<Custom>()
                    val infoList = response.info
                    // A null or empty info returns without calling the view, so the view keeps
                    // whatever list it already shows.
                    if (infoList == null || infoList.isEmpty()) {
                        return@launch
                    }
                    for (customCategory in infoList) {
                        if (customCategory == null) {
                            continue
                        }
                        // Each group becomes a header row (typeName, two nulls, true) followed by
                        // its non-null items. For example, groups holding 3 items and 0 items give
                        // 1+3+1 = 5 rows.
                        customList.add(Custom(customCategory.typeName, null, null, true))
                        if (customCategory.list == null || customCategory.list!!.isEmpty()) {
                            continue
                        }
                        for (custom in customCategory.list!!) {
                            if (custom == null) {
                                continue
                            }
                            customList.add(custom)
                        }
                    }
                    withContext(Dispatchers.Main){
                        mView?.setCustomList(customList)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // The response status decides between the re-login path and a message; a
                        // null msg shows nothing.
                        if (LoginHelper.isNeedReLogin(response.status)) {
                            mView?.loginExpire()
                        } else {
                            response.msg?.let { mView?.showSnackBar(0, it) }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * 新增或修改分类
     */
    override fun save(database:AppDatabase, categoryList: ArrayList<Category>,
                      text: Editable?, type: Int, selectedCategory: Custom?, category: Category?) {
        // Checks run in this order: empty name, length, duplicate name, missing icon. Each failure
        // shows a snackbar and returns before any database work.
        val name = text?.toString()?.trim()
        if (name.isNullOrEmpty()) {
            mView?.showSnackBar(0, "哎呀，请填写分类名称~")
            return
        }
        // length counts UTF-16 chars, so a four-character Chinese name passes and a five-character
        // one fails.
        if (name.length > 4) {
            mView?.showSnackBar(0, "字太多记不住啦~")
            return
        }

        // type 0 is expense, matching the type == 0 test used when the Category is built.
        val list = if (type == 0) {
            expenseCategoryList
        } else {
            incomeCategoryList
        }
        for (categoryBean in list) {
            // A name clashes only with shown or system categories of the same kind. When editing,
            // the category's own id is skipped, so keeping its current name passes.
            if (name == categoryBean.name && (category == null || category.id != categoryBean.id)
                    && (categoryBean.isShow || categoryBean.isSystem)) {
                mView?.showSnackBar(0, "哎呀，分类名称重复啦~")
                return
            }
        }

        if (selectedCategory == null) {
            mView?.showSnackBar(0, "哎呀，还没有选择分类哦~")
            return
        }

        if (null == category) {
            // 新增分类
            addCategory(categoryList, name, selectedCategory, type, database)
        } else {
            // 编辑分类
            editCategory(category.id, categoryList, name, selectedCategory, type, database)
        }
    }

    /**
     * 编辑分类
     */
    private fun editCategory(categoryId: Int, categoryList: ArrayList<Category>, name: String,
                             selectedCategory: Custom, type: Int, database:AppDatabase) {
        // The lookup opens AppDatabase.getDatabase(); the passed database is used only for the
        // later saveDatabase call.
        DatabaseHelper<Category?>().doDatabaseTask(AppDatabase.getDatabase(), object : DatabaseListener<Category?> {
            override fun startTask(appDatabase: AppDatabase): Category? {
                val targetCategory = appDatabase.categoryDao().getCategory(categoryId)
                val billList = appDatabase.billDao().getBillListByCategoryId(categoryId)
                // Every bill using this category gets the new name and icon plus isSync false,
                // then the list is written back through insertBillList.
                if (targetCategory != null && billList != null && billList.isNotEmpty()) {
                    // 同时更新账单的分类名称与图标
                    val categoryIcon = selectedCategory.image
                    for (bill in billList) {
                        bill.categoryIcon = categoryIcon
                        bill.categoryName = name
                        bill.isSync = false
                    }
                    appDatabase.billDao().insertBillList(billList)
                }
                // A null result, meaning the category was not found, makes onComplete return
                // without saving anything.
                return targetCategory
            }

            override fun onComplete(targetCategory: Category?) {
                if (null == targetCategory) {
                    return
                }
                val size = categoryList.size
                val time = System.currentTimeMillis()
                val dateStr = Utils.getDateFromTimeMillis2(time)
                // Keeps the original id, date and fDate, and takes the new name, icon and expense
                // flag from the arguments.
                val editCategory = Category(targetCategory.id, name, selectedCategory.image, type == 0,
                        true, false, false, targetCategory.date, targetCategory.fDate)
                editCategory.isSync = true
                // The success event is sent before the database write finishes.
                BizEvent.sendAddSortSuccess(name, editCategory.isExpense)

                saveDatabase(database, editCategory)
            }
        })
    }

    /**
     * 添加分类
     */
    private fun addCategory(categoryList: ArrayList<Category>, name: String, selectedCategory: Custom, type: Int, database:AppDatabase) {
        val time = System.currentTimeMillis()
        // The id is 1001 when categoryList is empty and 0 otherwise; saveDatabase reads the stored
        // row back using the id that insertCategory returns.
        val id = if (categoryList.size == 0) 1001 else 0
        val category = Category(id, name, selectedCategory.image, type == 0,
                true, false, false, Utils.getDateFromTimeMillis2(time), time)
        // Starts as synced; update sets it back to false if the upload fails.
        category.isSync = true

        BizEvent.sendAddSortSuccess(name, category.isExpense)
        saveDatabase(database, category)
    }

    /**
     * 保存到数据库
     */
    fun saveDatabase(database:AppDatabase,category: Category, isSyncError: Boolean = false) {
        DatabaseHelper<Category?>().doDatabaseTask(database, object : DatabaseListener<Category?> {
            override fun startTask(appDatabase: AppDatabase): Category? {
                // The returned row id is narrowed to Int to reload the stored category, and
                // BillReloadEvent is posted from inside the database task.
                val row = appDatabase.categoryDao().insertCategory(category)
                EventBus.getDefault().post(BillReloadEvent())
                return appDatabase.categoryDao().getCategory(row.toInt())
            }

            override fun onComplete(result: Category?) {
                // isSyncError marks the re-save after a failed upload and reports success without
                // uploading again, which ends the saveDatabase and update cycle. A null result
                // also skips the upload.
                if (isSyncError || result == null) {
                    mView?.showSnackBar(1, "呦吼，创建分类成功!")
                    mView?.addSuccess()
                } else {
                    update(database, result)
                }
            }
        })
    }

    /**
     * 上传分类到服务器，失败时标记为未同步并重新保存
     */
    fun update(database:AppDatabase,category: Category) {
        // Wraps the single category in a list because postListServer takes a list.
        val list = ArrayList<Category>()
        list.add(category)
        CoroutineScope(Dispatchers.IO).launch {
            val postListServer = CategoryRepo.postListServer(list)
            withContext(Dispatchers.Main){
                if (postListServer) {
                    mView?.showSnackBar(1, "呦吼，创建分类成功!")
                    mView?.addSuccess()
                } else {
                    // On failure the category is stored unsynced with isSyncError true, so the
                    // user still sees the success message.
                    category.isSync = false
                    saveDatabase(database, category, true)
                }
            }

        }
    }
}
