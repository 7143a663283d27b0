/*
 * Shows bill statistics: a summary header, a pie chart with a category ranking list, a per-day
 * column chart and a month chart, all drawn from LiveData published by HomeStatisticsVM. User
 * actions are turned into vm.loadData calls with different flags. These actions are the month and
 * year buttons, the previous and next arrows, the expense or income toggle, and dates picked in
 * DatePickerDialog. The observers then redraw the views. A BillReloadEvent on the EventBus also
 * triggers a reload. The rank list shows five rows unless expanded; that state lives only in this
 * fragment and is reapplied to the latest pie data.
 */
package com.raldador.aibookkeeping.ui.home.statistics

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMFragment
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.databinding.FragmentHomeStatisticsBinding
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.home.statistics.child.CategoryRankAdapter
import com.raldador.aibookkeeping.ui.views.DatePickerDialog
import com.raldador.aibookkeeping.utils.BitmapUtil
import com.raldador.aibookkeeping.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class HomeStatisticsFragment : BaseVMFragment<FragmentHomeStatisticsBinding, HomeStatisticsVM>() {

    private var categoryRankAdapter: CategoryRankAdapter? = null
    /**
     * A weak reference does not stop the dialog from being collected; it is only read to skip
     * opening a second picker while one is showing.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null

    /**
     * 是否展开排行
     */
    private var isExpandRank: Boolean = false

    /**
     * Delivered on the main thread and reloads with the default loadData arguments; registration
     * is in initViews and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        vm.loadData()
    }

    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, so the check matters if
        // initViews runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        ViewUtils.expandTouchView(binding.tvExpendOrIncome, 20)
        ViewUtils.expandTouchView(binding.ivTimeLeft, 5)
        ViewUtils.expandTouchView(binding.ivTimeRight, 5)

        // Vertical scrolling is turned off so the rank list never scrolls by itself.
        binding.categoryRankRecycler.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        categoryRankAdapter = CategoryRankAdapter(requireActivity())
        binding.categoryRankRecycler.adapter = categoryRankAdapter

        initListener()
        // Observers use viewLifecycleOwner, so they stop receiving updates once the fragment's
        // view is destroyed.
        initLiveData()

        vm.loadData()
    }

    private fun initLiveData() {
        vm.topDataLD.observe(viewLifecycleOwner) { ui ->
            binding.tvExpendOrIncome.text = ui.expendOrIncomeTip
            binding.tvTotalTip.text = ui.titleTip
            binding.tvTotal.text = ui.titleNumber
            binding.tvBalance.text = ui.balance

            binding.btnMonth.isSelected = ui.isMonth
            // The two buttons always hold opposite selected states.
            binding.btnYear.isSelected = ui.isMonth.not()
            binding.tvTimeYear.text = ui.yearStr

            // When monthStr is null or empty, only the year label stays visible.
            if (ui.monthStr.isNullOrEmpty()) {
                binding.tvTimeMonth.visibility = View.GONE
            } else {
                binding.tvTimeMonth.visibility = View.VISIBLE
                binding.tvTimeMonth.text = ui.monthStr
            }

            // Only the header image and the pill background change with the expense flag; both
            // branches set the same button drawables.
            if (ui.isExpend) {
                binding.bgTop.setImageResource(R.color.yellow_main)
                binding.llExpendIncome.setBackgroundResource(R.drawable.shape_rect_yellow_f9d_radius35)
                binding.btnMonth.setBackgroundResource(R.drawable.icon_expenditure_select)
                binding.btnYear.setBackgroundResource(R.drawable.icon_income_select)
            } else {
                binding.bgTop.setImageResource(R.color.green_b3e)
                binding.llExpendIncome.setBackgroundResource(R.drawable.shape_rect_green_f9e_radius35)
                binding.btnMonth.setBackgroundResource(R.drawable.icon_expenditure_select)
                binding.btnYear.setBackgroundResource(R.drawable.icon_income_select)
            }
        }

        vm.pieDataLD.observe(viewLifecycleOwner) { ui ->

            refreshViewTopAndPieBlock(ui)
        }

        vm.everyDayChartLD.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                binding.llEveryDay.visibility = View.GONE
                return@observe
            } else {
                binding.llEveryDay.visibility = View.VISIBLE
            }

            val (xList, yList, isExpenditure) = data

            binding.chartEveryDay.setColumnList(xList, yList, isExpenditure)
        }

        vm.monthChartLD.observe(viewLifecycleOwner) { data ->
            val (xList, dataList) = data
            binding.chartMonth.setColumnList(xList, dataList)
        }
    }

    private fun initListener() {
        binding.btnMonth.setOnClickListener {
            vm.loadData(isChangeMonthYear = true)
        }

        binding.btnYear.setOnClickListener {
            vm.loadData(isChangeMonthYear = false)
        }

        binding.ivTimeLeft.setOnClickListener {
            vm.loadData(isDatePre = true)
        }

        binding.ivTimeRight.setOnClickListener {
            vm.loadData(isDateNext = true)
        }

        binding.tvTimeMonth.setOnClickListener {
            clickDatePicker()
        }

        binding.tvTimeYear.setOnClickListener {
            clickDatePicker()
        }

        binding.llRankSpread.setOnClickListener {
            // Toggles the local expand state and redraws from the last published pie data, or from
            // an empty HomeStatPieAndRankUI if none has arrived yet; no reload is made.
            isExpandRank = !isExpandRank

            val pieAndRankData = vm.pieDataLD.value ?: HomeStatPieAndRankUI()

            refreshViewTopAndPieBlock(pieAndRankData)
        }

        binding.tvExpendOrIncome.setOnClickListener {
            vm.loadData(isChangeExpendIncome = true)
        }
    }

    /**
     * Called from both the pie observer and the expand toggle, so the current expand state is
     * applied to whatever data is shown.
     */
    private fun refreshViewTopAndPieBlock(pieAndRankData: HomeStatPieAndRankUI) {
        val rankList = pieAndRankData.categoryRankList

        binding.pieStatistics.isExpend = pieAndRankData.isExpend
        binding.pieStatistics.text1 = pieAndRankData.pieText1
        binding.pieStatistics.text2 = pieAndRankData.pieText2
        binding.pieStatistics.items = pieAndRankData.pieListData

        // The adapter first receives the full list; the collapsed branch below replaces it with a
        // shorter copy.
        categoryRankAdapter?.apply {
            isExpenditure = pieAndRankData.isExpend
            maxAmount = pieAndRankData.maxAmount
            ledger = null
            categoryRankList = rankList

            notifyDataSetChanged()
        }

        // Example: with 3 categories all 3 rows show and the toggle is hidden; with 8 categories,
        // collapsed shows the first 5 and expanded shows all 8.
        if (rankList.size <= 5) {
            binding.llRankSpread.visibility = View.GONE
        } else if (isExpandRank) {
            binding.llRankSpread.visibility = View.VISIBLE
            binding.expandText.text = "收起"
            val bitmap = BitmapUtil.rotate180(requireContext().resources, R.drawable.icon_expand)
            binding.expandImg.setImageBitmap(bitmap)
        } else {
            binding.llRankSpread.visibility = View.VISIBLE
            binding.expandText.text = "展开"
            binding.expandImg.setImageResource(R.drawable.icon_expand)

            // Builds a five-entry copy from the first five categories; any index outside rankList
            // would get an empty list.
            var indexRange = 0 until 5

            val newRankList = mutableListOf<ArrayList<Bill>>()

            for (i in indexRange) {
                val bill = if (i in rankList.indices) rankList[i] else arrayListOf()
                newRankList.add(bill)
            }
            categoryRankAdapter?.categoryRankList = ArrayList(newRankList)
            categoryRankAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Pairs with the registration in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    private fun clickDatePicker() {
        // Returns early while the previous dialog still exists and is showing.
        if (datePickerDialog?.get()?.isShowing == true) return

        val dialog = DatePickerDialog()
        val bundle = Bundle()
        // Passes the view model's current date type and date, so the picker opens on the period
        // being displayed.
        bundle.putInt("dateType", vm.getDateType())
        bundle.putParcelable("date", vm.getDate())
        bundle.putInt("startMonthDay", 1)
        bundle.putBoolean("isShowYear", false)
        dialog.arguments = bundle
        dialog.listener = object : DatePickerDialog.DatePickerListener {
            // Reloads on each provisional date without closing the dialog; onSelectDate dismisses
            // first, then reloads.
            override fun onTempDate(date: DateBean) {
                vm.loadData(targetDate = date)
            }

            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                vm.loadData(targetDate = date)
            }

            // Type changes reported by the picker are ignored.
            override fun changeType(dateType: Int) {}
        }
        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(parentFragmentManager)
    }
}
