/*
 * Shows one transfer record. The bill passed in the intent goes to the presenter, which answers
 * through setBillInfo with the out, in and fee bills used to fill the layout. Delete asks for
 * confirmation and then hands the presenter's billList to deleteBill. Edit opens TransferActivity
 * with the current bill. While registered, each BillReloadEvent triggers a fresh load, and the
 * activity unregisters in onDestroy.
 */
package com.raldador.aibookkeeping.ui.transfer_detail

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.databinding.ActivityTransferDetailBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.transfer.TransferActivity
import com.raldador.aibookkeeping.ui.transfer_detail.TransferDetailContract.MyPresenter
import com.raldador.aibookkeeping.ui.transfer_detail.TransferDetailContract.MyView
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.utils.Utils
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 转账详情
 */
class TransferDetailActivity :
    BasePresenterActivity<MyPresenter, MyView>(),
    MyView {

    /**
     * Held weakly and used only to tell whether a confirm dialog is already showing.
     */
    private var confirmDialog: WeakReference<ConfirmDialog>? = null
    /**
     * Starts as the intent's "bill" extra and is replaced by the presenter's bill on each
     * setBillInfo, so later reloads and edits use the loaded version.
     */
    private var myBill: Bill? = null
    private lateinit var binding : ActivityTransferDetailBinding

    override fun getContentView(): View {
        binding = ActivityTransferDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): MyPresenter {
        return TransferDetailPresenter()
    }

    override fun initView() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.layoutTitle.ivBack.setOnClickListener {
            //返回按钮
            clickOperate()
            finish()
        }
        // Null when the extra is missing; it is passed to the presenter as is.
        myBill = intent.getParcelableExtra("bill")
        with(binding) {
            // 删除
            deleteText.setOnClickListener {
                clickOperate()
                showConfirmDialog()
            }
            // 修改
            editText.setOnClickListener {
                clickOperate()
                // 跳转去修改界面
                startTransferActivity()
            }
        }
        // The result comes back through setBillInfo.
        mPresenter.getBill(AppDatabase.getDatabase(), myBill)
    }

    // 接收通知回到主线程刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        CoroutineScope(Dispatchers.Main).launch {
            // Uses myBill, which after the first load holds the presenter's bill.
            mPresenter.getBill(AppDatabase.getDatabase(), myBill)
        }
    }

    /**
     * 弹窗提示框
     */
    private fun showConfirmDialog() {
        // Returns early while an earlier dialog still shows, so repeated taps open only one.
        if (confirmDialog?.get() != null && confirmDialog?.get()!!.isShowing) {
            //dialog正在显示
            return
        }
        val deleteConfirmDialog = ConfirmDialog()
        deleteConfirmDialog.listener = object : ConfirmDialog.ConfirmListener {

            //确定
            override fun onSure() {
                deleteConfirmDialog.dialog?.dismiss()
                // Deletes every bill the presenter loaded for this transfer (out, in and any fee),
                // not only myBill. isSyncError keeps its default of false.
                mPresenter.deleteBill(AppDatabase.getDatabase(), mPresenter.billList)
            }
        }
        confirmDialog = WeakReference(deleteConfirmDialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    override fun setBillInfo(billList: ArrayList<Bill>) {
        // If the presenter has no bill, only the error snackbar is shown and the layout stays as
        // it was.
        myBill = mPresenter.bill
        if (myBill == null) {
            showSnackBar(0, "出问题啦，请稍后再试~")
            return
        }
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        // Positions follow the contract (0 out, 1 in, 2 fee). getOrNull leaves a missing entry
        // null, so a transfer without a fee has commissionBill null.
        val fromBill : Bill? = billList.getOrNull(0)  //转出账单
        val toBill : Bill? = billList.getOrNull(1)  //转入账单
        val commissionBill : Bill? = billList.getOrNull(2) //手续费账单
        val fromSymbol: String = RateCacheHelper.getSymbolById(myBill?.amountType)
        // Taken from the out bill's currency and used only for the fee line.
        val toSymbol: String = RateCacheHelper.getSymbolById(fromBill?.amountType)
        // When the opened bill is itself the fee bill, the headline shows the out bill's amount.
        // For example, opening a fee of 2 on a transfer of 100 shows 100. A null search value is
        // read as "0".
        val myAmount = if (commissionBill != null && commissionBill.uuid == myBill?.uuid) {
            Utils.formatNumber(BigDecimal(fromBill?.search ?: "0"))
        } else {
            Utils.formatNumber(BigDecimal(myBill?.search ?: "0"))
        }

        Utils.glideLoadImageLocal(this@TransferDetailActivity, myBill?.categoryIcon, binding.categoryImg)
        binding.categoryText.text = myBill?.categoryName
        binding.timeText.text = Utils.getDateFromTimeMillis3(myBill?.fDate?:0L)
        // A missing side shows the placeholder text instead of an account name.
        binding.firstAssetsName.text = fromBill?.assetsName?:"不计入账户"
        binding.secondAssetsName.text = toBill?.assetsName?:"不计入账户"
        binding.amountText.text = if(myBill != null){ "$fromSymbol$myAmount" }else{ "${fromSymbol}0" }
        // Without a fee bill, the fee line shows zero with fromSymbol.
        binding.commissionAmount.text = if(commissionBill != null){
            "$toSymbol${Utils.formatNumber(BigDecimal(commissionBill.search?: "0"))}"
        }else{ "${fromSymbol}0" }
        if(myBill?.remark.isNullOrEmpty()){
            binding.remarkText.setTextColor(ContextCompat.getColor(this@TransferDetailActivity,R.color.color_grey5))
            binding.remarkText.text = "暂无备注内容呦~"
        }else{
            binding.remarkText.setTextColor(ContextCompat.getColor(this@TransferDetailActivity,R.color.color_black1))
            binding.remarkText.text = myBill?.remark.toString()
        }
        // Grows noteLayout from 0 to 550dp over one second, setting its height on every animation
        // frame.
        val animator = ValueAnimator.ofInt(0, Utils.dp2px(550F))
        animator.duration = 1000
        animator.addUpdateListener {
            val layoutParams = binding.noteLayout.layoutParams
            layoutParams.height = animator.animatedValue as Int
            binding.noteLayout.layoutParams = layoutParams
        }
        animator.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 传递bill对象，跳转到修改界面
     */
    private fun startTransferActivity() {
        val intent = Intent(this,TransferActivity::class.java)
        // Uses the same "bill" key this activity reads its own bill from.
        intent.putExtra("bill",myBill)
        startActivity(intent)
    }
}
