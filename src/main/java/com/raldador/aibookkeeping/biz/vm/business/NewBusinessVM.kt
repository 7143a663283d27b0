/*
 * Drives a bookkeeping bill screen: `refreshBillList` asks `NewBusinessDataHelper` to update its
 * ledger, date, period type and filter, then reads that state back to post the ledger name, period
 * label, income, expense, balance and bill list to LiveData. Most getters here read the helper on
 * each access, so their values follow the latest refresh. `editBillList` collects bills picked in
 * edit mode, and `addOrRemoveFromEditBillList` re-totals them after each toggle. `deleteBill`
 * marks a bill as deleted and unsynced, stores it locally and then tries to post it to the server.
 */
package com.raldador.aibookkeeping.biz.vm.business

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.BillFilterEntity
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewBusinessVM : BaseViewModel() {

    /***日期相关辅助*/
    private val mDateHelper = NewBusinessDataHelper()

    /***账本名称*/
    val ledgerNameLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***日期文本（*年*月, *年, *月-*月）*/
    val dateLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***收入*/
    val incomeLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***支出*/
    val expendLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***结余*/
    val balanceLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***账单列表*/
    val billListLD: MutableLiveData<ArrayList<Bill>> by lazy { MutableLiveData() }

    /***列表滑动到指定位置*/
    val scrollToPosLD: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    /***是否筛选（true：已设置筛选条件）*/
    val filterLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /***编辑待删除账单数量*/
    val editBillCountLD: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    /***编辑待删除账单总收入*/
    val editIncomeLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***编辑待删除账单总支出*/
    val editExpendLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /***是否展示登录提示*/
    val isShowLoginTipLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val ledgerId get() = mDateHelper.getLedgerId()

    val ledgerName get() = mDateHelper.getLedgerName()

    /**
     * Queries the repository afresh with the current `ledgerId` on every call; nothing is cached
     * between calls.
     */
    suspend fun ledger(): Ledger? {
        return LedgerRepo.getDefaultLedger(ledgerId)
    }

    val detailType get() = mDateHelper.getDetailType()

    val billFilter get() = mDateHelper.getBillFilter()

    val date get() = mDateHelper.getDate()

    val expendCategoryListNoFilter: List<Category>
        get() = mDateHelper.mBillRepository.expendCategoryListNoFilter

    val incomeCategoryListNoFilter: List<Category>
        get() = mDateHelper.mBillRepository.incomeCategoryListNoFilter

    fun setLedgerId(ledgerId: Int?) {
        mDateHelper.setLedgerId(ledgerId)
    }

    var editBillList = ArrayList<Bill>()

    var expenditureList = ArrayList<Category>()

    var incomeList = ArrayList<Category>()

    /***准备数据-加载分类（根据收入/支出）*/
    suspend fun prepareData() {
        // Both lists are cleared before refilling, so repeated calls do not duplicate entries;
        // each category goes to exactly one list depending on `isExpense`.
        val categories = CategoryRepo.getAll()
        expenditureList.clear()
        incomeList.clear()
        categories.forEach {
            if (it.isExpense) {
                expenditureList.add(it)
            } else {
                incomeList.add(it)
            }
        }
    }

    /***刷新账单列表
     * @param isFirst 是否初次
     * @param isPre 是否前一日期
     * @param isNext 是否后一日期
     * @param targetLedgerId 目标账本id
     * @param targetDate 目标日期
     * @param targetDetailType 目标detailType
     * @param targetBillFilter 目标billFilter*/
    fun refreshBillList(
        isFirst: Boolean = false,
        isPre: Boolean? = null,
        isNext: Boolean? = null,
        targetLedgerId: Int? = null,
        targetDate: DateBean? = null,
        targetDetailType: Int? = null,
        targetBillFilter: BillFilterEntity? = null
    ) {
        // The helper refresh comes first because every value posted below is read from the helper
        // state it sets.
        launch({
            mDateHelper.refresh(
                isFirst,
                isPre,
                isNext,
                targetLedgerId = targetLedgerId,
                targetDate = targetDate,
                targetDetailType = targetDetailType,
                targetBillFilter = targetBillFilter
            )
            // A null or empty ledger name falls back to "默认账本"; `ledger()` is queried again for
            // the name itself and once more for the date text.
            ledgerNameLD.postValue(if (TextUtils.isEmpty(ledger()?.name)) "默认账本" else ledger()?.name)
            dateLD.postValue(setDateText(ledger()))
            // Amounts use the ledger's currency, or the system currency when the helper has no
            // ledger or its `amountType` is null.
            val currencyId = mDateHelper.ledger()?.amountType ?: RateUtil.getSystemCurrencyAmountId()
            incomeLD.postValue(mDateHelper.getIncome(currencyId))
            expendLD.postValue(mDateHelper.getExpend(currencyId))
            balanceLD.postValue(mDateHelper.getBalance(currencyId))
            // This is true whenever any filter object is set, whatever its contents.
            filterLD.postValue((billFilter != null))
            val titleBillList = mDateHelper.getTitleBillList()
            // A null or empty list is posted as a new empty list; a non-empty one is copied into a
            // fresh `ArrayList` instead of posting the helper's own list.
            if (titleBillList?.isNotEmpty() == true) {
                billListLD.postValue(ArrayList(titleBillList))
            } else {
                billListLD.postValue(arrayListOf())
            }
            // The scroll to the top is posted 50 ms after the list, so the reset follows the new
            // data.
            delay(50)
            scrollToPosLD.postValue(0)
            refreshLoginTip()
        })
    }

    /***删除账单*/
    fun deleteBill(database: AppDatabase, bill: Bill, isSyncSuccess: Boolean = false) {
        // 软删除：标记为已删除并置为未同步
        bill.isDelete = true
        bill.isSync = false
        // Passing null for the ledger and category means `saveBill` skips the category step and
        // only saves the bill; the Boolean result is not used here.
        CoroutineScope(Dispatchers.IO).launch {
            saveBill(bill, null, null, null, null)
        }
    }

    /***
     * 保存
     *
     * @param bill     账单
     * @param category 分类
     * @param ledger   账本
     * @param mBudgetList 预算列表
     * @return 是否成功
     */
    private suspend fun saveBill(
        bill: Bill,
        ledger: Ledger?,
        category: Category?,
        mBudgetList: ArrayList<Budget>? = null,
        time: Long? = null
    ): Boolean {
        //分类
        category?.apply {
            // Category work runs only when the bill's asset differs from the category's: the
            // category is updated, a failed server post marks it unsynced, and it is written
            // locally either way.
            if (assetId != bill.assetsId) {
                category.assetId = bill.assetsId
                // 同步分类到服务端，失败则标记为未同步
                var postServer = CategoryRepo.postServer(category)
                if (!postServer) {
                    category.isSync = false
                }
                CategoryRepo.insertDB(category)
            }
        }

        BillRepo.insertDB(bill)

        // The bill is read back by uuid after the insert; if no row is found, false is returned
        // and the server is never contacted.
        val billDB = AppDatabase.getDatabase().billDao().queryBillByUUID(bill.uuid)
            ?: // 保存失败，没插入
            return false

        // On a failed post, the bill is saved again with `isSync` false so the local row shows it
        // still needs syncing. The result is true only when both the local save and the server
        // post succeed.
        val postServer = BillRepo.postServer(bill)
        if (!postServer) {
            bill.isSync = false
            BillRepo.insertDB(bill)
        }

        return postServer
    }

    /***设置时间文本（detailType：1 周，2 月，其他 年）*/
    private fun setDateText(ledger: Ledger?): String {
        var textStr = ""
        when (detailType) {
            1 -> {
                val calendar = Utils.getWeekFirstDay(date)
                // The first day of the week plus seven days, minus one millisecond, lands on the
                // last moment of the seventh day. For example, a week starting on 3月4日 is shown as
                // "3月4日-3月10日明细".
                val timeInMillis = calendar.timeInMillis + 7 * 24 * 3600 * 1000 - 1
                val calendar1 = Calendar.getInstance()
                calendar1.timeInMillis = timeInMillis
                textStr =
                    """${calendar[Calendar.MONTH] + 1}月${calendar[Calendar.DAY_OF_MONTH]}日-${calendar1[Calendar.MONTH] + 1}月${calendar1[Calendar.DAY_OF_MONTH]}日明细"""
            }
            2 -> {
                // A day before the ledger's custom month start day (default 1) belongs to the
                // previous accounting month. With a start day of 10 and a date of year Y, month 0,
                // day 5, the label becomes "(Y-1)年12月明细"; month 0 wraps to month 12 of the
                // previous year.
                var customFirstDay = date.day < Utils.getCustomFirstDayMonth(
                    date,
                    ledger?.monthStartTime ?: 1
                ).get(Calendar.DAY_OF_MONTH)
                textStr = """${if (customFirstDay) {
                    if (date.month == 0) (date.year - 1) else (date.year)
                } else {
                    date.year
                }}年${if (customFirstDay) {
                    (if (date.month == 0) 11 else date.month - 1) + 1
                } else {
                    date.month + 1
                }}月明细"""
            }
            else -> {
                // Only January days before the custom start day count toward the previous year;
                // every other date uses its own year.
                textStr =
                    if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(
                            date,
                            ledger?.monthStartTime ?: 1
                        ).get(Calendar.DAY_OF_MONTH)
                    ) """${date.year - 1}年明细"""
                    else """${date.year}年明细"""
            }
        }
        return textStr
    }

    /**
     * Toggles the bill in or out of the edit selection, then recomputes the selection totals;
     * passing null just recomputes them.
     */
    fun addOrRemoveFromEditBillList(bill: Bill? = null) {
        launch({
            if (bill != null) {
                // Membership and removal depend on `Bill` equality, so a different instance equal
                // to a selected bill toggles it off.
                if (editBillList.contains(bill)) {
                    editBillList.remove(bill)
                } else {
                    editBillList.add(bill)
                }
            }

            // Totals are built as amount strings starting from "0", adding each bill's converted
            // `search` amount to either expense or income. They are turned into decimals in the
            // ledger currency only at the end.
            var expend = "0"
            var income = "0"
            editBillList.forEach {
                val amountStr = Utils.toRMBString(it.search, it.amountType)
                if (it.isExpense) {
                    expend = Utils.addSameCurrency(expend, amountStr)
                } else {
                    income = Utils.addSameCurrency(income, amountStr)
                }
            }

            val ledger = ledger()
            val symbolById = RateCacheHelper.getSymbolById(ledger?.amountType)
            val expendDecimal = Utils.toCurrencyBig(expend, ledger?.amountType)
            val incomeDecimal = Utils.toCurrencyBig(income, ledger?.amountType)

            editBillCountLD.postValue(editBillList.size)
            // The ledger's currency symbol is put in front of each formatted total; with no
            // selection, both totals stay at "0".
            editIncomeLD.postValue(symbolById + Utils.formatNumber(incomeDecimal))
            editExpendLD.postValue(symbolById + Utils.formatNumber(expendDecimal))
        })
    }

    private fun refreshLoginTip() {
    }
}
