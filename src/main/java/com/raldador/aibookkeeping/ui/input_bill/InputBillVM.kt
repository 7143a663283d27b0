/*
 * Turns a set of imported bills into saved bills. setBaseInfo loads the bills into list.
 * refreshBillList then loads ledgers, accounts and categories on a coroutine, matches each bill to
 * a category through dealList and posts the titled list. sureInput finds selected bills whose
 * category could not be matched and sends them, grouped by name, through inputCategoryLD. The UI
 * answers with createCategory, which reuses or creates categories and then either calls sureInput
 * again or returns the over-long names. saveBill stores the bills, records their uuids on the
 * FileInfo, sets isSuccess and fires finishLD.
 */
package com.raldador.aibookkeeping.ui.input_bill

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.bean.db.InputBillInfo
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.biz.repo.FileInfoRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.biz.vm.business.NewBusinessDataHelper
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.aibookkeeping.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InputBillVM : BaseViewModel() {

    /**
     * Always gets a fresh ArrayList. It is empty when mDateHelper returns null or an empty result.
     */
    val billListLD by lazy {
        MutableLiveData<ArrayList<Bill>>()
    }
    /**
     * Carries the selected bills, the unmatched bills grouped by category name, and a type. The
     * type is 0 from sureInput and 1 from createCategory when names longer than four characters
     * are left over.
     */
    val inputCategoryLD by lazy {
        MutableLiveData<InputCategory>()
    }

    val finishLD by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * These lists are cleared and refilled by refreshBillList. list instead holds the bills from
     * setBaseInfo, which dealList and createCategory edit in place.
     */
    var expenditureList: ArrayList<Category> = ArrayList()
    var incomeList: ArrayList<Category> = ArrayList()
    var ledgerList: ArrayList<Ledger> = ArrayList()
    var assetsList: ArrayList<Assets> = ArrayList()
    var list: ArrayList<Bill> = ArrayList()

    /**
     * Holds the expense category named "其它", as found by dealList. Unmatched bills fall back to
     * it, and sureInput compares against its id to spot bills that still need a category.
     */
    private var otherCategory: Category? = null
    private var otherCategoryIncome: Category? = null

    fun getOtherCategory(): Category? {
        return otherCategory
    }

    fun setOtherCategory(otherCategory: Category?) {
        this.otherCategory = otherCategory
    }

    fun getOtherCategoryIncome(): Category? {
        return otherCategoryIncome
    }

    fun setOtherCategoryIncome(otherCategoryIncome: Category?) {
        this.otherCategoryIncome = otherCategoryIncome
    }

    /**
     * Replaces list with the given bills, skipping null entries, and fills fDate from each bill's
     * date text. A null billInfo or an empty list leaves list empty.
     */
    fun setBaseInfo(billInfo: InputBillInfo?) {
        list.clear()
        if (!billInfo?.list.isNullOrEmpty()) {
            billInfo?.list?.forEach {
                if (it != null) {
                    it.fDate = Utils.getTimeMillisFromDate(it.date)
                    list.add(it)
                }
            }
        }
    }

    /**
     * The helper keeps state between calls: refresh has to run before ledger() and
     * setupBillListWithTitle read from it.
     */
    private val mDateHelper = NewBusinessDataHelper()

    /**
     * 获取账单
     */
    fun refreshBillList(
        isFirst: Boolean = false,
        isPre: Boolean? = null,
        isNext: Boolean? = null,
        targetLedgerId: Int? = null,
        targetDate: DateBean? = null,
        targetDetailType: Int? = null,
        resetBillLedger: Boolean = true,
    ) {
        // Runs in a coroutine, so results are published with postValue rather than value.
        launch {
            mDateHelper.refresh(
                isFirst,
                isPre,
                isNext,
                targetLedgerId = targetLedgerId,
                targetDate = targetDate,
                targetDetailType = targetDetailType,
                targetBillFilter = null,
            )
            ledgerList.clear()
            val result = LedgerRepo.getAll()
            if (!result.isNullOrEmpty()) {
                ledgerList.addAll(ArrayList(result))
            }
            // Clearing before refilling keeps repeated refreshes from duplicating entries.
            assetsList.clear()
            // Id 0 placeholder listed first; dealList gives every bill this same assetsId 0 when it
            // resets the bills.
            val assets = Assets(0, "不计入账户", "icon_account_default", "不计入账户")
            assetsList.add(assets)
            val result2 = AssetRepo.getAll()
            assetsList.addAll(ArrayList(result2))

            // A category is dropped only when it is neither shown nor a system category, so a
            // hidden system category is still matched.
            val result3 = CategoryRepo.getAll()
            expenditureList.clear()
            incomeList.clear()
            result3.forEach {
                if (!it.isShow && !it.isSystem) {
                    return@forEach
                }
                if (it.isExpense) {
                    expenditureList.add(it)
                } else {
                    incomeList.add(it)
                }
            }
            // This must come after the category lists are filled, because dealList matches against
            // them and sets otherCategory and otherCategoryIncome.
            dealList(resetBillLedger)
            val result4 = mDateHelper.setupBillListWithTitle(list, mDateHelper.ledger())
            if (result4.isNullOrEmpty()) {
                billListLD.postValue(ArrayList())
            } else {
                billListLD.postValue(ArrayList(result4))
            }
        }
    }

    /**
     * For each bill, scans the expense or income list for a category whose name equals the bill's
     * trimmed name; with duplicates, the last match wins. For example, a bill named " X " matches
     * category "X". A bill with no match gets the "其它" category's id and icon, or id 0 and an
     * empty icon when no "其它" exists.
     */
    fun dealList(resetBillLedger: Boolean) {
        list.forEach {
            if (it.isExpense) {
                var hasCategory: Category? = null
                expenditureList.forEach { category ->
                    if (category.name == "其它") {
                        otherCategory = category
                    }
                    if (category.name == it.categoryName?.trim()?.toString()) {
                        hasCategory = category
                    }
                }
                if (hasCategory != null) {
                    it.categoryId = hasCategory?.id
                    it.categoryIcon = hasCategory?.icon

                } else {
                    // An id of 0 makes sureInput treat the bill as still needing a category.
                    it.categoryId = otherCategory?.id ?: 0
                    it.categoryIcon = otherCategory?.icon ?: ""
                }
            } else {
                var hasCategory: Category? = null
                incomeList.forEach { category ->
                    if (category.name == "其它") {
                        otherCategoryIncome = category
                    }
                    if (category.name == it.categoryName?.trim()?.toString()) {
                        hasCategory = category
                    }
                }
                if (hasCategory != null) {
                    it.categoryId = hasCategory?.id
                    it.categoryIcon = hasCategory?.icon

                } else {
                    it.categoryId = otherCategoryIncome?.id ?: 0
                    it.categoryIcon = otherCategoryIncome?.icon ?: ""
                }
            }
            // When true, every bill is moved to ledger 1, and gets a default name if ledger 1 is
            // not in ledgerList, and to the account 不计入账户.
            if (resetBillLedger) {
                it.ledgerId = 1
                ledgerList.forEach { ledger ->
                    if (ledger.id == it.ledgerId) {
                        it.ledgerName = ledger.name
                    }
                }
                if (TextUtils.isEmpty(it.ledgerName)) {
                    it.ledgerName = "默认账本"
                }
                it.assetsId = 0
                it.assetsName = "不计入账户"
            }
        }
    }

    /**
     * Once saveBill has set this, sureInput only shows a toast.
     */
    var isSuccess = false
    /**
     * Checks run in order: already saved, missing fileInfo, empty selection. A bill counts as
     * unmatched when its id is 0, or when it carries the "其它" id but its own trimmed name differs.
     * Unmatched bills are grouped under their trimmed name, or "其它" when the name is null. For
     * example, two bills named "P" with no such category give one key with two bills and counts 2;
     * the UI is then asked and nothing is saved.
     */
    fun sureInput(fileInfo: FileInfo?, selectedList: ArrayList<Bill>) {
        if (isSuccess) {
            toast("已经保存成功啦！")
            return
        }
        if (fileInfo == null) {
            toast("保存失败，请稍后重试！")
            return
        }
        if (selectedList.isEmpty()) {
            toast("哎呀，请选择你要导入的账单")
            return
        }
        val hashMap: HashMap<String, ArrayList<Bill>> = HashMap()
        var counts = 0
        selectedList.forEach { bill ->
            //先把该账单分类出来
            val category = if (bill.isExpense) {
                otherCategory
            } else {
                otherCategoryIncome
            }
            if ((bill.categoryId == category?.id && bill.categoryName?.trim() != category?.name)
                || bill.categoryId == 0
            ) {
                counts++
                if (hashMap[bill.categoryName?.trim() ?: "其它"] == null) {
                    hashMap[bill.categoryName?.trim() ?: "其它"] = ArrayList()
                }
                hashMap[bill.categoryName?.trim() ?: "其它"]?.add(bill)
            }
        }
        if (counts > 0) {
            // Sets value directly, so this needs the main thread; createCategory calls it inside
            // withContext(Dispatchers.Main).
            inputCategoryLD.value = InputCategory(selectedList, hashMap, 0)
        } else {
            saveBill(fileInfo, selectedList)
        }
    }

    /**
     * Collects group names longer than four characters on a type-0 pass. It is rebuilt on each
     * createCategory call.
     */
    val overLengthList = HashMap<String, ArrayList<Bill>?>()
    /**
     * With type 0, names longer than four characters are set aside; with type 1, they are cut to
     * their first four characters. For example, "ABCDEF" is deferred under type 0 and becomes
     * "ABCD" under type 1.
     */
    fun createCategory(
        fileInfo: FileInfo?,
        selectedList: ArrayList<Bill>,
        hashMap: HashMap<String, ArrayList<Bill>>,
        type: Int,
    ) {
        launch {
            overLengthList.clear()
            val categoryList = ArrayList<Category>()
            hashMap.keys.forEach {
                val categoryName = it.trim()
                val value = hashMap[categoryName]
                val time = System.currentTimeMillis()
                if (categoryName.length > 4 && type == 0) {
                    overLengthList[categoryName] = value
                    return@forEach
                }
                //获取其分类，如果数据库又就存起来，没有就创建一个新的，把它的id和name
                val limitCategoryName =
                    if (categoryName.length > 4) categoryName.substring(0, 4)
                    else categoryName
                // Among the categories found by the shortened name, takes the last one that is
                // shown or a system category. It is null when none qualifies, and a new category
                // is then made.
                var category = CategoryRepo.getCategoryByName(limitCategoryName)?.let { l ->
                    var bean: Category? = null
                    l.forEach { c ->
                        if (c.isShow || c.isSystem) {
                            bean = c
                        }
                    }
                    bean
                }
                var newNameCategory: String? = null
                var icon: String? = null
                if (category == null) {
                    var id = 0
                    // The id is 1001 only when the category table is empty; otherwise the id
                    // returned by insertDB replaces it.
                    if (ArrayList(CategoryRepo.getAll()).size == 0) {
                        id = 1001
                    }
                    // The new category takes its icon and expense flag from the group's first
                    // bill; the flag defaults to true for an empty group.
                    category = Category(
                        id,
                        limitCategoryName,
                        value?.firstOrNull()?.categoryIcon,
                        value?.firstOrNull()?.isExpense ?: true,
                        true,
                        false,
                        false,
                        Utils.getDateFromTimeMillis2(time),
                        time
                    )
                    // Stored first, so the server gets the id the bills will carry.
                    category!!.id = CategoryRepo.insertDB(category!!).toInt()
                    val b = CategoryRepo.postServer(category!!)
                    if (!b) {
                        category!!.isSync = false
                    }
                    newNameCategory = limitCategoryName
                } else {
                    // Bills in an existing category take its name and icon. For a new category,
                    // icon stays null, so the bills keep their own icon.
                    newNameCategory = category!!.name
                    icon = category!!.icon
                }
                categoryList.add(category!!)
                // Bills are matched by uuid, so the objects in selectedList are the ones updated.
                selectedList.forEach { b1 ->
                    hashMap[categoryName]?.forEach { b2 ->
                        if (b2.uuid == b1.uuid) {
                            b1.categoryId = category!!.id
                            b1.categoryName = newNameCategory ?: b1.categoryName?.trim()?.toString()
                            b1.categoryIcon = icon ?: b1.categoryIcon
                        }
                    }
                }
            }
            // When nothing was deferred, any bill still unmatched is tried again by its name cut
            // to four characters, against the categories handled in this call.
            if (overLengthList.size <= 0) {
                selectedList.forEach { bill ->
                    val category = if (bill.isExpense) {
                        otherCategory
                    } else {
                        otherCategoryIncome
                    }
                    if ((bill.categoryId == category?.id && bill.categoryName?.trim() != category?.name)
                        || bill.categoryId == 0
                    ) {
                        var name = bill.categoryName?.trim()?.toString()
                        if (name != null && name.length > 4) {
                            name = name.substring(0, 4)
                        }
                        for (created in categoryList) {
                            if (name == created.name) {
                                bill.categoryName = created.name
                                bill.categoryId = created.id
                                bill.categoryIcon = created.icon
                                break
                            }
                        }
                    }
                }
                // Both branches switch to the main thread because sureInput and inputCategoryLD
                // set value directly. Here sureInput runs again so that it can reach saveBill once
                // no bill is left unmatched.
                withContext(Dispatchers.Main) {
                    refreshBillList(resetBillLedger = false)
                    sureInput(
                        fileInfo, selectedList
                    )
                }
            } else {
                // Only non-null groups are passed on. They go back to the UI with type 1, so the
                // next createCategory call shortens them.
                val input = HashMap<String, ArrayList<Bill>>()
                overLengthList.keys.forEach {
                    val value = overLengthList[it]
                    if (value != null) {
                        input[it] = value
                    }
                }
                withContext(Dispatchers.Main) {
                    refreshBillList(resetBillLedger = false)
                    inputCategoryLD.value = InputCategory(
                        selectedList, input, 1
                    )
                }
            }
        }
    }


    /**
     * Inserts the selected bills, then reads each one back by uuid to collect the stored rows and
     * their uuids into fileInfo. count is the selection size even if a lookup returns null. If
     * posting to the server fails, the rows are marked unsynced and inserted again. isSuccess is
     * set whatever the server calls return.
     */
    private fun saveBill(fileInfo: FileInfo, selectedList: ArrayList<Bill>) {
        launch {
            val insert = BillRepo.insertListDB(selectedList)
            fileInfo.count = selectedList.size
            fileInfo.uuids = ArrayList()
            val list = ArrayList<Bill>()
            selectedList.forEach {
                BillRepo.queryByUUid(it.uuid)?.apply {
                    fileInfo.uuids?.add(uuid)
                    list.add(this)
                }
            }
            val server = BillRepo.postListServer(list)
            if (!server) {
                list.forEach {
                    it.isSync = false
                }
            }
            BillRepo.insertListDB(list)

            val postServer = FileInfoRepo.postServer(fileInfo)
            val insertDB = FileInfoRepo.insertDB(fileInfo)
            isSuccess = true
            // The event, toast and finish signal are sent on the main thread once all storage
            // calls have returned.
            withContext(Dispatchers.Main) {
                BizEvent.sendDaoRuZhangDanSuccessClick()
                toast("叮咚，账单导入成功~")
                finishLD.postValue(Unit)
            }
        }
    }
}
