/*
 * Drives the first sync of a user's bookkeeping data: cover and exchange-rate lists go into local
 * caches, and categories, assets, ledgers, budgets, bills and file records are queried locally,
 * requested (most of them in pages from page 1) and saved. Entry points read the user id and a
 * per-entity start time from Configs on the calling thread. They then either launch a new IO
 * coroutine running a private suspend task or hand a listener object to
 * DatabaseHelper.doDatabaseTask. One InitAndLoginListener, plus accumulating lists such as
 * allCategoryList, is passed along every step to report progress and errors.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.net.RequestException
import com.raldador.aibookkeeping.utils.Configs
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * A singleton with no properties of its own, so all state lives in Configs, the database, the
 * caches and the lists callers pass in.
 */
object InitAndLoginPresenter {

    /**
     * Empty type; it appears only as the optional first parameter of getBaseInfo.
     */
    interface ConfigListener{

    }

    interface InitAndLoginListener{

        fun getSuccess()//获取基础数据成功

        fun loginSuccess()//登录接口成功

        fun loginError(encodedMessage: RequestException)

        /**
         * Default empty bodies here and on bindSuccess mean an implementer only has to supply
         * getSuccess, loginSuccess and loginError; bindType is handed over unchanged so one
         * handler can tell bind attempts apart.
         */
        fun bindError(bindType: Int, encodedMessage: RequestException){}

        fun bindSuccess(){}
    }

    /**
     * 获取基础信息
     */
    fun getBaseInfo(configListener: ConfigListener? = null, isRefreshRate: Boolean = false) {
        // Runs in a new CoroutineScope on Dispatchers.IO and discards the Job, so the call returns
        // at once and the caller cannot wait for or cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            getBaseInfoTask(isRefreshRate)
        }
    }

    /**
     * Caches the cover list as JSON under the "coverList" key in Configs. Exceptions from the
     * request or from encoding are swallowed, and a response that is not OK writes nothing, so a
     * failed fetch leaves any earlier stored value in place.
     */
    internal suspend fun getCoverList() {
        try {
            val serverData = HttpMethods.api.getCoverList()
            try {
                if (serverData.isOk()) {
                    Configs.getInstance().encode("coverList", Gson().toJson(serverData.info))
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Stores the rates from an OK response in RateCacheHelper; when info is null, null is what
     * gets passed on. Exceptions are swallowed the same way as in getCoverList.
     */
    internal suspend fun getExchangeRateList(isRefreshRate: Boolean = false) {
        try {
            val serverData = HttpMethods.api.getExchangeRateList()
            try {
                if (serverData.isOk()) {
                    RateCacheHelper.setRateList(serverData.info?.exchangeRates)
                    if (isRefreshRate) {//如果是刷新汇率，申请最新的汇率列表
                        // Reached only on an OK response with isRefreshRate set, and only after
                        // setRateList, so both LocalCurrencyList calls with true come after the
                        // new rates are cached; a plain startup fetch skips them.
                        LocalCurrencyList.getExchangeRateList(true)
                        LocalCurrencyList.getCurrencyList(true)
                    }
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 查询用户uid的category数据
     */
    fun queryUserCategory(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        // The generic argument of DatabaseHelper is the result type of the listener it runs:
        // nullable lists for queries and Unit for saves, the same pattern the other database entry
        // points below follow.
        val dbHelper = DatabaseHelper<List<Category>?>()
        dbHelper.doDatabaseTask(appDatabase, queryUserCategoryListener(appDatabase, listener))
    }

    /**
     * 更新分类数据
     */
    internal fun updateCategory(
        appDatabase: AppDatabase,
        categoryList: ArrayList<Category>,
        allCategoryList: ArrayList<Category>,
        listener: InitAndLoginListener
    ) {
        // Returns immediately like the other update and request functions; what follows is driven
        // by updateCategoryTask and reported only through listener.
        CoroutineScope(Dispatchers.IO).launch {
            updateCategoryTask(categoryList, appDatabase, allCategoryList, listener)
        }
    }

    /**
     * 申请用户uid的category数据
     */
    internal fun requestUserCategory(
        appDatabase: AppDatabase,
        allCategoryList: ArrayList<Category>,
        listener: InitAndLoginListener,
        lastList: ArrayList<Category>? = null,
        page: Int = 1
    ) {
        // A missing user id falls back to 0, so with no logged-in user the key becomes
        // "category_search_startTime_0", and an unset key yields a start time of 0.
        val uid = Configs.getInstance().decodeInt("userId", 0)

        val startTime =
            Configs.getInstance()
                .decodeLong("category_search_startTime_" + uid, 0)

        // uid and startTime are read before launching, so the coroutine works on the values as
        // they were at call time even if Configs changes meanwhile.
        CoroutineScope(Dispatchers.IO).launch {
            // lastList and page pass through unchanged; a first call uses page 1 and a null
            // lastList.
            requestUserCategoryTask(
                startTime,
                page,
                lastList,
                appDatabase,
                allCategoryList,
                listener,
                uid
            )
        }
    }

    /**
     * 保存分类到数据库
     */
    internal fun saveCategory(
        appDatabase: AppDatabase,
        categoryList: MutableList<Category>,
        allCategoryList: ArrayList<Category>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        // Counterpart to requestUserCategory on the database side: the save runs through
        // DatabaseHelper with a listener built from the same arguments, and allCategoryList keeps
        // travelling with it.
        val dbHelper = DatabaseHelper<Unit>()
        dbHelper.doDatabaseTask(
            appDatabase,
            saveCategoryListener(categoryList, isSync, appDatabase, allCategoryList, listener)
        )
    }

    /**
     * 申请默认的category数据
     */
    internal fun requestDefaultCategory(
        appDatabase: AppDatabase,
        allCategoryList: ArrayList<Category>,
        categoryListSync: ArrayList<Category>,
        listener: InitAndLoginListener
    ) {
        // categoryListSync travels alongside allCategoryList into the default-category task.
        CoroutineScope(Dispatchers.IO).launch {
            requestDefaultCategoryTask(allCategoryList, appDatabase, categoryListSync, listener)
        }
    }


    /**
     * 保存默认分类到数据库
     */
    internal fun saveDefault(
        appDatabase: AppDatabase,
        categoryList: MutableList<Category>,
        allCategoryList: ArrayList<Category>,
        categoryListSync: ArrayList<Category>,
        listener: InitAndLoginListener
    ) {
        val dbHelper = DatabaseHelper<Unit>()
        dbHelper.doDatabaseTask(
            appDatabase,
            saveDefaultListener(categoryList, categoryListSync, appDatabase, allCategoryList, listener)
        )
    }

    /**
     * 保存默认分类
     */
    internal fun saveDefaultCategory(
        appDatabase: AppDatabase,
        categoryList: List<Category>,
        isSync: Boolean = false,
        listener: InitAndLoginListener
    ) {
        // The only save here whose helper result type is a list, List<Category?>?, rather than
        // Unit; isSync defaults to false.
        val dbHelper = DatabaseHelper<List<Category?>?>()
        dbHelper.doDatabaseTask(
            appDatabase,
            saveDefaultCategoryListener(categoryList, appDatabase, listener, isSync)
        )
    }

    /**
     * 更新默认分类列表
     */
    internal fun updateDefaultCategory(
        appDatabase: AppDatabase,
        categoryList: ArrayList<Category>,
        listener: InitAndLoginListener
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateDefaultCategoryTask(categoryList, appDatabase, listener)
        }
    }

    /**
     * 查询当前用户资产列表
     */
    fun queryUserAsset(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        val dbHelper = DatabaseHelper<List<Assets>?>()
        dbHelper.doDatabaseTask(appDatabase, queryUserAssetListener(appDatabase, listener))
    }

    /**
     * 更新账户数据
     */
    internal fun updateAssets(
        appDatabase: AppDatabase,
        assetsList: ArrayList<Assets>,
        listener: InitAndLoginListener
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateAssetsTask(assetsList, appDatabase, listener)
        }
    }

    /**
     * 请求用户多选账户list
     */
    internal fun requestUserAssets(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastList: ArrayList<Assets>? = null,
        page: Int = 1
    ) {
        val uid = Configs.getInstance().decodeInt("userId", 0)

        // Assets use their own key, "asset_startTime_" plus uid, separate from the category,
        // ledger, budget and bill keys, so each entity keeps its own sync point.
        val startTime =
            Configs.getInstance().decodeLong("asset_startTime_" + uid, 0)

        CoroutineScope(Dispatchers.IO).launch {
            requestUserAssetsTask(startTime, page, lastList, appDatabase, listener, uid)
        }
    }

    /**
     * 保存账户信息
     */
    internal fun saveAssets(
        appDatabase: AppDatabase,
        assets: List<Assets>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        val dbHelper = DatabaseHelper<Unit>()
        dbHelper.doDatabaseTask(appDatabase, saveAssetsListener(assets, isSync, appDatabase, listener))
    }

    /**
     * 查询当前用户多选账户list
     */
    fun queryUserLedger(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        val dbHelper = DatabaseHelper<List<Ledger>?>()
        dbHelper.doDatabaseTask(appDatabase, queryUserLedgerListener(appDatabase, listener))
    }

    /**
     * 更新账本数据
     */
    internal fun updateLedger(
        appDatabase: AppDatabase,
        ledgerList: ArrayList<Ledger>,
        isAdd: Boolean,
        listener: InitAndLoginListener
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateLedgerTask(ledgerList, isAdd, appDatabase, listener)
        }
    }

    /**
     * 请求用户多选账户list
     */
    internal fun requestUserLedger(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        ledgerList: ArrayList<Ledger>? = null,
        page: Int = 1,
        isAdd:Boolean
    ) {
        val uid = Configs.getInstance().decodeInt("userId", 0)

        // The key prefix is "leger_search_startTime_" exactly as written; any other code reading
        // or writing this start time must use the same spelling or it will read 0.
        val startTime =
            Configs.getInstance().decodeLong("leger_search_startTime_" + uid, 0)

        CoroutineScope(Dispatchers.IO).launch {
            // isAdd is carried from the entry call through the task, and for ledgers only.
            requestUserLedgerTask(startTime, page, ledgerList, appDatabase, listener,isAdd, uid)
        }
    }

    /**
     * 保存多选账户到数据库
     */
    internal fun saveLedger(
        appDatabase: AppDatabase,
        ledgerList: List<Ledger>,
        listener: InitAndLoginListener,
        isSync: Boolean,
        isAdd:Boolean
    ) {
        val dbHelper = DatabaseHelper<Unit>()
        dbHelper.doDatabaseTask(
            appDatabase,
            saveLedgerListener(ledgerList, isSync, appDatabase, listener, isAdd)
        )
    }

    /**
     * Same result type as queryUserLedger, but run with a different listener.
     */
    internal fun queryLedger(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        val dbHelper = DatabaseHelper<List<Ledger>?>()
        dbHelper.doDatabaseTask(appDatabase, queryLedgerListener(appDatabase, listener))
    }

    /**
     * 查询当前用户预算list
     */
    fun queryUserBudget(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        val dbHelper = DatabaseHelper<List<Budget>?>()
        dbHelper.doDatabaseTask(appDatabase, queryUserBudgetListener(appDatabase, listener))
    }

    /**
     * 更新预算数据
     */
    internal fun updateBudget(
        appDatabase: AppDatabase,
        list: ArrayList<Budget>,
        listener: InitAndLoginListener
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateBudgetTask(list, appDatabase, listener)
        }
    }

    /**
     * 请求用户预算list
     */
    internal fun requestUserBudget(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastList: ArrayList<Budget>? = null,
        page: Int = 1
    ) {
        val uid = Configs.getInstance().decodeInt("userId", 0)

        // Budgets follow the same key pattern, "budget_startTime_" plus uid.
        val startTime =
            Configs.getInstance().decodeLong("budget_startTime_" + uid, 0)

        CoroutineScope(Dispatchers.IO).launch {
            requestUserBudgetTask(startTime, page, lastList, appDatabase, listener, uid)
        }
    }

    /**
     * 保存预算列表
     */
    internal fun saveBudgetList(
        appDatabase: AppDatabase,
        list: List<Budget>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        val dbHelper = DatabaseHelper<Unit>()
        dbHelper.doDatabaseTask(appDatabase, saveBudgetListListener(list, isSync, appDatabase, listener))
    }

    /**
     * 查询当前用户账单list
     */
    fun queryUserBill(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        val dbHelper = DatabaseHelper<List<Bill>?>()
        dbHelper.doDatabaseTask(appDatabase, queryUserBillListener(appDatabase, listener))
    }

    /**
     * 上传照片列表
     */
    internal fun uploadImgBill(
        appDatabase: AppDatabase,
        uploadImgList: ArrayList<Bill>,
        index: Int,
        billList: ArrayList<Bill>,
        listener: InitAndLoginListener
    ) {
        // Walks uploadImgList by index. A bill with no remark images is skipped by a direct
        // recursive call, while a bill with images launches uploadImgBillTask with the same index
        // and lists. For three bills where only the second has images, a call with index 0
        // recurses straight to 1, which launches the upload and returns.
        if (index >= uploadImgList.size) {//等于时，说明已经上传完了
            // Only once the index passes the end are the uploadImgList bills appended to billList,
            // and the combined list is then posted through updateBill.
            billList.addAll(uploadImgList)
            updateBill(appDatabase, billList, listener)
            return
        }
        val bill = uploadImgList[index]
        // Null and empty image lists both count as nothing to upload.
        if (bill.remarkImages.isNullOrEmpty()) {
            uploadImgBill(appDatabase, uploadImgList, index + 1, billList, listener)
            return
        }
        val files = ArrayList<File>()
        for (img in bill.remarkImages!!) {
            // Entries are read in order, and any entry without the "file:" prefix is skipped, so
            // only local paths are added to the upload.
            if (!img.startsWith("file:")) continue
            // Keeps the text after the prefix, so "file:/storage/a.jpg" gives "/storage/a.jpg"; a
            // bare "file:" gives an empty string, which the check below drops.
            val url = img.split("file:")[1]
            if (url.isNotEmpty()) {
                files.add(File(url))
            }
        }

        // files can be empty here if every entry was non-local or empty, and the task is still
        // launched for that bill.
        CoroutineScope(Dispatchers.IO).launch {
            uploadImgBillTask(files, bill, appDatabase, uploadImgList, index, billList, listener)
        }
    }

    /**
     * 更新账单数据
     */
    internal fun updateBill(
        appDatabase: AppDatabase,
        billList: ArrayList<Bill>,
        listener: InitAndLoginListener
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateBillTask(billList, appDatabase, listener)
        }
    }

    /**
     * 请求账单list
     */
    internal fun requestUserBill(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastList: ArrayList<Bill>? = null,
        page: Int = 1
    ) {
        // Bills use the plain key "startTime_" plus uid, the same key requestFileInfo reads, so
        // both share one sync point.
        val uid = Configs.getInstance().decodeInt("userId", 0)

        val startTime =
            Configs.getInstance().decodeLong("startTime_" + uid, 0)

        CoroutineScope(Dispatchers.IO).launch {
            requestUserBillTask(startTime, page, lastList, appDatabase, listener, uid)
        }
    }

    /**
     * 保存账单到数据库
     */
    internal fun saveBillList(
        appDatabase: AppDatabase,
        billList: List<Bill>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        // Unlike the other saves, bills are written from a launched IO coroutine through
        // saveBillListTask rather than through DatabaseHelper.
        CoroutineScope(Dispatchers.IO).launch {
            saveBillListTask(billList, isSync, appDatabase,listener)
        }
    }

    /**
     * 查询数据库所有的图片
     */
    internal fun queryFileInfo(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        val dbHelper = DatabaseHelper<List<FileInfo>?>()
        dbHelper.doDatabaseTask(appDatabase, queryFileInfoListener(appDatabase, listener))
    }

    /**
     * 请求修改的图片列表
     */
    internal fun requestFileInfo(
        fileList: ArrayList<FileInfo>,
        appDatabase: AppDatabase,
        listener: InitAndLoginListener
    ) {
        val uid = Configs.getInstance().decodeInt("userId", 0)
        // Reads the bill start-time key, so file records are requested from the same point as
        // bills, and no page is passed.
        val startTime = Configs.getInstance().decodeLong("startTime_" + uid, 0)
        CoroutineScope(Dispatchers.IO).launch {
            requestFileInfoTask(startTime, fileList, appDatabase, listener)
        }
    }

    /**
     * 发一个事件，让页面去刷新账单
     */
    internal fun sendFirstGetEvent() {
        // Posts to the default EventBus with no payload; only subscribers registered for
        // BillReloadEvent at that moment receive it.
        val event = BillReloadEvent()
        EventBus.getDefault().post(event)
    }

    /**
     * 保存/删除图片
     */
    internal fun saveFileInfo(
        fileList: ArrayList<FileInfo>,
        appDatabase: AppDatabase,
        listener: InitAndLoginListener
    ) {
        val dbHelper = DatabaseHelper<Unit>()
        // The listener gets only the file list and the callback; appDatabase reaches the work
        // through doDatabaseTask alone.
        dbHelper.doDatabaseTask(appDatabase, saveFileInfoListener(fileList, listener))
    }

    /**
     * Each private task below is a one-line suspend forwarder. Where the target shares a name with
     * a public entry point, the argument order differs (list first, or the Long start time first).
     * That order selects a different overload, so the public function is not re-entered.
     */
    private suspend fun getBaseInfoTask(isRefreshRate: Boolean) = loadBaseInfo(isRefreshRate)

    private suspend fun updateCategoryTask(
        list: ArrayList<Category>,
        db: AppDatabase,
        all: ArrayList<Category>,
        l: InitAndLoginListener
    ) = updateCategory(list, db, all, l)

    private suspend fun requestUserCategoryTask(
        start: Long,
        page: Int,
        last: ArrayList<Category>?,
        db: AppDatabase,
        all: ArrayList<Category>,
        l: InitAndLoginListener,
        uid: Int
    ) = requestUserCategory(start, page, last, db, all, l, uid)

    private suspend fun requestDefaultCategoryTask(
        all: ArrayList<Category>,
        db: AppDatabase,
        syncList: ArrayList<Category>,
        l: InitAndLoginListener
    ) = loadDefaultCategories(all, db, syncList, l)

    private suspend fun updateDefaultCategoryTask(
        list: ArrayList<Category>,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = updateDefaultCategory(list, db, l)

    private suspend fun updateAssetsTask(
        list: ArrayList<Assets>,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = postAssetsAndSave(list, db, l)

    private suspend fun requestUserAssetsTask(
        start: Long,
        page: Int,
        last: ArrayList<Assets>?,
        db: AppDatabase,
        l: InitAndLoginListener,
        uid: Int
    ) = requestUserAssets(start, page, last, db, l, uid)

    private suspend fun updateLedgerTask(
        list: ArrayList<Ledger>,
        isAdd: Boolean,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = updateLedger(list, isAdd, db, l)

    private suspend fun requestUserLedgerTask(
        start: Long,
        page: Int,
        list: ArrayList<Ledger>?,
        db: AppDatabase,
        l: InitAndLoginListener,
        isAdd: Boolean,
        uid: Int
    ) = requestUserLedger(start, page, list, db, l, isAdd, uid)

    private suspend fun updateBudgetTask(
        list: ArrayList<Budget>,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = updateBudget(list, db, l)

    private suspend fun requestUserBudgetTask(
        start: Long,
        page: Int,
        last: ArrayList<Budget>?,
        db: AppDatabase,
        l: InitAndLoginListener,
        uid: Int
    ) = requestUserBudget(start, page, last, db, l, uid)

    /**
     * Passes the prepared File list together with index, uploadImgList and billList, the state
     * that uploadImgBill threads through its walk.
     */
    private suspend fun uploadImgBillTask(
        files: ArrayList<File>,
        bill: Bill,
        db: AppDatabase,
        imgList: ArrayList<Bill>,
        index: Int,
        billList: ArrayList<Bill>,
        l: InitAndLoginListener
    ) = uploadImgBill(files, bill, db, imgList, index, billList, l)

    private suspend fun updateBillTask(
        list: ArrayList<Bill>,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = postBillsAndSave(list, db, l)

    private suspend fun requestUserBillTask(
        start: Long,
        page: Int,
        last: ArrayList<Bill>?,
        db: AppDatabase,
        l: InitAndLoginListener,
        uid: Int
    ) = requestUserBill(start, page, last, db, l, uid)

    private suspend fun saveBillListTask(
        list: List<Bill>,
        isSync: Boolean,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = insertBillListAndRefresh(list, isSync, db, l)

    private suspend fun requestFileInfoTask(
        start: Long,
        files: ArrayList<FileInfo>,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = requestFileInfo(start, files, db, l)

    /**
     * These factories only construct listener objects, and each constructor takes its arguments in
     * its own order, for example isSync before db in SaveCategoryListener. Check the order when
     * adding parameters.
     */
    private fun queryUserCategoryListener(db: AppDatabase, l: InitAndLoginListener) = QueryUserCategoryListener(db, l)

    private fun saveCategoryListener(
        list: List<Category>,
        isSync: Boolean,
        db: AppDatabase,
        all: ArrayList<Category>,
        l: InitAndLoginListener
    ) = SaveCategoryListener(list, isSync, db, all, l)

    private fun saveDefaultListener(
        list: List<Category>,
        syncList: ArrayList<Category>,
        db: AppDatabase,
        all: ArrayList<Category>,
        l: InitAndLoginListener
    ) = SaveDefaultListener(list, syncList, db, all, l)

    private fun saveDefaultCategoryListener(
        list: List<Category>,
        db: AppDatabase,
        l: InitAndLoginListener,
        isSync: Boolean
    ) = SaveDefaultCategoryListener(list, db, l, isSync)

    private fun queryUserAssetListener(db: AppDatabase, l: InitAndLoginListener) = QueryUserAssetListener(db, l)

    /**
     * toMutableList hands the listener its own mutable copy, so the caller's list may be read-only
     * and is not altered by it; the other save listeners receive the list as passed.
     */
    private fun saveAssetsListener(
        list: List<Assets>,
        isSync: Boolean,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = SaveAssetsDatabaseListener(list.toMutableList(), isSync, db, l)

    private fun queryUserLedgerListener(db: AppDatabase, l: InitAndLoginListener) = QueryUserLedgerListener(db, l)

    /**
     * isAdd comes last here, while requestUserLedgerTask places it before uid; keep the orders
     * aligned when changing either.
     */
    private fun saveLedgerListener(
        list: List<Ledger>,
        isSync: Boolean,
        db: AppDatabase,
        l: InitAndLoginListener,
        isAdd: Boolean
    ) = SaveLedgerListener(list, isSync, db, l, isAdd)

    private fun queryLedgerListener(db: AppDatabase, l: InitAndLoginListener) = QueryLedgerListener(db, l)

    private fun queryUserBudgetListener(db: AppDatabase, l: InitAndLoginListener) = QueryUserBudgetListener(db, l)

    private fun saveBudgetListListener(
        list: List<Budget>,
        isSync: Boolean,
        db: AppDatabase,
        l: InitAndLoginListener
    ) = SaveBudgetListener(list, isSync, db, l)

    private fun queryUserBillListener(db: AppDatabase, l: InitAndLoginListener) = QueryUserBillListener(db, l)

    private fun queryFileInfoListener(db: AppDatabase, l: InitAndLoginListener) = QueryFileInfoListener(db, l)

    /**
     * The only listener built without an AppDatabase.
     */
    private fun saveFileInfoListener(
        files: ArrayList<FileInfo>,
        l: InitAndLoginListener
    ) = SaveFileInfoListener(files, l)
}
