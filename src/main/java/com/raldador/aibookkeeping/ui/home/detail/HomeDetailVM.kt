/*
 * Drives the home detail screen: it loads the ledger and its categories, asks
 * NewBusinessDataHelper to recompute the selected period, and publishes the date label, totals and
 * bill list through LiveData. Period state (ledger id, date, detail type) lives only in the
 * helper, and the getters below read it after each refresh. Deleting or editing bills writes to
 * the local database first, then uploads to the server. It then re-enters itself with the sync
 * flag set, which ends in a BillReloadEvent. setDateText reads the ledger field that prepareData
 * fills asynchronously; until it is loaded, the month start falls back to day 1.
 */
package com.raldador.aibookkeeping.ui.home.detail

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.biz.repo.ChatRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.biz.vm.business.NewBusinessDataHelper
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.ToastUtils
import com.raldador.aibookkeeping.utils.Utils
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class HomeDetailVM : BaseViewModel() {

    /**
     * Filled by prepareData; setDateText only uses its monthStartTime, treating null as a month
     * that starts on day 1.
     */
    var ledger: Ledger? = null

    var editBillList: ArrayList<Bill> = arrayListOf()
    var expenditureList: ArrayList<Category> = arrayListOf()
    var incomeList: ArrayList<Category> = arrayListOf()

    /**
     * Single source of the current period; the four getters delegate to it, so they change after
     * every refreshBillList call.
     */
    private val mDateHelper: NewBusinessDataHelper = NewBusinessDataHelper()
    val ledgerId get() = mDateHelper.getLedgerId()
    val ledgerName get() = mDateHelper.getLedgerName()
    val detailType get() = mDateHelper.getDetailType()
    val date get() = mDateHelper.getDate()

    val dateLD: MutableLiveData<Pair<String, String>> by lazy { MutableLiveData() }
    val incomeLD: MutableLiveData<String> by lazy { MutableLiveData() }
    val expendLD: MutableLiveData<String> by lazy { MutableLiveData() }
    val balanceLD: MutableLiveData<String> by lazy { MutableLiveData() }
    val billListLD: MutableLiveData<ArrayList<Bill>> by lazy { MutableLiveData() }
    /**
     * Starts at 0 so observers begin at the top of the list.
     */
    val scrollToPosLD: MutableLiveData<Int> by lazy {
        MutableLiveData(0)
    }

    fun setLedgerId(id: Int?) {
        mDateHelper.setLedgerId(id)
    }

    /**
     * Both lists are cleared before the split so repeated calls do not duplicate categories; each
     * category lands in exactly one list by its isExpense flag.
     */
    fun prepareData() {
        launch {
            ledger = LedgerRepo.getDefaultLedger(ledgerId)
            val categoryList = CategoryRepo.getAll()
            expenditureList.clear()
            incomeList.clear()
            for (category in categoryList) {
                if (category.isExpense) {
                    expenditureList.add(category)
                } else {
                    incomeList.add(category)
                }
            }
        }
    }

    /**
     * All target arguments are handed to the helper unchanged. Only after its refresh returns are
     * the label, totals and list posted, so they describe the same period.
     */
    fun refreshBillList(
        isFirst: Boolean = false, isPre: Boolean? = null,
        isNext: Boolean? = null,
        isForceNext: Boolean = false,
        targetLedgerId: Int? = null,
        targetDate: DateBean? = null,
        targetDetailType: Int? = null,
    ) {
        launch {
            mDateHelper.refresh(
                isFirst, isPre, isNext, isForceNext, targetLedgerId,
                targetDate, targetDetailType, null
            )
            dateLD.postValue(setDateText(ledger))
            // Totals use the amount type of the helper's ledger, or the system currency when there
            // is no ledger.
            val amountId = mDateHelper.ledger()?.amountType ?: RateUtil.getSystemCurrencyAmountId()
            incomeLD.postValue(mDateHelper.getIncome(amountId))
            expendLD.postValue(mDateHelper.getExpend(amountId))
            balanceLD.postValue(mDateHelper.getBalance(amountId))
            val titleBillList = mDateHelper.getTitleBillList()
            // A null or empty result still posts a non-null empty list. A non-empty one is copied
            // into a new ArrayList, so observers get a fresh instance each refresh.
            if (titleBillList.isNullOrEmpty()) {
                billListLD.postValue(arrayListOf())
            } else {
                billListLD.postValue(ArrayList(titleBillList))
            }
            // Short pause before resetting the list to the top
            delay(50)
            scrollToPosLD.postValue(0)
        }
    }

    fun getExpendCategoryListNoFilter() = mDateHelper.mBillRepository.expendCategoryListNoFilter

    fun getIncomeCategoryListNoFilter() = mDateHelper.mBillRepository.incomeCategoryListNoFilter

    /**
     * 删除账单
     */
    fun deleteBill(database: AppDatabase, bill: Bill, isSyncSuccess: Boolean = false) {
        // The bill is marked deleted and written back rather than removed, so the deletion can be
        // uploaded like any other change.
        bill.isDelete = true
        bill.isSync = isSyncSuccess
        DatabaseHelper<Bill?>().doDatabaseTask(database, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill? {
                appDatabase.billDao().insertBill(bill)
                // queryBillByUUID skips deleted rows, so the stored bill itself is passed on.
                return bill
            }

            // The first pass (isSyncSuccess false) uploads the deleted row. The second pass,
            // re-entered from syncUserBill with isSyncSuccess true, skips the upload and posts
            // BillReloadEvent so lists reload.
            override fun onComplete(result: Bill?) {
                if (!isSyncSuccess && result != null) {
                    syncUserBill(result, database)
                } else {
                    if (MyApplication.app?.applicationContext != null) {
                        ToastUtils.show("删除成功")
                    }
                    EventBus.getDefault().post(BillReloadEvent())
                }
            }
        })
        // Runs alongside the database task; only AI-created bills with a chat uuid have a linked
        // chat to clean up.
        launch {
            val chatUuid = bill.chatUuid
            if (!bill.isAI || chatUuid.isNullOrEmpty()) {
                return@launch
            }
            val chat = ChatRepo.queryByUUid(chatUuid)
            ChatRepo.deleteFromBill(bill, chat)
        }
    }

    private fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // On failure this in-memory flag is never saved, so the stored row keeps isSync false from
        // the first pass.
        bill.isSync = true
        val request = arrayListOf(bill)
        launch {
            val isSuccess = BillRepo.postListServer(request)
            if (isSuccess) {
                bill.isSync = true
                // Re-entering deleteBill with true rewrites the row as synced and ends in the
                // toast and reload instead of another upload.
                deleteBill(appDatabase, bill, true)
            } else {
                ToastUtils.show("删除成功")
                EventBus.getDefault().post(BillReloadEvent())
            }
        }
    }

    /**
     * Writes the edited bills, then reads each one back by uuid. Bills the query does not find are
     * dropped from the result, and an empty id list from the insert yields an empty result.
     */
    fun updateBillList(database: AppDatabase, editBillList: ArrayList<Bill>, isSyncSuccess: Boolean = false) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                val idList = appDatabase.billDao().insertBillList(editBillList)
                val returnList = arrayListOf<Bill>()
                if (idList.isNotEmpty()) {
                    for (bill in editBillList) {
                        val queryBill = appDatabase.billDao().queryBillByUUID(bill.uuid)
                        if (queryBill != null) {
                            returnList.add(queryBill)
                        }
                    }
                }
                return returnList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                // The first pass uploads the stored rows. The second pass, called from
                // syncUserBill with true, only triggers a reload.
                if (!isSyncSuccess) {
                    syncUserBill(result, database)
                } else {
                    EventBus.getDefault().post(BillReloadEvent())
                }
            }
        })
    }

    /**
     * Whatever the upload result, the flags record it and the list is saved with isSyncSuccess
     * true. Each update therefore uploads once and cannot loop.
     */
    private fun syncUserBill(editBillList: ArrayList<Bill>, appDatabase: AppDatabase) {
        launch {
            val isSuccess = BillRepo.postListServer(editBillList)
            for (bill in editBillList) {
                bill.isSync = isSuccess
            }
            updateBillList(appDatabase, editBillList, true)
        }
    }

    /**
     * Returns (year, month) for the header. Week view puts the range in month and leaves year
     * empty; month view fills both; any other type fills only year.
     */
    private fun setDateText(ledger: Ledger?): Pair<String, String> {
        var year: String
        var month = ""
        when (detailType) {
            1 -> {
                val weekStart = Utils.getWeekFirstDay(date)
                val weekEnd = Calendar.getInstance()
                // Week start plus seven days minus one millisecond lands on the last day of the
                // week. A week starting 30 December gives "12月30日-1月5日".
                weekEnd.timeInMillis = weekStart.timeInMillis + 7 * 24 * 60 * 60 * 1000 - 1
                month = "${weekStart.get(Calendar.MONTH) + 1}月${weekStart.get(Calendar.DAY_OF_MONTH)}日-" +
                        "${weekEnd.get(Calendar.MONTH) + 1}月${weekEnd.get(Calendar.DAY_OF_MONTH)}日"

                year = ""
            }

            // Calendar months are 0-based here. Suppose getCustomFirstDayMonth returns day 10 and
            // the date is 5 January: 5 < 10, so the label rolls back to the previous year and
            // "12月".
            2 -> {
                // Days before the ledger's custom month start belong to the previous month
                if (date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
                        .get(Calendar.DAY_OF_MONTH)
                ) {
                    val realYear = if (date.month == 0) date.year - 1 else date.year
                    val realMonth = if (date.month == 0) 11 else date.month - 1
                    year = realYear.toString()
                    month = (realMonth + 1).toString() + "月"
                } else {
                    year = date.year.toString()
                    month = (date.month + 1).toString() + "月"
                }
            }

            else -> {
                // In the year view, only January days before the custom month start belong to the
                // previous year. Any other month keeps date.year.
                if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
                        .get(Calendar.DAY_OF_MONTH)
                ) {
                    year = (date.year - 1).toString()
                } else {
                    year = date.year.toString()
                }
            }
        }

        return Pair(year, month)
    }

    fun addOrRemoveFromEditBillList(bill: Bill? = null) {
        launch {
        }

    }
}
