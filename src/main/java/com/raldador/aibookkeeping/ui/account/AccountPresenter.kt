/*
 * Runs the bill entry screen. The keypad methods build a one-operator expression in `equation`.
 * The full `complete` evaluates it, checks the amount and category, and passes a new or edited
 * Bill through `saveAccountData` and `uploadImg` to `saveBill`. `saveBill` writes the bill with
 * DatabaseHelper and then hands it to `syncUserBill`, and the success path ends in `savSuccess`,
 * which builds the budget message, updates counters and closes or stays open. Categories, assets,
 * ledgers and per-category remark history are loaded here too; network and database work leave the
 * main thread and view calls are switched back to `Dispatchers.Main`.
 */
package com.raldador.aibookkeeping.ui.account

import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.DefaultCategory
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.InitAndLoginPresenter
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.BitmapUtils
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds one piece of per-screen state, the expression string, which is shared by every keypad
 * method and both `complete` overloads; `list`, `ledgerList` and `isSingleAccount` come from the
 * `MyPresenter` base.
 */
class AccountPresenter : AccountContract.MyPresenter() {

    /**
     * Remark history shown to the user; `getHistoryList` replaces it from BillRemarkCache whenever
     * the cache has entries for the current category.
     */
    private var historyList: ArrayList<String>? = null

    /**
     * Starts and resets as "0"; the keypad methods keep it to one operand, or operand plus "+" or
     * "-" plus an optional second operand, while `setNum` may replace it with any text.
     */
    private var equation = "0" //算式

    private val gson = Gson()

    /**
     * Flips between single entry, which closes the page after a save, and continuous entry, which
     * stays open, and relabels the switch to match.
     */
    override fun changeWay() {
        isSingleAccount = !isSingleAccount
        mView?.setWayText(if (isSingleAccount) "单笔记账" else "连续记账")
    }

    /**
     * A null number resets the expression to "0" rather than leaving the old one.
     */
    override fun setNum(num: String?) {
        equation = num ?: "0"
        mView?.setText(equation)
    }

    /**
     * Appends one digit, but a lone "0" is replaced instead of extended, so the amount never gets
     * a leading zero; each check below returns early to reject the digit.
     */
    override fun appendNum(i: Int) {
        if (equation == "0") {
            equation = i.toString()
            mView?.setText(equation)
            return
        }
        // If the text after the last dot has no operator, the current operand already has two
        // decimals. For example, "12.34" rejects the next digit, while "12.3" becomes "12.34".
        if (equation.contains(".")) {
            val s = equation.split(".")[equation.split(".").size - 1]
            if (!s.contains("+") && !s.contains("-") && s.length >= 2) return
        }
        // With an operator present, only the second operand is limited: two decimals, or ten
        // integer digits when it has no dot.
        if (equation.contains("+")) {
            val s = equation.split("+")[1]
            if (s.contains(".")) {
                val s1 = s.split(".")[1]
                if (s1.length >= 2) return
            } else {
                if (s.length >= 10) return
            }
        } else if (equation.contains("-")) {
            val s = equation.split("-")[1]
            if (s.contains(".")) {
                val s1 = s.split(".")[1]
                if (s1.length >= 2) return
            } else {
                if (s.length >= 10) return
            }
        } else {
            // A single operand may have two decimals, or up to 11 integer digits without a dot.
            if (equation.contains(".")) {
                if (equation.split(".")[1].length >= 2) return
            } else {
                if (equation.length >= 11) return
            }
        }
        equation += "$i"
        mView?.setText(equation)
    }

    /**
     * Adds a decimal point. Directly after an operator it adds "0." so the second operand never
     * starts with a bare dot.
     */
    override fun appendDot() {
        if (equation.contains("+")) {
            val s = equation.split("+")
            if (TextUtils.isEmpty(s[s.size - 1])) {
                equation += "0."
                mView?.setText(equation)
                return
            }
        }
        if (equation.contains("-")) {
            val s = equation.split("-")
            if (TextUtils.isEmpty(s[s.size - 1])) {
                equation += "0."
                mView?.setText(equation)
                return
            }
        }
        // Splitting on "." and checking the last piece tells whether the current operand already
        // has a dot. "1.5+2" gives "5+2", which holds "+", so the dot is allowed; "1.5" gives "5",
        // so it is refused.
        if (equation.contains(".")) {
            val s = equation.split(".")[equation.split(".").size - 1]
            if (!s.contains("+") && !s.contains("-")) {
                return
            }
        }
        equation += "."
        mView?.setText(equation)
    }

    /**
     * Deleting the last remaining character gives "0", never an empty string, so the other methods
     * can rely on a non-empty expression.
     */
    override fun delete() {
        equation = if (equation.length > 1) {
            equation.removeRange(equation.length - 1, equation.length)
        } else {
            "0"
        }
        mView?.setText(equation)
    }

    /**
     * Appends "+" or "-". An operator directly at the end is swapped for the new one. A complete
     * pair is first reduced with Utils, so the expression never holds two operators. "+" is
     * checked before "-", so a "+" expression is always the one reduced first.
     */
    override fun operate(operator: String) {
        if (equation.contains("+")) {
            val s = equation.split("+")
            if (TextUtils.isEmpty(s[s.size - 1])) {
                equation = equation.substring(0, equation.length - 1)
                equation += operator
                mView?.setText(equation)
                return
            }
            // For "5+3" followed by "-", the sum of "5" and "3" from Utils.addSameCurrency is kept
            // and "-" is appended after it.
            equation = Utils.addSameCurrency(s[0], s[1]) + operator
            mView?.setText(equation)
            return
        }
        if (equation.contains("-")) {
            val s = equation.split("-")
            if (TextUtils.isEmpty(s[s.size - 1])) {
                equation = equation.substring(0, equation.length - 1)
                equation += operator
                mView?.setText(equation)
            } else {
                equation = Utils.subtractSameCurrency(s[0], s[1]) + operator
                mView?.setText(equation)
            }
            return
        }
        equation += "$operator"
        mView?.setText(equation)
    }

    /**
     * Saves the entry. It first reduces any pending pair so that "5+3" is saved as the sum, then
     * rejects a zero, negative or unparseable amount and a missing category. The expression is
     * reset only once these checks pass.
     */
    override fun complete(
        filesDir: File,
        text: Editable,
        bill: Bill?,
        category: Category?,
        assets: Assets,
        ledger: Ledger?,
        currentIndex: Int,
        dateBean: DateBean?,
        appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        remarkImgList: ArrayList<String>,
        amountType: Int?
    ) {
        // Splitting on the operator yields exactly two parts because the keypad methods allow only
        // one operator.
        if (equation.contains("+")) {
            val s = equation.split("+")
            equation = Utils.addSameCurrency(s[0], s[1])
        } else if (equation.contains("-")) {
            val s = equation.split("-")
            equation = Utils.subtractSameCurrency(s[0], s[1])
        }
        // Text that BigDecimal cannot parse, such as a trailing "5+", becomes 0 and is then
        // refused by the check below.
        val currencyBig: BigDecimal = try {
            BigDecimal(equation)
        } catch (e: Exception) {
            BigDecimal(0)
        }

        if (currencyBig <= BigDecimal(0)) {
            mView?.showSnackBar(0, "哎呀，金额不能为0哦~")
            return
        }
        // Likewise without a category (e.g. the other tab has none picked yet).
        if (category == null) {
            mView?.showSnackBar(0, "请选择一种分类哦~")
            return
        }

        // Resetting the keypad and remark here means a rejected entry above keeps what the user
        // typed.
        equation = "0"
        mView?.setText(equation)
        mView?.setRemarkText(null)

        // Only a non-blank remark is added to the per-category history; the trimmed remark is
        // saved either way.
        if (text.toString().trim().isNotEmpty()) {
            setHistoryList(text.toString().trim(), category)
        }

        saveAccountData(
            filesDir, currencyBig, bill, category, assets,
            ledger, currentIndex, text.toString().trim(),
            dateBean, appDatabase, mBudgetList, remarkImgList, amountType
        )
    }

    /**
     * Builds a new Bill when `oldBill` is null, otherwise rewrites `oldBill` in place. Both paths
     * go to `uploadImg` with the same ledger, category and date. A null ledger falls back to id 1
     * and the name given here.
     */
    private fun saveAccountData(
        filesDir: File, count: BigDecimal,
        oldBill: Bill?, category: Category,
        assets: Assets, ledger: Ledger?,
        currentIndex: Int, remark: String,
        dateBean: DateBean?, appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        remarkImgList: ArrayList<String>,
        amountType: Int?
    ) {
        val ledgerName = ledger?.name ?: "默认账本"
        val ledgerId = ledger?.id ?: 1
        // Calendar.getInstance() starts at the current moment and only year, month and day are
        // set, so a chosen date keeps today's time of day. Calendar.MONTH counts from 0, so
        // dateBean.month is used as 0-based.
        val fDate = if (dateBean == null) {
            System.currentTimeMillis()
        } else {
            val dateTime = Calendar.getInstance()
            dateTime.set(Calendar.YEAR, dateBean.year)
            dateTime.set(Calendar.MONTH, dateBean.month)
            dateTime.set(Calendar.DAY_OF_MONTH, dateBean.day)
            dateTime.timeInMillis
        }

        // 币种：优先使用传入的币种，其次跟随账本，最后跟随系统
        val amountTypeId = amountType
            ?: (ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId())

        // The amount is stored in the `search` field as the BigDecimal's string, and
        // `currentIndex` 0 marks an expense, any other tab income.
        if (oldBill == null) {
            val info = Bill(
                null, category.id,
                category.name, category.icon, ledgerId, ledgerName,
                assets.id, assets.accountName, null, count.toString(), amountTypeId, currentIndex == 0,
                fDate, Utils.getDateFromTimeMillis2(fDate),
                remark, remarkImgList, false, true
            )

            uploadImg(
                filesDir, remarkImgList, info, false,
                appDatabase, mBudgetList, ledger, category, fDate
            )
        } else {
            // Every editable field is overwritten, including `remarkImages` and `isSync`, while
            // `recordId` is left alone, so the later insert targets the same row.
            oldBill.amountType = amountTypeId
            oldBill.search = count.toString()
            oldBill.isExpense = currentIndex == 0
            oldBill.remark = remark
            oldBill.categoryId = category.id
            oldBill.categoryName = category.name
            oldBill.categoryIcon = category.icon
            oldBill.assetsId = assets.id
            oldBill.assetsName = assets.accountName
            oldBill.ledgerId = ledgerId
            oldBill.ledgerName = ledgerName
            oldBill.date = Utils.getDateFromTimeMillis2(fDate)
            oldBill.fDate = fDate
            oldBill.remarkImages = remarkImgList
            oldBill.isSync = true

            uploadImg(
                filesDir, remarkImgList, oldBill, true,
                appDatabase, mBudgetList, ledger, category, fDate
            )
        }
    }

    /**
     * Resolves remark images before `saveBill`. Remote entries pass through unchanged, while local
     * "file:" and "filePath:" entries are swapped for files found or compressed by `getFilePath`.
     * The bill saves right away when there are no images or no local file exists.
     */
    private fun uploadImg(
        filesDir: File,
        remarkImgList: ArrayList<String>,
        info: Bill,
        isUpdate: Boolean,
        appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        category: Category?,
        time: Long
    ) {
        // The add or update event is sent before any saving, so it fires even if the later
        // database or sync step does not complete.
        BizEvent.sendAddAccountSuccess(info.isExpense, category?.name, remarkImgList.isNotEmpty(), info.fDate, isUpdate)
        if (remarkImgList.isEmpty()) {
            saveBill(
                info, isUpdate,
                appDatabase, mBudgetList, ledger, category, time
            )
        } else {
            // 本地图片用 pathIndex:序号 占位
            val imageList = ArrayList<String>()
            var index = 0
            // Local entries get numbered placeholders in list order while other entries stay put,
            // so ["remote", "file:/a", "filePath:/b"] becomes ["remote", "pathIndex:0",
            // "pathIndex:1"].
            remarkImgList.forEach {
                if (it.startsWith("file:") || it.startsWith("filePath:")) {
                    imageList.add("pathIndex:$index")
                    index++
                } else imageList.add(it)
            }
            // `getFilePath` leaves out local images that do not exist or fail to compress, so the
            // resulting list can be shorter than the count of placeholders.
            val fileList = getFilePath(filesDir, remarkImgList)
            if (fileList.isEmpty()) {
                saveBill(
                    info, isUpdate,
                    appDatabase, mBudgetList, ledger, category, time
                )
            } else {
                mView?.clearRemarkImg()
                // The remark images are cleared on screen before the swap below, and `saveBill` is
                // called back on the main thread once `remarkImages` is rebuilt.
                CoroutineScope(Dispatchers.IO).launch {
                    val images = ArrayList<String>()
                    imageList.forEach {
                        if (it.startsWith("pathIndex:")) {
                            // A placeholder whose number is past the end of `fileList` is dropped
                            // by `getOrNull` instead of throwing; the others become "file:" plus
                            // the file's absolute path.
                            fileList.getOrNull(it.removePrefix("pathIndex:").toInt())?.let { file ->
                                images.add("file:" + file.absolutePath)
                            }
                        } else images.add(it)
                    }
                    info.remarkImages = images
                    withContext(Dispatchers.Main) {
                        saveBill(info, isUpdate, appDatabase, mBudgetList, ledger, category, time)
                    }
                }
            }
        }
    }

    /**
     * Turns local image entries into files that exist. "file:" entries are used as they stand,
     * while "filePath:" entries are decoded and re-encoded as JPEG at quality 20 into a new file
     * in `filesDir`. Any exception while compressing skips that image, and entries with neither
     * prefix add nothing.
     */
    private fun getFilePath(filesDir: File, remarkImgList: ArrayList<String>): ArrayList<File> {
        val fileList = ArrayList<File>()
        remarkImgList.forEach {
            if (it.startsWith("file:")) {
                val s = it.split("file:")[1]
                val file = File(s)
                if (file.exists()) {
                    fileList.add(file)
                }
            } else if (it.startsWith("filePath:")) {
                val s = it.split("filePath:")[1]
                val file = File(s)
                if (file.exists()) {
                    // 压缩图片
                    var bais: ByteArrayInputStream? = null
                    try {
                        // The whole image is decoded into memory and compressed into a byte array
                        // before anything is written to disk.
                        val bitmap = BitmapUtils.openImage(s, 1f)
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos)
                        bais = ByteArrayInputStream(baos.toByteArray())

                        // `createTemporalFileFrom` returns null only for a null stream, so the
                        // fallback to the uncompressed original applies only in that case.
                        val file2 = createTemporalFileFrom(filesDir, bais, file.name)
                        if (file2 != null) {
                            fileList.add(file2)
                        } else {
                            fileList.add(file)
                        }
                    } catch (e: Exception) {
                        // 处理失败的图片直接跳过
                    } finally {
                        try {
                            bais?.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        return fileList
    }

    /**
     * Copies the stream into a unique file in `filesDir` in 8 KiB chunks and returns it. On a read
     * or write IOException the partial file is closed, deleted and the error rethrown, which
     * `getFilePath` catches and treats as a skipped image.
     */
    private fun createTemporalFileFrom(filesDir: File, inputStream: InputStream?, name: String): File? {
        var targetFile: File? = null
        if (inputStream != null) {
            var read: Int
            val buffer = ByteArray(8 * 1024)
            targetFile = getTargetFile(filesDir, name, 1)
            val outputStream = FileOutputStream(targetFile)
            try {
                read = inputStream.read(buffer)
                while (read != -1) {
                    outputStream.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                outputStream.flush()
            } catch (e: IOException) {
                // Closing before delete lets the partial file be removed, and rethrowing keeps the
                // caller from using a truncated image.
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
                targetFile.delete()
                throw e
            }
            try {
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return targetFile
    }

    /**
     * Finds a name in `filesDir` that is free. The last dot-separated part is kept as the
     * extension and the other parts are joined without dots. For "a.jpg", if it is taken,
     * "a_1.jpg" is tried; if that is also taken, the recursion joins its number, giving
     * "a_1_2.jpg".
     */
    private fun getTargetFile(filesDir: File, name: String, i: Int): File {
        val targetFile = File(filesDir, name)
        return if (targetFile.exists()) {
            val nameList = name.split(".")
            var fileName = ""
            for (j in 0 until nameList.size - 1) {
                fileName += nameList[j]
            }
            getTargetFile(filesDir, "${fileName}_$i.${nameList[nameList.size - 1]}", i + 1)
        } else {
            targetFile
        }
    }

    internal fun syncUserBill(
        bill: Bill,
        isUpdate: Boolean,
        appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        category: Category?,
        time: Long
    ) {
        // Posts the bill to the server on the main thread; SyncUserBill then reports success, or
        // marks the bill unsynced and saves it again with isSyncError = true.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // SyncUserBill is given this presenter and every save argument, which lets it call
                // back into `saveBill` or `savSuccess` after the post.
                SyncUserBill(arrayListOf(bill), this@AccountPresenter, isUpdate, bill, mBudgetList, ledger, category, time, appDatabase).invokeSuspend()
            }
        }
    }

    /**
     * Stores the bill locally, then continues the chain. A normal call hands the bill on to
     * `syncUserBill`, while a call with `isSyncError` set goes straight to `savSuccess`, so the
     * post is not repeated.
     */
    internal fun saveBill(
        bill: Bill,
        isUpdate: Boolean,
        appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        category: Category?,
        time: Long,
        isSyncError: Boolean = false
    ) {
        // 分类记住本次使用的账户
        if (category != null) {
            // The category row is updated only when its remembered account differs from the
            // bill's, which saves a write per entry.
            if (category.assetId != bill.assetsId) {
                category.assetId = bill.assetsId
                updateCategory2(appDatabase, category)
            }
        }
        // The id returned by the insert is written back into `recordId`, so the bill object passed
        // on to syncing carries its database row id.
        DatabaseHelper<Boolean>().doDatabaseTask(appDatabase, object : DatabaseListener<Boolean> {
            override fun startTask(database: AppDatabase): Boolean {
                // The row id is kept, so a save after a failed post replaces this row.
                bill.recordId = database.billDao().insert(listOf(bill))[0].toInt()
                return true
            }

            override fun onComplete(result: Boolean) {
                if (isSyncError) {
                    // The first insert always ends in syncUserBill, which posts the bill. Only a
                    // failed post re-enters saveBill with isSyncError = true to reach savSuccess.
                    savSuccess(isUpdate, bill, bill.search, bill.isExpense, mBudgetList, ledger, category, time)
                } else {
                    syncUserBill(bill, isUpdate, appDatabase, mBudgetList, ledger, category, time)
                }
            }
        })
    }

    /**
     * Moves the remark to the front of the in-memory list, removing any duplicate first, and trims
     * the list to eight entries. It then saves the remark under the category name in
     * BillRemarkCache and reloads the shown list from there.
     */
    private fun setHistoryList(s: String, category: Category?) {
        if (historyList == null) {
            historyList = ArrayList()
        }
        historyList?.remove(s)
        historyList?.add(0, s)
        // At most nine entries exist at this point, so removing the last one keeps the cap at
        // eight.
        if (historyList!!.size > 8) {
            historyList!!.removeAt(historyList!!.size - 1)
        }
        // A null category saves under a null category name, the same key `getHistoryList` reads
        // for a null category.
        BillRemarkCache.setList(s, category?.name)
        getHistoryList(category)
    }

    /**
     * Shows the remark history kept for the category's name. An empty or missing cache hides the
     * list and leaves `historyList` unchanged.
     */
    override fun getHistoryList(category: Category?) {
        // 备注和分类绑定
        val str = BillRemarkCache.getList(category?.name)
        // The `!!` below is reached only after this check, when `historyList` has just been set
        // from a non-empty cache.
        if (str.isNullOrEmpty()) {
            mView?.hideMarkList()
            return
        }
        try {
            val list = ArrayList<String>()
            list.addAll(str)
            historyList = list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mView?.showMarkListIs(historyList!!)
    }

    /**
     * Removes the remark from memory and from the category's cache, then refreshes, which hides
     * the list once it is empty.
     */
    override fun deleteMark(text: String, category: Category?) {
        if (historyList == null) {
            historyList = ArrayList()
        }
        historyList?.remove(text)
        BillRemarkCache.deleteRemark(text, category?.name)
        getHistoryList(category)
    }

    /**
     * Loads categories from the local database. An empty table falls through to the server
     * defaults, and a non-empty one is shown.
     */
    private fun requestCategory(appDatabase: AppDatabase) {
        DatabaseHelper<List<Category>>().doDatabaseTask(appDatabase, object : DatabaseListener<List<Category>> {
            override fun startTask(appDatabase: AppDatabase): List<Category> {
                return appDatabase.categoryDao().getCategoryList()
            }

            override fun onComplete(result: List<Category>) {
                if (result.isNullOrEmpty()) {
                    requestDefaultCategory(appDatabase)
                } else {
                    val categoryList = ArrayList<Category>()
                    for (category in result) {
                        categoryList.add(category)
                    }
                    // Passing a null database keeps `dealCategoryList` from calling
                    // `requestCategory` again.
                    dealCategoryList(null, categoryList)
                }
            }
        })
    }

    /**
     * Fetches the default categories, drops nulls, sorts them, stores them and shows them. A
     * failed or non-ok reply, or an exception, falls back to `requestCategoryFromService`. An ok
     * reply with an empty list stops here without updating the view.
     */
    private fun requestDefaultCategory(appDatabase: AppDatabase) {
        CoroutineScope(Dispatchers.IO).launch {
            var isOk = false
            try {
                val result = HttpMethods.api.getCategory()
                isOk = result.isOk
                if (result.isOk) {
                    val info = result.info
                    if (!info.isNullOrEmpty()) {
                        val defaultCategoryList = ArrayList<DefaultCategory>()
                        for (defaultCategory in info) {
                            if (defaultCategory == null) continue
                            defaultCategoryList.add(defaultCategory)
                        }
                        defaultCategoryList.sort()
                        val categoryList = ArrayList<Category>()
                        val currentTimeMillis = System.currentTimeMillis()
                        for (i in 0 until defaultCategoryList.size) {
                            // Each category's second argument is the current time plus its index,
                            // so with time T the sorted items get T, T+1, T+2 and keep their
                            // sorted order as distinct increasing values.
                            categoryList.add(Category(defaultCategoryList[i], i + currentTimeMillis))
                        }
                        saveDefault(appDatabase, categoryList)
                    }
                }
            } catch (e: Exception) {
                // 请求失败时按未成功处理
            }
            if (!isOk) {
                withContext(Dispatchers.Main) {
                    requestCategoryFromService(appDatabase)
                }
            }
        }
    }

    /**
     * Inserts the converted default categories, then shows them by passing the database on to
     * `dealCategoryList`.
     */
    private fun saveDefault(appDatabase: AppDatabase, categoryList: List<Category>) {
        DatabaseHelper<Boolean>().doDatabaseTask(appDatabase, object : DatabaseListener<Boolean> {
            override fun startTask(database: AppDatabase): Boolean {
                database.categoryDao().insert(categoryList)
                return true
            }

            override fun onComplete(result: Boolean) {
                dealCategoryList(appDatabase, categoryList)
            }
        })
    }

    /**
     * A missing or non-positive user id shows an empty list and makes no request. A non-empty
     * `lastList` is stored directly, and otherwise the categories are fetched.
     */
    internal fun requestUserCategory(appDatabase: AppDatabase, lastList: ArrayList<Category>? = null, page: Int = 1) {
        val userId = Configs.instance.decodeInt("userId", 0)
        if (userId <= 0) {
            mView?.setAllCategoryList(ArrayList())
            return
        }
        val startTime = Configs.instance.decodeLong("category_search_startTime_$userId", 0L)
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                if (lastList.isNullOrEmpty()) {
                    requestCategoryFromService(appDatabase)
                } else {
                    saveCategory(appDatabase, lastList)
                }
            }
        }
    }

    /**
     * Same conversion as `requestDefaultCategory`, but an empty reply or any failure shows an
     * empty list instead of retrying. A non-ok reply that still carries categories saves them and
     * then also sends an empty list.
     */
    internal fun requestCategoryFromService(appDatabase: AppDatabase) {
        CoroutineScope(Dispatchers.IO).launch {
            var isOk = false
            try {
                val result = HttpMethods.api.getCategory()
                isOk = result.isOk
                val info = result.info
                if (info.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        mView?.setAllCategoryList(ArrayList())
                    }
                } else {
                    val defaultCategoryList = ArrayList<DefaultCategory>()
                    for (defaultCategory in info) {
                        if (defaultCategory == null) continue
                        defaultCategoryList.add(defaultCategory)
                    }
                    defaultCategoryList.sort()
                    val categoryList = ArrayList<Category>()
                    val currentTimeMillis = System.currentTimeMillis()
                    for (i in 0 until defaultCategoryList.size) {
                        categoryList.add(Category(defaultCategoryList[i], i + currentTimeMillis))
                    }
                    saveCategory(appDatabase, categoryList)
                }
            } catch (e: Exception) {
                // 请求失败时按未成功处理
            }
            if (!isOk) {
                withContext(Dispatchers.Main) {
                    mView?.setAllCategoryList(ArrayList())
                }
            }
        }
    }

    /**
     * Inserts the categories and then shows them. The `isSync` path goes through `updateCategory`,
     * which passes a copied list, and both paths end in `dealCategoryList`.
     */
    internal fun saveCategory(appDatabase: AppDatabase, categoryList: List<Category>, isSync: Boolean = false) {
        DatabaseHelper<Boolean>().doDatabaseTask(appDatabase, object : DatabaseListener<Boolean> {
            override fun startTask(database: AppDatabase): Boolean {
                database.categoryDao().insert(categoryList)
                return true
            }

            override fun onComplete(result: Boolean) {
                if (isSync) {
                    updateCategory(appDatabase, ArrayList(categoryList))
                } else {
                    dealCategoryList(appDatabase, categoryList)
                }
            }
        })
    }

    /**
     * Only moves the call to the main thread before `dealCategoryList`.
     */
    internal fun updateCategory(appDatabase: AppDatabase, categoryList: ArrayList<Category>) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                dealCategoryList(appDatabase, categoryList)
            }
        }
    }

    /**
     * Inserts one category with no follow-up, which `saveBill` uses to store a category's
     * remembered account.
     */
    internal fun saveCategory2(appDatabase: AppDatabase, category: Category) {
        DatabaseHelper<Boolean>().doDatabaseTask(appDatabase, object : DatabaseListener<Boolean> {
            override fun startTask(database: AppDatabase): Boolean {
                database.categoryDao().insert(listOf(category))
                return true
            }

            override fun onComplete(result: Boolean) {}
        })
    }

    /**
     * Hops to the main thread, then hands the category to `saveCategory2`.
     */
    private fun updateCategory2(appDatabase: AppDatabase, category: Category) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                saveCategory2(appDatabase, category)
            }
        }
    }

    /**
     * Last step of a save. It records the account for the next entry and clears the category
     * selection. An update reports, reloads and always closes. A new bill shows a budget message
     * for expenses, posts a reload, bumps the usage counters and then closes or stays for the next
     * entry depending on the entry mode.
     */
    internal fun savSuccess(
        isUpdate: Boolean,
        bill: Bill,
        amount: String?,
        isExpense: Boolean,
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        category: Category?,
        time: Long
    ) {
        // 记录上一笔使用的账户
        val userId = Configs.instance.decodeInt("userId", 0)
        // Stored under a key per user id, so each user keeps their own last account.
        Configs.instance.encode("assetsId_$userId", bill.assetsId)
        mView?.clearCategory()

        if (isUpdate) {
            mView?.showSnackBar(1, "叮咚，更新一笔数据账单~")
            EventBus.getDefault().post(BillReloadEvent())
            mView?.close()
        } else {
            if (isExpense) {
                val currency = LocalCurrencyList.getSymbol(ledger?.amountType)
                // The budget is chosen for the bill's date, not for today, so a back-dated entry
                // is checked against that period's budget.
                val budget = getBudget(mBudgetList, ledger, category, time)
                if (budget != null) {
                    val budgetTips =
                        "叮咚，完成一笔新的记账~" + (if (budget.isWeek == true) "\n本周" else "\n本月")

                    // The category name's length and `offset` shift the index pairs passed to the
                    // snack bar. The opening text plus its line break and period word is 15
                    // characters, so the category name sits at 15 up to 15 plus its length.
                    val categoryNameSize = budget.categoryName?.length ?: 0
                    var offset = 0

                    val selBudgetTips =
                        if (!budget.categoryName.isNullOrEmpty()) {
                            offset = 2
                            "${budget.categoryName}分类预算"
                        } else {
                            "预算"
                        }

                    // 剩余预算 = 预算 - 已有支出 - 本笔支出
                    val total = getTotal(budget)

                    val tempToltal = Utils.toRMBString(budget.amount, ledger?.amountType)
                    val tempAmount = Utils.toRMBString(bill.search, bill.amountType)
                    // For example, a budget of 500, earlier bills of 120 and 80 and this bill of
                    // 50 give total 200, then 300, then 250, so the message shows 250 left. A bill
                    // of 350 gives -50 and takes the over-budget branch. Each amount is first
                    // passed through Utils.toRMBString with its own `amountType`.
                    val tempTotal2 = Utils.subtractSameCurrency(tempToltal, total)
                    val tempResult = Utils.subtractSameCurrency(tempTotal2, tempAmount)
                    val currencyBig = Utils.toCurrencyBig(tempResult, ledger?.amountType)

                    // Exactly zero counts as still within budget, and the snack type is 1 here
                    // against 0 for the over-budget message.
                    if (currencyBig >= BigDecimal(0)) {
                        val amountText = Utils.formatNumber(currencyBig)
                        val budgetTextResult = "还剩${currency}${amountText}"

                        val budgetText = budgetTips + selBudgetTips + budgetTextResult
                        // The third index is where the currency symbol starts: with a category, 15
                        // plus the name plus 4 label characters plus 2, which equals `offset` 2
                        // plus 19 plus the name. The end index counts one character for the
                        // symbol.
                        mView?.showSnackBar(
                            1,
                            budgetText,
                            arrayListOf(
                                15,
                                categoryNameSize + 15,
                                offset + 19 + categoryNameSize,
                                offset + 20 + amountText.length + categoryNameSize
                            )
                        )
                    } else {
                        val amountText = Utils.formatNumber(currencyBig)
                        val budgetTextResult = "已超${currency}${amountText}"

                        val budgetText = budgetTips + selBudgetTips + budgetTextResult
                        mView?.showSnackBar(
                            0,
                            budgetText,
                            arrayListOf(
                                15,
                                categoryNameSize + 15,
                                offset + 19 + categoryNameSize,
                                offset + 20 + amountText.length + categoryNameSize
                            )
                        )
                    }
                } else {
                    mView?.showSnackBar(1, "叮咚，完成一笔新的记账~")
                }
            } else {
                mView?.showSnackBar(1, "叮咚，完成一笔新的记账~")
            }
            EventBus.getDefault().post(BillReloadEvent())

            // 记账次数与评价提醒计数
            if (!Configs.instance.decodeBool("isComment", false)) {
                val dayFirstTime = Utils.getDayFirstTime1(System.currentTimeMillis())
                // Entries are counted per day, keyed by the start of the current day in millis, so
                // each day starts again at zero.
                val mAccountNum = Configs.instance.decodeInt("accountNum" + dayFirstTime.timeInMillis, 0)
                Configs.instance.encode("accountNum" + dayFirstTime.timeInMillis, mAccountNum + 1)

                val commentTime = Configs.instance.decodeLong("commentTime", 0L)
                val commentNum = Configs.instance.decodeLong("commentNum", 0L)

                // After the first comment time has been set, `commentNum` goes up at most once per
                // calendar day and stops at 3.
                if (commentTime > 0 && commentNum < 3) {
                    val nowTimeMillis = System.currentTimeMillis()
                    if (!Utils.isSameDay(commentTime, nowTimeMillis)) {
                        Configs.instance.encode("commentTime", nowTimeMillis)
                        Configs.instance.encode("commentNum", commentNum + 1)
                    }
                }
            }

            // 单笔记账关闭页面，连续记账更新账户
            if (isSingleAccount) {
                mView?.close()
            } else {
                mView?.updateAssetsId()
            }
        }
    }

    /**
     * Adds up the budget's bills, skipping null entries, and returns "0" for a null budget or an
     * empty bill list.
     */
    private fun getTotal(budget: Budget?): String {
        var total = "0"
        budget?.billList?.forEach { bill ->
            if (bill == null) {
                return@forEach
            }
            val temp = Utils.toRMBString(bill.search, bill.amountType)
            total = Utils.addSameCurrency(total, temp)
        }
        return total
    }

    /**
     * Rebuilds `list` with the default entry first, then every asset not marked deleted, and picks
     * the asset to show. The category's remembered asset wins only when the user did not change
     * assets and the "categoryAssets" setting is on. Next comes the asset matching `assetsId`, and
     * the default entry is the last fallback. Among duplicates, the last match in the list wins.
     */
    override fun dealAssets(isChangeAssets: Boolean, assetsId: Int, category: Category?, result: List<Assets>) {
        list.clear()
        // The default entry has id 0, so a bill saved with it is not tied to any real asset.
        val defaultAssets = Assets(0, "不计入账户", "icon_account_default", "不计入账户", null, null, null, 0, null, null, null, null, 0)
        list.add(defaultAssets)
        var categoryAssets: Assets? = null
        val tempAssets = if (result.isNotEmpty()) {
            var temp: Assets? = null
            result.forEach {
                if (it.isDelete != true) {
                    list.add(it)
                    if (assetsId == it.id) {
                        temp = it
                    }
                    // 如果分类有账户
                    if (category != null && category.assetId == it.id) {
                        categoryAssets = it
                    }
                }
            }
            temp
        } else null

        val isCategoryAssets = Configs.instance.decodeBool("categoryAssets", false)
        val assets = categoryAssets
        if (assets != null && !isChangeAssets && isCategoryAssets) {
            mView?.setAssets(assets)
        } else {
            if (tempAssets != null) {
                mView?.setAssets(tempAssets)
            } else {
                mView?.setAssets(defaultAssets)
            }
        }
    }

    /**
     * An empty result with a database triggers a local reload. An empty result without one shows
     * an empty list, and `requestCategory` relies on this to avoid looping.
     */
    override fun dealCategoryList(appDatabase: AppDatabase?, result: List<Category>) {
        if (result.isEmpty() && appDatabase != null) {
            requestCategory(appDatabase)
            return
        }
        val categoryList = ArrayList<Category>()
        for (category in result) {
            categoryList.add(category)
        }
        mView?.setAllCategoryList(categoryList)
    }

    /**
     * Keeps the ledgers not marked deleted and selects the one matching `ledgerId`. When none
     * matches, `setLedger` is not called and the view keeps its current ledger.
     */
    override fun dealLedger(ledgerId: Int, result: ArrayList<Ledger>, isForceChange: Boolean) {
        ledgerList.clear()
        if (result.isNotEmpty()) {
            for (ledger in result) {
                if (!ledger.isDelete) {
                    ledgerList.add(ledger)
                    if (ledgerId == ledger.id) {
                        mView?.setLedger(ledger, isForceChange)
                    }
                }
            }
        }
    }

    /**
     * Returns the budget that applies to the bill's ledger, category and date, using the order:
     * category week, category month, all-category week, all-category month. A kind is skipped when
     * its amount is not above zero. An all-category budget is one whose `categoryId` is 0, and
     * each kind keeps the budget whose period start is the latest one not after the bill's period.
     */
    private fun getBudget(
        mBudgetList: ArrayList<Budget>,
        ledger: Ledger?,
        category: Category?,
        time: Long
    ): Budget? {
        var budgetWeek: Budget? = null
        var budgetMonth: Budget? = null
        var budgetAllWeek: Budget? = null
        var budgetAllMonth: Budget? = null
        // 周预算 > 月预算 > 全分类周预算 > 全分类月预算
        mBudgetList.forEach{
            // A candidate replaces the kept one only when its period start is not after the bill's
            // and is later than the kept one's; the first kept value is built from date 0, so any
            // earlier period qualifies. For example, with budgets two weeks back and this week,
            // the first gives 2 weeks against a span back to date 0 and is kept, then the second
            // gives 0 against 2 weeks and replaces it. Equal starts keep the earlier one.
            if (ledger?.id == it.ledgerId && it.isWeek == true && it.categoryId == category?.id) {
                val isContainsWeek = Utils.getWeekFirstDay1(time).timeInMillis - Utils.getWeekFirstDay1(it.fDate ?: 0).timeInMillis
                val isContainsWeekUse = Utils.getWeekFirstDay1(time).timeInMillis - Utils.getWeekFirstDay1(budgetWeek?.fDate ?: 0).timeInMillis

                if (isContainsWeek in 0 until isContainsWeekUse) {
                    budgetWeek = it
                }
            } else if (ledger?.id == it.ledgerId && it.isMonth == true && it.categoryId == category?.id) {
                val isContainsMonth = Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1).timeInMillis - Utils.getCustomFirstDayMonth1(it.fDate ?: 0, ledger?.monthStartTime ?: 1).timeInMillis
                val isContainsMonthUse = Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1).timeInMillis - Utils.getCustomFirstDayMonth1(budgetMonth?.fDate ?: 0, ledger?.monthStartTime ?: 1).timeInMillis

                if (isContainsMonth in 0 until isContainsMonthUse) {
                    budgetMonth = it
                }
            } else if (ledger?.id == it.ledgerId && it.isWeek == true && it.categoryId == 0) {
                val isContainsAllWeek = Utils.getWeekFirstDay1(time).timeInMillis - Utils.getWeekFirstDay1(it.fDate ?: 0).timeInMillis
                val isContainsAllWeekUse = Utils.getWeekFirstDay1(time).timeInMillis - Utils.getWeekFirstDay1(budgetAllWeek?.fDate ?: 0).timeInMillis

                if (isContainsAllWeek in 0 until isContainsAllWeekUse) {
                    budgetAllWeek = it
                }
            } else if (ledger?.id == it.ledgerId && it.isMonth == true && it.categoryId == 0) {
                val isContainsAllMonth = Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1).timeInMillis - Utils.getCustomFirstDayMonth1(it.fDate ?: 0, ledger?.monthStartTime ?: 1).timeInMillis
                val isContainsAllMonthUse = Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1).timeInMillis - Utils.getCustomFirstDayMonth1(budgetAllMonth?.fDate ?: 0, ledger?.monthStartTime ?: 1).timeInMillis

                if (isContainsAllMonth in 0 until isContainsAllMonthUse) {
                    budgetAllMonth = it
                }
            }
        }
        // A chosen budget with zero amount falls through to the next kind, so an empty category
        // budget does not hide a funded all-category one.
        return if (budgetWeek != null && BigDecimal(budgetWeek?.amount ?: "0") > BigDecimal(0)) {
            budgetWeek
        } else if (budgetMonth != null && BigDecimal(budgetMonth?.amount ?: "0") > BigDecimal(0)){
            budgetMonth
        } else if (budgetAllWeek != null && BigDecimal(budgetAllWeek?.amount ?: "0") > BigDecimal(0)){
            budgetAllWeek
        } else if (budgetAllMonth != null && BigDecimal(budgetAllMonth?.amount ?: "0") > BigDecimal(0)){
            budgetAllMonth
        } else {
            null
        }
    }

    /**
     * Reduces a pending pair and shows the result, then opens the privacy dialog; unlike the full
     * overload, nothing is checked or saved.
     */
    override fun complete() {
        if (equation.contains("+")) {
            val s = equation.split("+")
            equation = Utils.addSameCurrency(s[0], s[1])
        } else if (equation.contains("-")) {
            val s = equation.split("-")
            equation = Utils.subtractSameCurrency(s[0], s[1])
        }
        mView?.setText(equation)
        mView?.showPrivacyDialog()
    }

    override fun getBaseInfo() {
        InitAndLoginPresenter.getBaseInfo()
    }

    override fun getUpdateInfo() {}

    override fun login() {}

    override fun queryUserCategory(appDatabase: AppDatabase) {}

    /**
     * Passes the app database on, so an empty list starts a reload from local storage rather than
     * showing nothing.
     */
    override fun setAllCategoryList(list: List<Category>) {
        dealCategoryList(AppDatabase.getDatabase(), list)
    }

    override fun setLedgerList(list: ArrayList<Ledger>) {
        // Without a view the ledger id falls back to 1, the same default `saveAccountData` uses.
        dealLedger(mView?.ledgerId ?: 1, list)
    }

    override fun clearLedgerList() {
        ledgerList.clear()
    }

    override fun updateAssetsId() {
        mView?.updateAssetsId()
    }

}
