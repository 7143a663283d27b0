/*
 * Holds the state of a bill-detail screen (selected ledger, anchor date, period type and search
 * filter) and turns the bills into a list grouped by day, with a summary header before each day.
 * refresh is the entry point. It loads and sorts all bills, moves the date according to its
 * arguments, and hands bills, ledger, period, date and filter to mBillRepository.dealList. It then
 * builds titleBillList from the repository's tempBillList. getExpend, getIncome and getBalance
 * format the totals that dealList leaves in mBillRepository, so they reflect the last refresh.
 * setDateText labels the current period using the ledger's custom month start day.
 */
package com.raldador.aibookkeeping.biz.vm.business

import android.text.TextUtils
import com.raldador.aibookkeeping.bean.BillFilterEntity
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

class NewBusinessDataHelper {

    /**
     * Starts at the login default, and the init block reads the same value again; refresh or
     * either setLedgerId overload can change it later.
     */
    private var ledgerId: Int = LoginCache.getDefaultLedgerId()
    private var ledgerName: String? = null
    /**
     * Declared lateinit but assigned in init to today's year, zero-based month and day, so getDate
     * never sees it uninitialised.
     */
    private lateinit var date: DateBean
    /**
     * setDateText treats 1 as week, 2 as month and any other value as year; the same value is
     * passed to the DateBean navigation helpers and to dealList.
     */
    private var detailType: Int = 2 //明细类型「周 月 年」
    /**
     * Public and mutable; after dealList it supplies tempBillList, the income, expenditure and
     * total sums, and the category lists read below.
     */
    var mBillRepository: BillRepository = BillRepository() //筛选后的数据
    private var billFilter: BillFilterEntity? = null//查询条件
    private var titleBillList: List<Bill>? = null //处理后带有标题的数据

    init {
        ledgerId = LoginCache.getDefaultLedgerId()
        val calendar = Calendar.getInstance()
        date = DateBean(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH])
    }
    /**
     * 获取账本id
     * @return
     */
    fun getLedgerId(): Int {
        return ledgerId
    }

    /**
     * 设置当前选中的账本
     * @param ledgerId
     */
    fun setLedgerId(ledgerId: Int) {
        this.ledgerId = ledgerId
    }

    /**
     * 获取当前账本名字
     * @return
     */
    fun getLedgerName(): String? {
        return ledgerName
    }

    /**
     * 设置当前账本名称
     * @param ledgerName
     */
    fun setLedgerName(ledgerName: String?) {
        this.ledgerName = ledgerName
    }

    /**
     * 获取当前账本
     * @return
     */
    suspend fun ledger(): Ledger? {
        // Fetches the ledger again on every call, so it always follows the current ledgerId; when
        // the result is null, setDateText and setupBillListWithTitle fall back to start day 1 or
        // the system currency.
        return LedgerRepo.getDefaultLedger(getLedgerId())
    }

    /**
     * 明细搜索、筛选条件获取
     * @return
     */
    fun getBillFilter(): BillFilterEntity? {
        return billFilter
    }

    /**
    * 明细搜索、筛选条件初始化
     */
    fun setBillFilter(bill:BillFilterEntity?) {
        this.billFilter = bill
    }

    /**
     * 获取当前账本明细类型日期
     * @return
     */
    fun getDate(): DateBean {
        return date
    }

    /**
     * 设置当前账本明细类型日期
     * @param date
     */
    fun setDate(date: DateBean) {
        this.date = date
    }

    /**
     * 获取处理后的个人明细list
     * @return
     */
    fun getTitleBillList(): List<Bill>? {
        return titleBillList
    }

    fun setTitleBillList(billList: List<Bill>?) {
        this.titleBillList = billList
    }

    /**
     * 设置ledgerId
     * @param ledgerId 为空时不修改
     */
    fun setLedgerId(ledgerId: Int?) {
        // Null-tolerant overload: a null id leaves the current ledger unchanged.
        if (ledgerId != null) setLedgerId(ledgerId)
    }

    //根据各种条件获取数据库个人数据
    suspend fun refresh(isFirst : Boolean = false,
                        isPre: Boolean? = null,
                        isNext: Boolean? = null,
                        isForceNext:Boolean = false,
                        targetLedgerId: Int? = null,
                        targetDate: DateBean? = null,
                        targetDetailType: Int? = null,
                        targetBillFilter: BillFilterEntity? = null){
        // Copying into a new ArrayList lets the in-place sort leave the list BillRepo returned
        // untouched; the order comes from Bill's own natural ordering.
        val bills = ArrayList(BillRepo.getBillList(false))
        bills.sort()
        // Records whether an argument already fixed the date, so the first-load default below does
        // not override it.
        var isSetDate = false

        // Precedence is previous, next, explicit date, period type, ledger, then an existing
        // filter; only the first matching case runs.
        if (isPre == true) {
            isSetDate = true
            val ledger = ledger()
            setDate(DateBean.clickPrevious(ledger?.monthStartTime, getDate(), getDetailType()))
        } else if (isNext == true) {
            isSetDate = true
            val ledger = ledger()
            setDate(DateBean.clickNext(ledger?.monthStartTime, getDate(), getDetailType()))
            // 展示当前的日历
            if (getDate().isFuture() && !isForceNext) {
                setDate(DateBean.today())
            }
        } else {
            if (targetDate != null) {
                isSetDate = true
                setDate(targetDate)
            } else if (targetDetailType != null) {
                isSetDate = true
                setDetailType(targetDetailType)
                val ledger = ledger()
                // After a period type change, DateBean.resetDate recomputes the date with the new
                // type and the ledger's month start day.
                setDate(DateBean.resetDate(ledger?.monthStartTime, getDate(), getDetailType()))
            } else if(targetLedgerId != null){
                isSetDate = true
                // Only the ledger changes here; the date stays as it was.
                setLedgerId(targetLedgerId)
            } else if (getBillFilter() != null) {
                isSetDate = true
            }
        }
    
        // On first load with no date chosen, jump to the first sorted bill's date if it is before
        // now; with no bills the date stays today.
        if (!isSetDate && isFirst) {
            val bill = bills.firstOrNull()
            if (bill != null && bill.fDate < System.currentTimeMillis()) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bill.fDate
                setDate(DateBean(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]))
            }
        }
        // Assigned unconditionally, so calling refresh without targetBillFilter clears any earlier
        // filter.
        this.billFilter = targetBillFilter
        mBillRepository.dealList(bills,ledger(),getDetailType(),getDate(),getBillFilter())
        // A null tempBillList becomes an empty list, for which setupBillListWithTitle returns an
        // empty list.
        val list: ArrayList<Bill> = if(mBillRepository.tempBillList == null){
            ArrayList()
        }else mBillRepository.tempBillList as ArrayList
        titleBillList = setupBillListWithTitle(list,ledger())
    }

    /**
     * 格式化支出字符窜
     */
    fun getExpend(amountType:Int): String {
        val symbol = LocalCurrencyList.getSymbol(amountType)
        // A non-negative total renders as symbol then number; a negative one gets a minus sign
        // before the symbol.
        return if (mBillRepository.expenditure >= BigDecimal(0)) {
            symbol + Utils.formatNumber(mBillRepository.expenditure).toString()
        } else {
            "-" + symbol + Utils.formatNumber(mBillRepository.expenditure).toString()
        }
    }

    /**
     * 格式化收入字符窜
     */
    fun getIncome(amountType: Int): String {
        val symbol = LocalCurrencyList.getSymbol(amountType)
        // Same sign handling as getExpend, applied to the income total.
        return if (mBillRepository.income >= BigDecimal(0)) {
            symbol + Utils.formatNumber(mBillRepository.income)
        } else {
            "-" + symbol + Utils.formatNumber(mBillRepository.income)
        }
    }

    /**
     * 格式化结余字符窜
     */
    fun getBalance(amountType: Int): String {
        val symbol = LocalCurrencyList.getSymbol(amountType)
        // Same sign handling, applied to the balance total.
        return if (mBillRepository.total >= BigDecimal(0)) {
            symbol + Utils.formatNumber(mBillRepository.total)
        } else {
            "-" + symbol + Utils.formatNumber(mBillRepository.total)
        }
    }

    /**
     * 获取处理后的数据 每日前添加当日收支数据
     */
    fun setupBillListWithTitle(sortedList: ArrayList<Bill>, ledger: Ledger?): List<Bill> {
        // Walks the sorted bills in runs that share a day with each run's first bill, inserting a
        // header before each run. For example, A and B on one day and C on the next give header,
        // A, B, header, C. Only adjacent bills are grouped, so same-day bills that are not
        // adjacent get separate headers.
        val titleList: MutableList<Bill> = ArrayList()
        if (sortedList.isNotEmpty()) {
            var i : Int = 0
            val ledgerType = ledger?.amountType

            // 按日期分组，每组前插入一条标题数据
            while (i < sortedList.size) {
                val thisNewDate = sortedList[i].fDate
                // incomeCount and expendCount are per-day running totals kept as strings; "0"
                // marks a side with no bills and later drops that half of the header.
                var incomeCount : String = Utils.toRMBString(sortedList[i].search, sortedList[i].amountType)
                var expendCount: String
                val titleSearch: String
                // The day's first bill seeds one side: an expense of X gives titleSearch "-X",
                // expendCount X and incomeCount "0".
                if (sortedList[i].isExpense) {
                    titleSearch = "-" + incomeCount
                    expendCount = incomeCount
                    incomeCount = "0"
                } else {
                    titleSearch = incomeCount
                    expendCount = "0"
                }

                // The header is a Bill built with true as its third argument. It carries the day's
                // date and the first bill's signed amount, with the ledger currency or, without a
                // ledger, the system currency.
                titleList.add(
                    Bill(thisNewDate,titleSearch,true,ledgerType
                        ?: RateUtil.getSystemCurrencyAmountId()))
                // The header's index is kept so its text can be filled in once the whole day is
                // summed.
                val titleIndex = titleList.size-1
                titleList.add(sortedList[i])

                // ++i runs before the range is built, so k starts at the bill after the first. i
                // advances with each match, so after a break or the end, i points at the next
                // day's first bill or past the end, which stops the outer loop.
                for (k in ++i until sortedList.size) {
                    val sameDate = Utils.isSameDay(thisNewDate, sortedList[k].fDate)
                    if (sameDate) {
                        // Here i always equals k, since both start together and advance together,
                        // so this reads the matched bill's own amount type.
                        val rate = Utils.toRMBString(sortedList[k].search,sortedList[i].amountType)
                        if(sortedList[k].isExpense){
                            expendCount = Utils.addSameCurrency(expendCount,rate)
                        }else{
                            incomeCount = Utils.addSameCurrency(incomeCount,rate)
                        }
                        titleList.add(sortedList[k])
                        i++
                    } else {
                        break
                    }
                }
                // Day totals are converted to the ledger or system currency, then passed through
                // CalUtil.text and Utils.formatDecimalMax2 for display.
                val incomeText = CalUtil.text(Utils.toCurrencyString(incomeCount,ledgerType?:RateUtil.getSystemCurrencyAmountId()))
                val expendText = CalUtil.text(Utils.toCurrencyString(expendCount,ledgerType?:RateUtil.getSystemCurrencyAmountId()))

                val income = if (incomeCount != "0") "收入：" + Utils.formatDecimalMax2(incomeText) else ""
                val expend = if (expendCount != "0") "支出：" + Utils.formatDecimalMax2(expendText) else ""
                val titleBill: Bill = titleList[titleIndex]
                var titleText = ""
                // Both halves are joined by two spaces when both exist; otherwise whichever is
                // non-empty is used, otherwise the text is empty.
                titleText = if (!TextUtils.isEmpty(income) && !TextUtils.isEmpty(expend)) {
                    "$income  $expend"
                } else if (!TextUtils.isEmpty(income)) {
                    income
                } else if (!TextUtils.isEmpty(expend)) {
                    expend
                } else {
                    ""
                }
                // After the text is set, the header's raw signed amount is reformatted as a
                // currency string using ledgerType, which is passed even when null, unlike the
                // totals.
                titleBill.titleText = titleText
                //添加标题后 还原
                titleList[titleIndex].search = Utils.toCurrencyString(titleList[titleIndex].search,ledgerType)
            }
        }
        return titleList
    }

    /**
     * 获取日期显示的内容
     *
     * @return
     */
    fun setDateText(ledger: Ledger?): String {
        var dateText = ""
        when (getDetailType()) {
            // Week: the label runs from the week's first day to 604,800,000 ms (seven days) later
            // minus 1 ms, the last millisecond of the seventh day. The product fits in Int before
            // it is added to the Long.
            1 -> {
                val weekFirstDay = Utils.getWeekFirstDay(getDate())
                val weekTimeMills = weekFirstDay.timeInMillis // 获取对应星期的周一
                val sundayTimeMills = weekTimeMills + 7 * 24 * 60 * 60 * 1000 - 1
                val sundayTime = Calendar.getInstance()
                sundayTime.timeInMillis = sundayTimeMills
                // Calendar months are zero-based, hence + 1; a week may span two months, e.g.
                // 3月29日-4月4日.
                dateText = ((weekFirstDay[Calendar.MONTH] + 1).toString() + "月"
                        + weekFirstDay[Calendar.DAY_OF_MONTH] + "日-"
                        + (sundayTime[Calendar.MONTH] + 1) + "月"
                        + sundayTime[Calendar.DAY_OF_MONTH] + "日"
                        + "明细")
            }
            // Month: a day before the ledger's custom start day belongs to the previous accounting
            // month.
            2 -> if (getDate().day < Utils.getCustomFirstDayMonth(
                    date,
                    ledger?.monthStartTime ?: 1
                ).get(
                    Calendar.DAY_OF_MONTH
                )
            ) {
                // Month 0 wraps to month 11 of the prior year; with start day 10, day 5 of month 0
                // is labelled as month 12 of the previous year.
                val year = if (getDate().month == 0) getDate().year - 1 else getDate().year
                val month = if (getDate().month == 0) 11 else getDate().month - 1
                dateText = year.toString() + "年" + (month + 1).toString() + "月" + "明细"
            } else {
                dateText =
                    getDate().year.toString() + "年" + (getDate().month + 1).toString() + "月" + "明细"
            }
            else -> if (getDate().month == 0 && getDate().day < Utils.getCustomFirstDayMonth(
                    getDate(),
                    ledger?.monthStartTime ?: 1
                ).get(
                    Calendar.DAY_OF_MONTH
                )
            ) {
                // Reached only for a day in month 0 before the custom start day; such a day still
                // belongs to the previous accounting year, while other months keep their own year.
                dateText = (getDate().year - 1).toString() + "年" + "明细"
            } else {
                dateText = getDate().year.toString() + "年" + "明细"
            }
        }
        return dateText
    }

    //生成「全部」列表 支出分类数据
    val expendCategoryListNoFilter: List<Category> get() = mBillRepository.expendCategoryListNoFilter

    //生成「全部」列表 收入分类数据
    val incomeCategoryListNoFilter: List<Category> get() = mBillRepository.incomeCategoryListNoFilter


    /**
     * Read by refresh and setDateText.
     */
    fun getDetailType(): Int {
        return detailType
    }

    /**
     * Setting the type alone neither realigns the date nor rebuilds titleBillList; refresh with
     * targetDetailType does both.
     */
    fun setDetailType(detailType: Int) {
        this.detailType = detailType
    }

}
