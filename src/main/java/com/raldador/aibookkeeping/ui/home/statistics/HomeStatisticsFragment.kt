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
     * Held weakly so this fragment does not keep a dismissed dialog alive. A null or cleared
     * reference simply means no picker is open.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null

    /**
     * 是否展开排行
     */
    private var isExpandRank: Boolean = false

    /**
     * Delivered on the main thread whatever thread posts the event, because loadData results end
     * up driving views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        getVm().loadData()
    }

    override fun initViews() {
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // a previous initViews call already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        ViewUtils.expandTouchView(binding.tvExpendOrIncome, 20)
        ViewUtils.expandTouchView(binding.ivTimeLeft, 5)
        ViewUtils.expandTouchView(binding.ivTimeRight, 5)

        binding.categoryRankRecycler.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                // Vertical scrolling is disabled so the rank list does not consume vertical drags
                // itself.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        categoryRankAdapter = CategoryRankAdapter(requireActivity())
        binding.categoryRankRecycler.adapter = categoryRankAdapter

        initListener()
        initLiveData()

        getVm().loadData()
    }

    private fun initLiveData() {
        getVm().topDataLD.observe(this) { ui ->
            binding.tvExpendOrIncome.text = ui.expendOrIncomeTip
            binding.tvTotalTip.text = ui.titleTip
            binding.tvTotal.text = ui.titleNumber
            binding.tvBalance.text = ui.balance

            binding.btnMonth.isSelected = ui.isMonth
            binding.btnYear.isSelected = ui.isMonth.not()
            binding.tvTimeYear.text = ui.yearStr

            // An empty month string hides the month label, leaving only the year.
            if (ui.monthStr.isNullOrEmpty()) {
                binding.tvTimeMonth.visibility = View.GONE
            } else {
                binding.tvTimeMonth.visibility = View.VISIBLE
                binding.tvTimeMonth.text = ui.monthStr
            }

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

        getVm().pieDataLD.observe(this) { ui ->

            refreshViewTopAndPieBlock(ui)
        }

        getVm().everyDayChartLD.observe(this) { data ->
            if (data == null) {
                binding.llEveryDay.visibility = View.GONE
                return@observe
            } else {
                binding.llEveryDay.visibility = View.VISIBLE
            }

            val (xList, yList, isExpenditure) = data

            binding.chartEveryDay.setColumnList(xList, yList, isExpenditure)
        }

        getVm().monthChartLD.observe(this) { data ->
            val (xList, dataList) = data
            binding.chartMonth.setColumnList(xList, dataList)
        }
    }

    private fun initListener() {
        binding.btnMonth.setOnClickListener {
            getVm().loadData(isMonth = true)
        }

        binding.btnYear.setOnClickListener {
            getVm().loadData(isMonth = false)
        }

        binding.ivTimeLeft.setOnClickListener {
            getVm().loadData(isSubYear = true)
        }

        binding.ivTimeRight.setOnClickListener {
            getVm().loadData(isAddYear = true)
        }

        binding.tvTimeMonth.setOnClickListener {
            clickDatePicker()
        }

        binding.tvTimeYear.setOnClickListener {
            clickDatePicker()
        }

        binding.llRankSpread.setOnClickListener {
            isExpandRank = !isExpandRank

            // Falls back to an empty UI object when no pie data has arrived yet, so toggling
            // before the first load still redraws without a null check.
            val pieAndRankData = getVm().pieDataLD.value ?: HomeStatPieAndRankUI()

            refreshViewTopAndPieBlock(pieAndRankData)
        }

        binding.tvExpendOrIncome.setOnClickListener {
            getVm().loadData(isExpenditure = true)
        }
    }

    private fun refreshViewTopAndPieBlock(pieAndRankData: HomeStatPieAndRankUI) {
        val rankList = pieAndRankData.categoryRankList

        binding.pieStatistics.setExpend(pieAndRankData.isExpend)
        binding.pieStatistics.setText1(pieAndRankData.pieText1)
        binding.pieStatistics.setText2(pieAndRankData.pieText2)
        binding.pieStatistics.setItems(pieAndRankData.pieListData)

        categoryRankAdapter?.apply {
            setExpenditure(pieAndRankData.isExpend)
            setMaxAmount(pieAndRankData.maxAmount)
            setLedger(null)
            setCategoryRankList(rankList)

            // A full refresh, because the type, the maximum amount and the whole list can all
            // change together.
            notifyDataSetChanged()
        }

        // With five rows or fewer there is nothing to fold, so the toggle is hidden. isExpandRank
        // keeps its value for the next longer list.
        if (rankList.size <= 5) {
            binding.llRankSpread.visibility = View.GONE
        } else if (isExpandRank) {
            binding.llRankSpread.visibility = View.VISIBLE
            binding.expandText.text = "收起"
            // The collapse arrow is the expand icon turned 180 degrees, rebuilt as a new bitmap on
            // every redraw.
            val bitmap = BitmapUtil.rotate180(requireContext().resources, R.drawable.icon_expand)
            binding.expandImg.setImageBitmap(bitmap)
        } else {
            binding.llRankSpread.visibility = View.VISIBLE
            binding.expandText.text = "展开"
            binding.expandImg.setImageResource(R.drawable.icon_expand)

            var indexRange = 0 until 5

            val newRankList = mutableListOf<ArrayList<Bill>>()

            for (i in indexRange) {
                val bill = if (i in rankList.indices) rankList[i] else arrayListOf()
                newRankList.add(bill)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews. Without it, the bus would keep delivering
        // reload events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    private fun clickDatePicker() {
        // Returns early while a picker from an earlier tap is still showing, so repeated taps on
        // the month or year labels never stack a second dialog.
        if (datePickerDialog?.get()?.isShowing == true) return

        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", getVm().dateType)
        bundle.putParcelable("date", getVm().date)
        bundle.putInt("startMonthDay", 1)
        bundle.putBoolean("isShowYear", false)
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            // Intermediate picks reload the statistics at once, so the page follows the picker
            // before the user confirms.
            override fun onTempDate(date: DateBean) {
                getVm().loadData(date = date)
            }

            // The final pick closes the dialog itself and then loads the same date that a
            // temporary pick would.
            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                getVm().loadData(date = date)
            }

            override fun changeType(dateType: Int) {}
        })
        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(parentFragmentManager)
    }
}
