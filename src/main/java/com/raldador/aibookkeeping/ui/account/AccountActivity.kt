/*
 * Drives the bill entry screen: a keypad whose keys feed the presenter's expression, a pager of
 * expense and income category fragments, and pickers for date and account. initView reads per-user
 * defaults from Configs and lets intent extras override them. When a Bill extra is present, it
 * switches to editing that bill's date, amount, remark, tab, category, account, ledger and
 * currency. Categories, ledgers and accounts load on the IO dispatcher and are applied on Main
 * from initView, onNewIntent and the BillReloadEvent handler. The shared fields index,
 * lastAssetsId, ledgerId, category0/category1 and assets decide which account icon shows and which
 * remark history is requested.
 */
package com.raldador.aibookkeeping.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseFragmentPagerAdapter
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.Currency
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.biz.repo.LedgerRepo
import com.raldador.aibookkeeping.databinding.ActivityAccountBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.category.CategoryFragment
import com.raldador.aibookkeeping.ui.views.ChooseAssetsDialog
import com.raldador.aibookkeeping.ui.views.DatePickerDialog
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.SoftKeyboardStateUtils
import com.raldador.aibookkeeping.utils.Utils
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view contract and the category fragments' listener; each fragment
 * reports its picks through onSelected with its own type.
 */
class AccountActivity : BasePresenterActivity<AccountContract.MyPresenter, AccountContract.MyView>(),
    AccountContract.MyView, CategoryFragment.CategoryListener {
    /**
     * True while the soft keyboard is open; showMarkListIs ignores remark history that arrives
     * while this is false.
     */
    private var isShowSoftKey = false
    /**
     * Current tab: 0 is expense, and any other value is treated as income by updateTab and by the
     * category0/category1 choice.
     */
    internal var index = 0
    internal lateinit var binding: ActivityAccountBinding
    lateinit private var adapter: HistoryMarkAdapter
    /**
     * Last category picked in the expense tab. category1 holds the income tab's pick, and remark
     * history and deleteRemarkText use whichever one matches index.
     */
    var category0: Category? = null
    var category1: Category? = null
    /**
     * Fallback account with id 0, kept until setAssets replaces it; clickChooseAssets passes its
     * id to the dialog as the current selection.
     */
    var assets: Assets = Assets(0, "不计入账户", "icon_account_default", "不计入账户")
        private set
    var ledger: Ledger? = null
    private var categoryId: Int? = null
    var isChangeAssets = false // 账单编辑时选择了交易账户，非跟随默认账户变化新增时选择账户
    /**
     * Id of the account to show. The lookups in onEvent, updatePageSelect and onSelected skip the
     * value 0, so the fallback account stays in that case.
     */
    var lastAssetsId = 0
    /**
     * Ledger for the bill. initView maps a stored or passed 0 to 1, and setLedger overwrites it
     * with the chosen ledger's id.
     */
    override var ledgerId = 1
    var dateBean: DateBean? = null
    private var isAuto = false
    var bill: Bill? = null
    private var currency: Currency? = null
    /**
     * Currency id of the current ledger or edited bill; prepareCurrency copies it into
     * amountTypeForBill and looks up the symbol to show.
     */
    private var amountType = RateUtil.getSystemCurrencyAmountId()
    var amountTypeForBill: Int? = RateUtil.getSystemCurrencyAmountId()
    private var oaidNum = 0
    private val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
    private val REQUEST_PERMISSION_CODE = 5
    private val REQUEST_CODE = 6
    private val mHandler = Handler()
    /**
     * binding is lateinit, so any view access before this inflation runs throws; every other
     * method reads it.
     */
    override fun getContentView(): View {
        binding = ActivityAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): AccountContract.MyPresenter {
        return AccountPresenter()
    }
    override fun initView() {
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects. onDestroy undoes the registration with the same check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Without the stored privacy agreement, only the simple keypad is wired and initView
        // returns. No defaults, bill or repository data are loaded in that case.
        if(!Configs.getInstance().decodeBool("isAgreePrivacy",false)){
            showSimpleUI()
            return
        }
        // Covers and exchange rates; RateCacheHelper keeps the rates for every screen.
        mPresenter.getBaseInfo()

        // Defaults are keyed by user id, so each user keeps their own default account and ledger;
        // the intent extras read next take precedence.
        val userId = Configs.getInstance().decodeInt("userId",0)
        lastAssetsId = Configs.getInstance().decodeInt("assetsId_$userId",0) //默认分账户
        lastAssetsId = intent.getIntExtra("assetsId",lastAssetsId) // 当前账单账户
        isChangeAssets = intent.getBooleanExtra("isChangeAssets",false)
        ledgerId = Configs.getInstance().decodeInt("defaultId_$userId",1)
        ledgerId = intent.getIntExtra("ledgerId",ledgerId)
        // A ledger id of 0, whether from Configs or the intent, is treated as absent and replaced
        // by ledger 1.
        if(ledgerId == 0){
            ledgerId = 1
        }
        // May be null. The date label then keeps its layout text until showDatePickerDialog fills
        // dateBean with today.
        dateBean = intent.getParcelableExtra("date")
        index = intent.getIntExtra("index",index)
        isAuto = intent.getBooleanExtra("isAuto",false)
        val category:Category? = intent.getParcelableExtra("category")
        // The preselected category id is later handed to both CategoryFragment instances; it stays
        // null when no category extra is given.
        categoryId = category?.id
        // Today's date, compared with dateBean below to choose between the word for today and an
        // MM.dd label.
        val c = Calendar.getInstance()

        var year = c[Calendar.YEAR]// 获取当前年份
        var month = c[Calendar.MONTH]// 获取当前月份
        var day = c[Calendar.DAY_OF_MONTH]
        val bean: Bill? = intent.getParcelableExtra("bill")
        bill = bean
        if(bill != null){//编辑流程
            // Editing sets isChangeAssets, so the bill's account counts as explicitly chosen
            // rather than following the default.
            isChangeAssets = true
            c.timeInMillis = bill!!.fDate
            // The bill's timestamp replaces any date extra. Calendar months start at 0, so an
            // fDate in March yields a DateBean month of 2.
            dateBean = DateBean(c[Calendar.YEAR],c[Calendar.MONTH],c[Calendar.DAY_OF_MONTH])
            mPresenter.setNum(bill?.search)
            bill?.remark?.apply {
                if(this.isNotEmpty()){
                    setRemarkText(this)
                }
            }
            // An expense bill opens on tab 0 and any other bill on tab 1, overriding the index
            // extra.
            index = if(bill!!.isExpense){0} else {1}
            categoryId = bill!!.categoryId
            // Both controls that call changeWay are hidden while editing, so the way cannot be
            // switched for an existing bill.
            binding.changeWayImg.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            // A null account or ledger id on the bill keeps the value already taken from Configs
            // and the intent.
            lastAssetsId = bill!!.assetsId ?: lastAssetsId
            ledgerId = bill!!.ledgerId ?: ledgerId
            bill!!.remarkImages?.apply {
                remarkImgList = this
            }
            // The bill keeps its own currency. Preparing it now means a later setLedger without
            // isForceChange leaves it alone, provided the lookup found a currency.
            amountType = bill!!.amountType
            prepareCurrency()
        }


        // Hides the selected-category bar when nothing is preselected; onSelected shows it on the
        // first pick.
        if(categoryId ==null){ //编辑、新增 才显示已选中标志
            binding.layout.visibility = View.GONE
        }

        dateBean?.apply {
            if(year == this.year && month == this.month && day == this.day){
                binding.todayText.text = "今天"
            }else{
                // Example: a dateBean with month 0 and day 7 that is not today gives 0+1=1, padded
                // to 01, and 07, so the label reads 01.07.
                val monthTemp = this.month +1
                val monthStr = if(monthTemp<10){"0$monthTemp"}else{"$monthTemp"}
                val dayStr = if(this.day <10){"0${this.day}"} else {"${this.day}"}
                binding.todayText.text =  "$monthStr.$dayStr"
            }
        }
        // Sets the tab images and starts the asynchronous account lookup for this tab. The pager
        // itself only moves when setAllCategoryList sets currentItem.
        updatePageSelect(index)


        // The keyboard belongs to the remark field. Opening it scrolls the content, hides the
        // keypad group and requests remark history for the current tab's category; closing it
        // reverses all three.
        val helper = SoftKeyboardStateUtils(this, binding.root)
        helper.addSoftKeyboardStateListener(object :
            SoftKeyboardStateUtils.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                // Scrolls by the keyboard height minus 258dp. If dp2px(258f) gives 774, a 900px
                // keyboard scrolls up 126px, and a keyboard shorter than that gives a negative
                // offset.
                binding.parent.scrollTo(0,keyboardHeightInPx - Utils.dp2px(258f))
                isShowSoftKey = true
                binding.groupInput.visibility = View.GONE
                mPresenter.getHistoryList(if (index == 0) category0 else category1)
            }
            override fun onSoftKeyboardClosed() {
                binding.parent.scrollTo(0,0)
                isShowSoftKey = false
                binding.groupInput.visibility = View.VISIBLE
                hideMarkList()
            }
        })
        binding.backImg.setOnClickListener {
            clickOperate()
            close()
        }
        binding.todayView.setOnClickListener {
            clickOperate()
            showDatePickerDialog()

        }
        binding.num0.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(0)
        }
        binding.num1.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(1)
        }
        binding.num2.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(2)
        }
        binding.num3.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(3)
        }
        binding.num4.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(4)
        }
        binding.num5.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(5)
        }
        binding.num6.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(6)
        }
        binding.num7.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(7)
        }
        binding.num8.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(8)
        }
        binding.num9.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(9)
        }
        binding.dotText.setOnClickListener {
            clickOperate()
            mPresenter.appendDot()
        }
        binding.deleteImg.setOnClickListener {
            clickOperate()
            mPresenter.delete()
        }
        binding.addText.setOnClickListener {
            clickOperate()
            mPresenter.operate("+")
        }
        binding.reduceText.setOnClickListener {
            clickOperate()
            mPresenter.operate("-")
        }
        // Unlike the simple UI, completion goes through saveBill, called inside a coroutine on the
        // Main dispatcher rather than through mPresenter.complete.
        binding.completeText.setOnClickListener {
            clickOperate()
            CoroutineScope(Dispatchers.Main).launch {
                saveBill()
            }
        }
        binding.changeWayImg.setOnClickListener {
            clickOperate()
            mPresenter.changeWay()
        }
        binding.subtitleText.setOnClickListener {
            clickOperate()
            mPresenter.changeWay()
        }
        binding.markBgView.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
        }
        binding.countText.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
        }
        // Tab clicks only move the pager. Once setAllCategoryList has attached its listener,
        // onPageSelected calls updatePageSelect, which updates index and the tab images.
        binding.expenditureImg.setOnClickListener {
            clickOperate()
            binding.viewPager.currentItem = 0
        }
        binding.incomeImg.setOnClickListener {
            clickOperate()
            binding.viewPager.currentItem = 1
        }
        binding.accountImg.setOnClickListener {
            clickOperate()
            clickChooseAssets()
        }
        binding.titleText.setOnClickListener {
            clickOperate()
        }
        binding.symbolText.setOnClickListener {
            clickOperate()
            clickChooseSymbol()
        }

        // Horizontal list of past remarks, filled by showMarkListIs while the keyboard is open.
        adapter = HistoryMarkAdapter(this)
        binding.historyRemarkRecyclerView.adapter = adapter
        binding.historyRemarkRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)

        // Caps the remark at 100 characters, so longer typed or pasted text is cut back to the
        // first 100 and a snackbar is shown. The delete re-enters afterTextChanged at length 100,
        // which passes the check.
        binding.remarkText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int,) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                val str = binding.remarkText.text.toString()
                val length = str.length
                if(length > 100){
                    showSnackBar(0,"字太多记不住啦~")
                    s?.delete(100,length)
                }
            }
        })
        // Categories and ledgers load off the main thread and are handed to the presenter on Main.
        // A null ledger list becomes an empty one, so the presenter always receives a list.
        CoroutineScope(Dispatchers.IO).launch {
            val list = CategoryRepo.getAll()
            val ledgerList = LedgerRepo.getAll()
            val ledgers = ledgerList ?: listOf<Ledger>()
            withContext(Dispatchers.Main){
                mPresenter.setAllCategoryList(list)
                mPresenter.setLedgerList(ArrayList(ledgers))
            }
        }
        if(isAuto){
            showAutoLimitDialog()
        }
    }

    /**
     * Runs on the main thread for each BillReloadEvent. The ledger list is cleared before it is
     * refilled, so ledgers already held are not added a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event:BillReloadEvent){
        CoroutineScope(Dispatchers.IO).launch{
            val list = CategoryRepo.getAll()
            val assets = AssetRepo.getAll()
            val ledgerList = LedgerRepo.getAll()
            withContext(Dispatchers.Main){
                mPresenter.setAllCategoryList(list)
                mPresenter.clearLedgerList()
                mPresenter.setLedgerList(ArrayList(ledgerList))
                // Re-applies the account for lastAssetsId from the fresh list, so changes to that
                // account's icon show on this screen.
                assets.forEach { it ->
                    if (lastAssetsId != 0 && lastAssetsId == it.id){
                        setAssets(it)
                        return@forEach
                    }
                }
                // Refreshes the presenter's account list, so an account added meanwhile is offered.
                dealSelectedAssets(assets)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the tab index is taken from the new intent here; the account id is re-read from it
     * through updateAssetsId.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as updateAssetsId, see the new extras
        // instead of those from the launch intent.
        setIntent(intent)
        intent?.apply {
            index = this.getIntExtra("index",index)
            CoroutineScope(Dispatchers.IO).launch {
                val list = CategoryRepo.getAll()
                val assets = AssetRepo.getAll()
                withContext(Dispatchers.Main){
                    mPresenter.setAllCategoryList(list)
                    mPresenter.updateAssetsId()
                    assets.forEach(){
                        if(lastAssetsId == it.id){
                            setAssets(it)
                            return@forEach
                        }
                    }
                    // Runs after updateAssetsId, so updatePageSelect's own account lookup also
                    // uses the refreshed id.
                    updatePageSelect(index)
                    showPrivacyDialog()
                }
            }
        }
    }
    /**
     * 最简UI，无逻辑只有键盘页面
     */
    private fun showSimpleUI(){
        // In this mode only the scroll offset and isShowSoftKey follow the keyboard. The keypad
        // stays visible, and no remark history is requested.
        val helper = SoftKeyboardStateUtils(this, binding.root)
        helper.addSoftKeyboardStateListener(object :
            SoftKeyboardStateUtils.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                binding.parent.scrollTo(0,keyboardHeightInPx - Utils.dp2px(258f))
                isShowSoftKey = true
            }
            override fun onSoftKeyboardClosed() {
                binding.parent.scrollTo(0,0)
                isShowSoftKey = false
            }
        })
        binding.backImg.setOnClickListener {
            clickOperate()
            close()
        }
        binding.todayView.setOnClickListener {
            clickOperate()
            showDatePickerDialog()

        }
        binding.num0.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(0)
        }
        binding.num1.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(1)
        }
        binding.num2.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(2)
        }
        binding.num3.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(3)
        }
        binding.num4.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(4)
        }
        binding.num5.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(5)
        }
        binding.num6.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(6)
        }
        binding.num7.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(7)
        }
        binding.num8.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(8)
        }
        binding.num9.setOnClickListener {
            clickOperate()
            mPresenter.appendNum(9)
        }
        binding.dotText.setOnClickListener {
            clickOperate()
            mPresenter.appendDot()
        }
        binding.deleteImg.setOnClickListener {
            clickOperate()
            mPresenter.delete()
        }
        binding.addText.setOnClickListener {
            clickOperate()
            mPresenter.operate("+")
        }
        binding.reduceText.setOnClickListener {
            clickOperate()
            mPresenter.operate("-")
        }
        // Here the complete key calls mPresenter.complete. The account image has no picker, the
        // symbol has no handler and the tab images only toggle their selected state.
        binding.completeText.setOnClickListener {
            clickOperate()
            mPresenter.complete()
        }
        binding.changeWayImg.setOnClickListener {
            clickOperate()
            mPresenter.changeWay()
        }
        binding.subtitleText.setOnClickListener {
            clickOperate()
            mPresenter.changeWay()
        }
        binding.markBgView.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
        }
        binding.countText.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
        }
        binding.expenditureImg.setOnClickListener {
            clickOperate()
            updateTab(0)
        }
        binding.incomeImg.setOnClickListener {
            clickOperate()
            updateTab(1)
        }
        binding.accountImg.setOnClickListener {
            clickOperate()
        }
        binding.titleText.setOnClickListener {
            clickOperate()
        }
        binding.remarkText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int,) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                val str = binding.remarkText.text.toString()
                val length = str.length
                if(length > 100){
                    showSnackBar(0,"字太多记不住啦~")
                    s?.delete(100,length)
                }
            }
        })

        // The simple UI always starts on the expense tab, whatever the index extra says.
        updateTab(0)

    }
    override fun clearRemarkImg() {
        remarkImgList.clear()
    }

    override fun startCommentDialogActivity() {
    }

    override fun showPrivacyDialog() {
    }
    override fun loginSuccess() {
        // After login, the presenter is asked to query the user's categories from the app
        // database.
        mPresenter.queryUserCategory(AppDatabase.getDatabase())
    }
    override fun loadFinish() {
        close()
    }
    override fun onBackPressed() {
        close()
    }
    override fun close() {
        finish()
    }

    /**
     * 账户选择
     */
    var chooseAssetsDialog:WeakReference<ChooseAssetsDialog>? = null
    /**
     * Returns early while this dialog or the date picker is open, so repeated taps open only one
     * dialog at a time. A dialog dropped from its WeakReference reads as not showing.
     */
    private fun clickChooseAssets(){
        val isShowing = chooseAssetsDialog?.get()?.isShowing
        if(isShowing == true){
            return
        }
        val datePickDialogIsShowing = datePickerDialog?.get()?.isShowing
        if(datePickDialogIsShowing == true){
            return
        }
        val chooseDialog = ChooseAssetsDialog()
        val bundle = Bundle()
        // The dialog receives the current account id to mark as selected, together with the
        // presenter's account list.
        bundle.putInt("assetsId",assets.id)
        bundle.putParcelableArrayList("list",mPresenter.list)
        chooseDialog.arguments = bundle
        chooseDialog.listener = object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {

                chooseAssetsDialog?.get()?.dismiss()
                // Marks the pick as an explicit choice and stores its id, so later lookups in
                // updatePageSelect, onSelected and onEvent keep this account.
                isChangeAssets = true
                lastAssetsId = assets.id
                setAssets(assets)
            }
            override fun onClickAdd() {
                // Adding an account is handed to addAssetsIfAvailable inside a Main-dispatcher
                // coroutine, with the open dialog passed along.
                CoroutineScope(Dispatchers.Main).launch {
                    addAssetsIfAvailable(chooseDialog)
                }
            }
        }
        chooseAssetsDialog = WeakReference(chooseDialog)
        chooseDialog.show(supportFragmentManager)
    }

    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var isCertInit = false

    /**
     * 设置交易账户
     */
    override fun setAssets(assets: Assets){
        // Stores the account and loads its icon into accountImg; the default account drawable and
        // its name are also passed to glideLoadImageLocal.
        this.assets = assets
        Utils.glideLoadImageLocal(
            this,
            assets.icon,
            binding.accountImg,
            R.drawable.icon_account_default,
            "icon_account_default"
        )
    }

    private fun clickChooseSymbol(){
    }
    var datePickerDialog:WeakReference<DatePickerDialog>? = null
    /**
     * 日期选择
     */
    private fun showDatePickerDialog(){
        // Fills dateBean with today when nothing is set yet, so the dialog always receives a date.
        val cal = Calendar.getInstance()
        if(dateBean == null){
            dateBean = DateBean(cal[Calendar.YEAR],cal[Calendar.MONTH],cal[Calendar.DAY_OF_MONTH])
        }
        // Unlike clickChooseAssets, only this dialog's own visibility is checked here, not the
        // account dialog's.
        val isShowing = datePickerDialog?.get()?.isShowing
        if(isShowing == true){
            return
        }
        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType",0)
        bundle.putParcelable("date",dateBean)
        dialog.arguments = bundle
        dialog.listener = object : DatePickerDialog.DatePickerListener{
            override fun onSelectDate(date: DateBean) {
                datePickerDialog?.get()?.dismiss()
                dateBean = date
                // cal was taken when the dialog opened, so the picked date is compared with the
                // date at that moment.
                if(cal[Calendar.YEAR] == date.year && cal[Calendar.MONTH] == date.month && cal[Calendar.DAY_OF_MONTH] == date.day){
                    binding.todayText.text = "今天"
                }else{
                    // DateBean months are 0-based, so month 11 and day 3 show as 12.03.
                    val monthStr = if(date.month+1<10){"0${date.month+1}"} else {"${date.month+1}"}
                    val dayStr = if(date.day <10){"0${date.day}"} else {"${date.day}"}
                    binding.todayText.text = "$monthStr.$dayStr"
                }
            }
        }
        datePickerDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }
    /**
     * Only the selected state of the two tab images changes here; any index other than 0 selects
     * income.
     */
    private fun updateTab(index:Int){
        when(index){
            0 -> {
                with(binding){
                    expenditureImg.isSelected = true
                    incomeImg.isSelected = false
                }

            }
            else -> {
                with(binding){
                    expenditureImg.isSelected = false
                    incomeImg.isSelected = true
                }
            }
        }
    }

    /**
     * Called from initView, onNewIntent and onPageSelected. After loading accounts on IO, it
     * re-applies the account for lastAssetsId, requests remark history for this tab's category and
     * passes the tab and list to dealPageAssets.
     */
    private fun updatePageSelect(index:Int){
        this.index = index
        updateTab(this.index)
        CoroutineScope(Dispatchers.IO).launch {
            val assets = AssetRepo.getAll()
            withContext(Dispatchers.Main){
                assets.forEach(){
                    if(lastAssetsId != 0 && lastAssetsId == it.id){
                        setAssets(it)
                        return@forEach
                    }
                }
                mPresenter.getHistoryList(if (index == 0) category0 else category1)
                dealPageAssets(index, assets)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    private fun hideSoftKeyboard(){
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.remarkText.windowToken, 0)
    }
    override fun setText(text: String){
        binding.countText.text = text
    }
    override fun hideMarkList(){
        binding.markBgView.visibility = View.GONE
        binding.historyRemarkRecyclerView.visibility = View.GONE
    }
    override fun showMarkListIs(markList:ArrayList<String>){
        // History that arrives after the keyboard has closed is dropped, since
        // onSoftKeyboardClosed has already hidden the list.
        if(!isShowSoftKey)return
        binding.markBgView.visibility = View.VISIBLE
        binding.historyRemarkRecyclerView.visibility = View.VISIBLE
        // The whole list is replaced and redrawn on each call.
        adapter.historyMarkList = markList
        adapter.notifyDataSetChanged()
    }

    private fun prepareCurrency(){
        // Falls back to the system currency symbol when amountType has no matching currency, or
        // when that currency has no symbol.
        currency = LocalCurrencyList.getCurrency(amountType)
        binding.symbolText.text = currency?.symbol?:RateUtil.getSystemCurrencySymbol()
        amountTypeForBill = amountType
    }

    override fun setLedger(ledger: Ledger, isForceChange:Boolean){
        this.ledger = ledger
        ledgerId = ledger.id
        amountType = ledger.amountType
        // The currency is only re-derived when none is set yet or the change is forced, so an
        // edited bill's currency survives an ordinary ledger update.
        if(currency == null || isForceChange){
            prepareCurrency()
        }
        binding.titleText.text = ledger.name
        // Removes the first entry equal to the ledger and then inserts it at position 0, moving it
        // to the front.
        mPresenter.ledgerList.remove(ledger)
        mPresenter.ledgerList.add(0, ledger)
    }
    override fun setAllCategoryList(list: java.util.ArrayList<Category>) {
        // Builds fresh expense (0) and income (1) fragments on each call; both get the full
        // category list and categoryId.
        val listFragment:ArrayList<CategoryFragment> = ArrayList()
        listFragment.add(CategoryFragment.newInstance(0,categoryId,list))
        listFragment.add(CategoryFragment.newInstance(1,categoryId,list))
        if(binding.viewPager.adapter != null){
            // An existing BaseFragmentPagerAdapter is cleared through its clear method before the
            // pager's adapter is reset.
            if(binding.viewPager.adapter is BaseFragmentPagerAdapter){
                val adapter = binding.viewPager.adapter as BaseFragmentPagerAdapter
                adapter.clear(binding.viewPager)
            }
        }
        binding.viewPager.adapter = null
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild a fragment.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, listFragment)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Page changes, whether from a swipe or a tab click, go through updatePageSelect,
            // which keeps index in step with the pager.
            override fun onPageSelected(position: Int) {
                updatePageSelect(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Restores the current tab after the rebuild; for example, index is 1 when editing an
        // income bill.
        binding.viewPager.currentItem = index
    }
    override fun setWayText(text: String) {
        binding.subtitleText.text = text
    }

    override fun setRemarkText(text:String?) {
        binding.remarkText.setText(text)
        // Moves the cursor to the end so typing continues after the existing text; a null text
        // only clears the field.
        text?.apply {
            binding.remarkText.setSelection(this.length)
        }
    }

    fun deleteRemarkText(text:String){
        // Deletes a stored remark through the presenter, scoped to the category of the current
        // tab.
        mPresenter.deleteMark(text, if (index == 0) category0 else category1)
    }

    var remarkImgList:java.util.ArrayList<String> = ArrayList()

    override fun onSelected(type: Int, category: Category?) {
        if(type == 0){
            category0 = category
        }else{
            category1 = category
        }
        // On the first selection, the category bar slides in from below over 200ms. Later
        // selections find it visible and do not animate.
        if(binding.layout.visibility != View.VISIBLE){
            binding.layout.visibility = View.VISIBLE
            val animation =  TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f)
            animation.duration = 200
            animation.startOffset = 0
            animation.repeatCount = 0
            binding.layout.startAnimation(animation)
        }
        // Reloads accounts to re-apply lastAssetsId and asks for remark history for the tab shown.
        // With index 0 that is category0, even when the income fragment reported.
        CoroutineScope(Dispatchers.IO).launch {
            val list = AssetRepo.getAll()
            withContext(Dispatchers.Main){
                list.forEach { it ->
                    if(lastAssetsId != 0 && lastAssetsId == it.id){
                        setAssets(it)
                        return@forEach
                    }
                }
                mPresenter.getHistoryList(if (index == 0) category0 else category1)
            }
        }
    }

    override fun updateAssetsId() {
        // Same precedence as initView: the per-user stored account, overridden by the current
        // intent's assetsId extra.
        val userId = Configs.getInstance().decodeInt("userId", 0)
        lastAssetsId = Configs.getInstance().decodeInt("assetsId_$userId", 0)
        lastAssetsId = intent.getIntExtra("assetsId", lastAssetsId)
    }

    override fun clearCategory() {
        // Clears both tabs' picks; remark history requests then pass null until a fragment reports
        // again.
        category0 = null
        category1 = null
    }

    private fun showAutoLimitDialog(){
    }

}
