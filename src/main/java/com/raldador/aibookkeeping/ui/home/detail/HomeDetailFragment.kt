/*
 * Shows the bill list for a chosen period, with income, expense and balance totals, all fed by
 * HomeDetailVM through LiveData. initViews registers for EventBus, wires the amount-masking
 * toggle, the adapter and the pull-to-refresh layout, attaches observers and then asks for the
 * first list. The observers push each new value into the views. mLoadState, set by the refresh and
 * load-more gestures, decides which refresh indicator is finished and whether the list scrolls.
 * The confirm and date dialogs are held weakly so that a second tap does not open a duplicate
 * while one is showing.
 */
package com.raldador.aibookkeeping.ui.home.detail

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.base.BaseVMFragment
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.transfer_detail.TransferDetailActivity
import com.raldador.aibookkeeping.ui.views.BillListAdapter
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.ui.views.DatePickerDialog
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class HomeDetailFragment :
        BaseVMFragment<com.raldador.aibookkeeping.databinding.FragmentHomeDetailBinding, HomeDetailVM>() {

    /**
     * Weak reference, so this field alone does not keep a dismissed dialog alive; a cleared
     * referent counts as no dialog in showDeleteDialog.
     */
    private var confirmDialog: WeakReference<ConfirmDialog>? = null//弹框获取  DialogFragment
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var mAdapter: BillListAdapter? = null

    /**
     * Never reset after a list arrives, so later lists from any other trigger take the same branch
     * in the billList observer.
     */
    private var mLoadState = 0 // 记录刷新加载状态。0-初始化；1-刷新；2-加载更多

    override fun initViews() {
        // The check stops a second registration if initViews runs again before onDestroyView has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val showAmount = Configs.getInstance().decodeBool("showAmount", true)

        binding.ivEye.isSelected = showAmount
        ViewUtils.expandTouchView(binding.ivEye, 20)
        binding.ivEye.setOnClickListener {
            // The new state is the opposite of the icon's current selection, e.g. selected (shown)
            // becomes false (masked).
            val showAmount: Boolean = !binding.ivEye.isSelected
            // Saved before the refresh calls below because each of them reads this flag again to
            // choose between the value and the mask.
            Configs.getInstance().encode("showAmount", showAmount)
            binding.ivEye.isSelected = showAmount

            // Passing null while masked is harmless, since the refresh functions then ignore the
            // argument and write asterisks.
            refreshExpend(if (showAmount) vm.expendLD.value else null)
            refreshIncome(if (showAmount) vm.incomeLD.value else null)
            refreshBalance(if (showAmount) vm.balanceLD.value else null)

        }

        //设置recyclerView
        mAdapter = BillListAdapter(requireActivity())
        // The adapter asks whether a bill is in the view model's edit list to decide how to draw
        // that row.
        mAdapter?.setCheckBillEditListener { bill ->
            vm.editBillList.contains(bill)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // No item animator, so replacing the whole list redraws rows without change
            // animations.
            itemAnimator = null
        }
        binding.recyclerView.adapter = mAdapter

        //刷新加载配置
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        //刷新加载监听
        binding.refreshLayout.setOnRefreshListener {
            mLoadState = 1
            // Pull-down sets the third argument; load-more below sets the second. Both record the
            // gesture first so the observer can close the matching indicator.
            vm.refreshBillList(false, null, true, false, null, null, null)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mLoadState = 2
            vm.refreshBillList(false, true, null, false, null, null, null)
        }

        initClickListener()
        initLiveDate()

        // First load, flagged with true, requested only after all observers are attached.
        vm.refreshBillList(true)
    }

    /**
     * With masking on the argument is ignored and six asterisks are shown; otherwise the text is
     * the amount, blank when it is null.
     */
    private fun refreshBalance(amount: String? = null) {
        if (Configs.getInstance().decodeBool("showAmount", true)) {
            binding.tvBalance.text = amount
        } else {
            binding.tvBalance.text = "******"
        }
    }

    private fun refreshIncome(amount: String? = null) {
        if (Configs.getInstance().decodeBool("showAmount", true)) {
            binding.tvIncome.text = amount
        } else {
            binding.tvIncome.text = "******"
        }
    }

    /**
     * Same as refreshBalance but masks with nine asterisks.
     */
    private fun refreshExpend(amount: String? = null) {
        if (Configs.getInstance().decodeBool("showAmount", true)) {
            binding.tvExpend.text = amount
        } else {
            binding.tvExpend.text = "*********"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        refresh()
    }

    /**
     * prepareData runs before the list is reloaded, as it does for each BillReloadEvent.
     */
    fun refresh(isFirst: Boolean = false) {
        vm.prepareData()
        vm.refreshBillList(isFirst)
    }

    private fun initLiveDate() {
        vm.dateLD.observe(viewLifecycleOwner) { d ->
            val ym = d.first
            val md = d.second
            binding.tvTimeMonth.text = md
            binding.tvTimeYear.text = ym
        }

        vm.incomeLD.observe(viewLifecycleOwner) { v ->
            refreshIncome(v)
        }

        vm.expendLD.observe(viewLifecycleOwner) { v ->
            refreshExpend(v)
        }

        vm.balanceLD.observe(viewLifecycleOwner) { v ->
            refreshBalance(v)
        }

        vm.billListLD.observe(viewLifecycleOwner) { list ->
            when (mLoadState) {
                1 -> {
                    // Delay of 0 ms closes the header at once; state 0 (initial load) finishes
                    // nothing.
                    binding.refreshLayout.finishRefresh(0)
                }

                2 -> {
                    binding.refreshLayout.finishLoadMore(0)
                }
            }
            // The adapter always receives the full list and redraws every row.
            mAdapter?.billInfoList = list
            mAdapter?.notifyDataSetChanged()
        }

        vm.scrollToPosLD.observe(viewLifecycleOwner) { pos ->
            if (mLoadState == 2) {
                binding.recyclerView.scrollToPosition(pos)
            }
        }
    }

    private fun initClickListener() {
        mAdapter?.setOnItemLongClickListener { bill, symbol ->
            showDeleteDialog(bill, symbol)
        }

        // In edit mode a tap toggles the bill's membership in the edit list. Otherwise a non-zero
        // categoryId opens AccountActivity, categoryId 0 with one of the two transfer names opens
        // TransferDetailActivity, and a null categoryId or any other name does nothing.
        mAdapter?.setOnItemClickListener { bill, edit ->
            if (edit) {
                //处理编辑逻辑
                vm.addOrRemoveFromEditBillList(bill)
            } else {
                //处理点击逻辑
                //只有显示对应的账户等信息的时候才能点击
                if (bill.categoryId != null && bill.categoryId != 0) {
                    BizEvent.senMingXiAccountClick()
                    startActivity(Intent(requireContext(), AccountActivity::class.java).apply {
                        putExtra("bill", bill)
                    })
                } else if (bill.categoryId != null && bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                    //内部转账、手续费跳转转账详情页
                    BizEvent.senMingXiAccountClick()
                    startActivity(
                        Intent(
                            requireContext(), TransferDetailActivity::class.java
                        ).apply {
                            putExtra("bill", bill)
                        })
                }
            }
        }

        binding.tvTimeMonth.setOnClickListener {
            clickDatePicker()
        }

        binding.tvTimeYear.setOnClickListener {
            clickDatePicker()
        }

        binding.ivTimeLeft.setOnClickListener {
            // The left arrow sends the same request as load-more, but mLoadState is left as it
            // was.
            vm.refreshBillList(false, true, null, false, null, null, null)
        }

        binding.ivTimeRight.setOnClickListener {
            vm.refreshBillList(false, null, true, true, null, null, null)
        }
    }

    private fun clickDatePicker() {
        // A new dialog is built only when none exists, its referent was collected, or it is no
        // longer showing.
        if (datePickerDialog == null || datePickerDialog?.get() == null || !datePickerDialog?.get()!!.isShowing) {
            val tempDatePickerDialog = DatePickerDialog()
            val bundle = Bundle()
            bundle.putInt("dateType", 2)
            bundle.putParcelable("date", vm.date)
            // Falls back to 1 as the month start day when the view model has no ledger.
            bundle.putInt("startMonthDay", vm.ledger?.monthStartTime ?: 1)
            bundle.putBoolean("isShowYear", false)
            tempDatePickerDialog.arguments = bundle
            tempDatePickerDialog.listener = object : DatePickerDialog.DatePickerListener {
                // Both the provisional and the final choice reload the list for the picked date;
                // only the final one dismisses the dialog and reports the event.
                override fun onTempDate(date: DateBean) {
                    vm.refreshBillList(false, null, null, false, null, targetDate = date, null)
                }

                override fun onSelectDate(date: DateBean) {
                    tempDatePickerDialog.dialog?.dismiss()
                    BizEvent.sendDetailTimeSelClick(vm.detailType)
                    vm.refreshBillList(false, null, null, false, null, targetDate = date, null)
                }

                override fun changeType(dateType: Int) {
                    // A type change reloads with targetDetailType and leaves the date untouched.
                    vm.refreshBillList(false, null, null, false, null, null, targetDetailType = dateType)
                }

            }
            datePickerDialog = WeakReference(tempDatePickerDialog)
            datePickerDialog?.get()?.show(parentFragmentManager)
        }
    }

    //长按删除账单
    private fun showDeleteDialog(bill: Bill, symbol: String) {

        if (confirmDialog == null || confirmDialog?.get() == null || !confirmDialog?.get()!!.isShowing) {
            // Any rows marked for editing are unmarked before the delete prompt appears.
            vm.editBillList.clear()
            val tempConfirmDialog = ConfirmDialog()
            val bundle = Bundle()
            bundle.putString("content", "确认删除账单吗？")
            bundle.putString("sureText", "确认")
            bundle.putString("cancelText", "取消")
            tempConfirmDialog.arguments = bundle

            tempConfirmDialog.listener = object : ConfirmDialog.ConfirmListener {
                override fun onSure() {
                    tempConfirmDialog.dialog?.dismiss()
                    // The dialog is dismissed first, then the view model deletes the bill through
                    // the app database.
                    vm.deleteBill(AppDatabase.getDatabase(), bill)
                }

                override fun onCancel() {
                    super.onCancel()
                    tempConfirmDialog.dialog?.dismiss()
                }

                // The edit button only closes the prompt here.
                override fun onEdit() {
                    super.onEdit()
                    tempConfirmDialog.dialog?.dismiss()
                }
            }

            confirmDialog = WeakReference(tempConfirmDialog)
            confirmDialog?.get()?.show(parentFragmentManager)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        //取消注册eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * Named forms of the three codes stored in mLoadState.
         */
        const val LOAD_STATE_INIT = 0
        const val LOAD_STATE_REFRESH = 1
        const val LOAD_STATE_MORE = 2
    }

}
