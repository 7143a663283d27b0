/*
 * Shows one asset's bills and totals for a week, month or year, and lets the user step between
 * periods or pick one from a dialog. Every period change ends in presenterDealResult. It cancels
 * any pending load, reads all assets from AssetRepo on the IO dispatcher, and passes them to the
 * presenter on the main thread together with the current asset, detailType and date. Results come
 * back through setBaseInfo, the view-contract callback, which fills the adapter and repaints the
 * header. The arrow buttons, picker callbacks and bus events all share the mutable date and
 * detailType fields, and initView must run first because it sets date, assets and adapter.
 */
package com.raldador.aibookkeeping.ui.asset_detail

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LocalAssetList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.databinding.ActivityAssetDetailBinding
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.edit_asset.EditAssetActivity
import com.raldador.aibookkeeping.ui.views.DatePickerDialog
import com.raldador.aibookkeeping.utils.Utils
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class AssetDetailActivity :
    BasePresenterActivity<AssetDetailContract.MyPresenter, AssetDetailContract.MyView>(),
    AssetDetailContract.MyView {

    /**
     * Starts as the "assets" intent extra and is replaced whenever setBaseInfo receives a fresh
     * copy, so later reloads send the latest record to the presenter.
     */
    lateinit var assets: Assets
    private lateinit var binding: ActivityAssetDetailBinding
    private lateinit var adapter: AssetDetailAdapter
    /**
     * Changed in place by the arrow handlers. The month is zero-based as in Calendar, where 0 is
     * January.
     */
    lateinit var date: DateBean // 时间
    /**
     * The when blocks treat any value other than 1 or 2 as year. It starts at 2, so the screen
     * opens on the current month.
     */
    private var detailType = 2 // 1 周、2 月、3 年
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * The weak reference does not keep the picker alive. It is read only to avoid opening a second
     * picker while one is showing.
     */
    var datePickerDialog: WeakReference<DatePickerDialog>? = null
    /**
     * The SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * run. onDestroy cancels the whole scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Only the newest load should reach the presenter, so each presenterDealResult call cancels
     * this job before starting another.
     */
    private var loadJob: Job? = null

    override fun setPresenter(): AssetDetailContract.MyPresenter {
        return AssetDetailPresenter()
    }

    override fun getContentView(): View {
        binding = ActivityAssetDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reloads the current period the same way a period change does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        presenterDealResult(date, detailType)
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 注册页面回调
        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val data = result.data
                // The editor closes this screen by returning type 2 in its result Intent. Any
                // other type, a cancel or a null Intent leaves the screen open.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val operateType = data.getIntExtra("type", 0)
                    if (operateType == 2) {
                        finish()
                    }
                }
            }
        val calendar = Calendar.getInstance()
        // Opens on today's date, using Calendar's zero-based month.
        date = DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
        // Without an "assets" extra, the rest of setup is skipped: no adapter, no listeners and no
        // first load.
        val sTemp = intent.getParcelableExtra<Assets>("assets") ?: return
        assets = sTemp
        adapter = AssetDetailAdapter(this, this, supportFragmentManager,detailType)
        binding.detailRecycler.adapter = adapter
        binding.detailRecycler.layoutManager = LinearLayoutManager(this)
        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.editText.setOnClickListener {
            clickOperate()
            startEditAssetActivity()
        }

        binding.monthTitle.setOnClickListener {
            clickOperate()
            detailType = 2
            presenterDealResult(date, 2)
        }

        binding.yearTitle.setOnClickListener {
            clickOperate()
            detailType = 3
            presenterDealResult(date, 3)
        }

        binding.previousImg.setOnClickListener {
            clickOperate()
            // Week mode first snaps to the start of the week, then goes back 7 days, borrowing
            // days from the previous month. For example, if getThisMonthMaxDay gives 28 for
            // February, a week starting 3 March becomes 3 + 28 - 7 = 24 February.
            when (detailType) {
                1 -> {   // 按周
                    val calendar = Utils.getWeekFirstDay(date)
                    date.year = calendar.get(Calendar.YEAR)
                    date.month = calendar.get(Calendar.MONTH)
                    date.day = calendar.get(Calendar.DATE)
                    if (date.day > 7) {
                        date.day -= 7
                    } else if (date.month > 0) {  // 月份不为1月
                        date.month -= 1
                        date.year = date.year
                        date.day =
                            date.day + Utils.getThisMonthMaxDay(date.year, date.month) - 7
                    } else if (date.year > 2010) {
                        // January moves back to December of the previous year. In January 2010 no
                        // branch runs, so the period stays where it was and is simply reloaded.
                        date.month = 11
                        date.year = date.year - 1
                        date.day =
                            date.day + Utils.getThisMonthMaxDay(date.year, date.month) - 7
                    }
                }
                // The result always lands on day 1 of the previous month, and January 2010 is the
                // lower limit.
                2 -> {
                    if (date.month > 0) {  // 月份不为1月
                        date.month -= 1
                        date.year = date.year
                        date.day = 1
                    } else if (date.year > 2010) {
                        date.month = 11
                        date.year = date.year - 1
                        date.day = 1
                    }
                }
                else -> {
                    // Moves to 1 January of the previous year, with 2010 as the floor.
                    if (date.year > 2010) {
                        date.year = date.year - 1
                        date.month = 0
                        date.day = 1
                    }
                }
            }
            // Stops before reloading if the date ended up before 2010, for example when the week
            // start from getWeekFirstDay already lies in 2009.
            if (date.year < 2010) {
                return@setOnClickListener
            }
            updateDate(date, detailType)
        }

        binding.nextImg.setOnClickListener {
            clickOperate()
            when (detailType) {
                1 -> {   // 按周
                    // Works like the previous-week step in reverse. For example, a week starting
                    // 24 February in a 28-day month fails the check below (24 > 21), so it becomes
                    // 24 - 28 + 7 = 3 March.
                    val calendar = Utils.getWeekFirstDay(date)
                    date.year = calendar.get(Calendar.YEAR)
                    date.month = calendar.get(Calendar.MONTH)
                    date.day = calendar.get(Calendar.DATE)
                    // True when adding 7 still stays inside the current month.
                    if (date.day <= Utils.getThisMonthMaxDay(date.year, date.month) - 7) {
                        date.day += 7
                    } else if (date.month < 11) { // 月份不为12月
                        date.day =
                            date.day - Utils.getThisMonthMaxDay(date.year, date.month) + 7
                        date.month += 1
                        date.year = date.year
                    } else if (date.year < 2029) {
                        // A December week start rolls into January of the next year, but only
                        // while the year is below 2029.
                        date.day =
                            date.day - Utils.getThisMonthMaxDay(date.year, date.month) + 7
                        date.month = 0
                        date.year = date.year + 1
                    }
                }
                2 -> {  // 按月
                    // Moves to day 1 of the next month, and December 2029 is the upper limit.
                    if (date.month < 11) { // 月份不为12月
                        date.month += 1
                        date.year = date.year
                        date.day = 1
                    } else if (date.year < 2029) {
                        date.month = 0
                        date.year = date.year + 1
                        date.day = 1
                    }
                }
                else -> {
                    // Moves to 1 January of the next year, with 2029 as the ceiling.
                    if (date.year < 2029) {
                        date.year = date.year + 1
                        date.month = 0
                        date.day = 1
                    }
                }
            }
            // Stops before reloading if the date ended up after 2029.
            if (date.year > 2029) {
                return@setOnClickListener
            }
            updateDate(date, detailType)
        }

        binding.tvTimeYear.setOnClickListener {
            clickOperate()
            // The year label and the month label both open the same picker.
            clickDatePicker()
        }

        binding.tvTimeMonth.setOnClickListener {
            clickOperate()
            clickDatePicker()
        }

        // First load, for today's month, since detailType starts at 2.
        presenterDealResult(date, detailType)
    }

    private fun startEditAssetActivity() {
        val intent = Intent(this, EditAssetActivity::class.java)
        // isAdd false opens the editor on this existing asset. The launcher registered in initView
        // handles its result.
        intent.putExtra("isAdd", false)
        intent.putExtra("assets", assets)
        intentActivityResultLauncher.launch(intent)
    }

    /**
     * Stores the reloaded asset and sets the tab highlight for the current detailType. It then
     * copies the period and figures into the adapter before notifyDataSetChanged, so every row is
     * drawn from the same values.
     */
    override fun setBaseInfo(
        assets: Assets,
        billList: ArrayList<Bill>,
        total: BigDecimal,
        expenditure: BigDecimal,
        income: BigDecimal
    ) {
        this.assets = assets
        when (detailType) {
            1 -> {
                // Week mode clears both tab highlights and leaves the time labels unchanged.
                setWeekInfo()
            }
            2 -> {
                setMonthInfo()
            }
            else -> {
                setYearInfo()
            }
        }
        // The adapter reads detailType and date from these fields. It does not use the type it was
        // created with.
        adapter.detailType = detailType
        adapter.date = date
        adapter.assets = assets
        adapter.total = total
        adapter.expenditure = expenditure
        adapter.income = income
        adapter.billInfoList = billList
        adapter.notifyDataSetChanged()

        Utils.glideLoadImageLocal(
            this,
            assets.icon,
            binding.assetImg,
            R.drawable.icon_account_default,
            "icon_account_default"
        )
        binding.assetName.text = assets.accountName
        binding.remarkText.text =
            if (TextUtils.isEmpty(assets.remark)) "${assets.name}余额" else assets.remark
        // 设置资产卡片边框显示颜色
        val backGround = binding.bgView.background as GradientDrawable
        // The stroke width is 1dp converted to pixels, and LocalAssetList picks the colour per
        // asset. The cast above throws ClassCastException if bgView's background is not a
        // GradientDrawable.
        backGround.setStroke(Utils.dp2px(1f), ContextCompat.getColor(this ,LocalAssetList.getIconStrokeColor(assets)))
    }

    private fun setWeekInfo() {
        binding.monthTitle.isSelected = false
        binding.yearTitle.isSelected = false
    }

    private fun setMonthInfo() {
        binding.monthTitle.isSelected = true
        binding.yearTitle.isSelected = false
        val year = date.year
        val month = date.month
        // Zero-based month plus one, so month 0 shows "1月".
        binding.tvTimeMonth.text = "${month + 1}月"
        binding.tvTimeYear.text = "$year"
    }

    private fun setYearInfo() {
        binding.monthTitle.isSelected = false
        binding.yearTitle.isSelected = true
        val month = date.month
        // Year mode also refreshes the month label, so it stays in step with date.
        binding.tvTimeMonth.text = "${month + 1}月"
        binding.tvTimeYear.text = "${date.year}"
    }

    override fun onDestroy() {
        // The scope is cancelled first, so a load still in flight cannot call the presenter for a
        // destroyed screen.
        uiScope.cancel()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The single entry point for a period change: it stores both values and reloads. Callers often
     * pass the date object that this.date already holds.
     */
    fun updateDate(date: DateBean, detailType: Int) {
        this.date = date
        this.detailType = detailType
        presenterDealResult(date, detailType)
    }

    private fun clickDatePicker() {
        // A tap while the picker is already showing is ignored.
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        val picker = DatePickerDialog()
        val bundle = Bundle()
        // The picker receives the current type and date through its arguments under the keys
        // "dateType" and "date".
        bundle.putInt("dateType", detailType)
        bundle.putParcelable("date", date)
        picker.arguments = bundle
        picker.listener = object : DatePickerDialog.DatePickerListener {
            // Fires as the wheels scroll, so each step starts a reload that cancels the one before
            // it.
            override fun onTempDate(date: DateBean) {
                // 滚动日期时更新上层显示
                val result = resetDate(date)
                updateDate(result, detailType)
            }

            override fun onSelectDate(bean: DateBean) {
                picker.dialog?.dismiss()
                val result = resetDate(bean)
                updateDate(result, detailType)
            }

            // Reloads the unchanged date under the type chosen in the dialog.
            override fun changeType(dateType: Int) {
                detailType = dateType
                updateDate(date, detailType)
            }
        }
        datePickerDialog = WeakReference(picker)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Compares the chosen date with today. If both fall in the same period, it returns today's
     * date instead, and otherwise it returns the choice unchanged. Year mode checks the year first
     * and then the month start, so it swaps in today only when the month also matches. For
     * example, with today 15 May 2024, picking a day in May 2024 returns 15 May, while picking
     * March 2024 keeps the choice.
     */
    private fun resetDate(current: DateBean): DateBean {
        val calendar = Calendar.getInstance()
        val target = DateBean(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE]
        )
        when (detailType) {
            3 -> {
                val current1 = Utils.getCustomFirstDayYear(current, 1)
                val target1 = Utils.getCustomFirstDayYear(target, 1)
                if (current1.get(Calendar.YEAR) != target1.get(Calendar.YEAR)) {
                    return current
                }
                val current2 = Utils.getCustomFirstDayMonth(current, 1)
                val target2 = Utils.getCustomFirstDayMonth(target, 1)
                if (current2.get(Calendar.YEAR) == target2.get(Calendar.YEAR)
                    && current2.get(Calendar.MONTH) == target2.get(Calendar.MONTH)
                    && current2.get(Calendar.DATE) == target2.get(Calendar.DATE)
                ) {
                    return target
                }
                return current
            }
            2 -> {
                val current2 = Utils.getCustomFirstDayMonth(current, 1)
                val target2 = Utils.getCustomFirstDayMonth(target, 1)
                if (current2.get(Calendar.YEAR) == target2.get(Calendar.YEAR)
                    && current2.get(Calendar.MONTH) == target2.get(Calendar.MONTH)
                    && current2.get(Calendar.DATE) == target2.get(Calendar.DATE)
                ) {
                    return target
                }
                return current
            }
            else -> {
                val current3 = Utils.getWeekFirstDay(current)
                val target3 = Utils.getWeekFirstDay(target)
                if (current3.get(Calendar.YEAR) == target3.get(Calendar.YEAR)
                    && current3.get(Calendar.MONTH) == target3.get(Calendar.MONTH)
                    && current3.get(Calendar.DATE) == target3.get(Calendar.DATE)
                ) {
                    return target
                }
                return current
            }
        }
    }

    private fun presenterDealResult(date: DateBean, detailType: Int) {
        // 如果内部类不加this就代表当前检查是自己协程的，而不是外部类的
        loadJob?.cancel()
        // The read runs on IO inside the main-thread scope, and only the presenter call switches
        // back to Main. The list is copied into an ArrayList because dealResult takes one.
        loadJob = uiScope.launch(Dispatchers.IO) {
            val assets = AssetRepo.getAll()
            val mList: ArrayList<Assets> = ArrayList(assets)
            withContext(Dispatchers.Main) {
                // The local list named assets shadows the field, so the label is needed to pass
                // the activity's current asset.
                mPresenter.dealResult(mList, this@AssetDetailActivity.assets, detailType, date)
            }
        }
    }
}
