/*
 * Shows the bills parsed from an imported file, taken from MyApplication.inputBillInfo, as a
 * selectable list and passes the chosen ones to InputBillVM. initViews gives the import info to
 * the view model and asks it to refresh the list. The billListLD observer then fills the adapter,
 * selects every bill by uuid and updates the summary line. Importing goes through vm.sureInput,
 * while inputCategoryLD opens a notice dialog that either files bills under an "other" category or
 * creates categories, and finishLD closes the screen with RESULT_OK. Selection lives in the
 * adapter's selectedPosition, and selectedChange must run after every change so isSelected and the
 * totals stay in step with it.
 */
package com.raldador.aibookkeeping.ui.input_bill

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseVMActivity
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.InputBillInfo
import com.raldador.aibookkeeping.databinding.ActivityInputBillBinding
import com.raldador.aibookkeeping.ui.views.InputNoticeDialog2
import com.raldador.aibookkeeping.ui.views.MyClickSpan
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.MyImageSpan
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.aibookkeeping.utils.toast
import java.lang.ref.WeakReference

class InputBillActivity : BaseVMActivity<ActivityInputBillBinding, InputBillVM>() {
    private var mAdapter: InputDetailAdapter? = null
    private var inputBillInfo: InputBillInfo? = null
    /**
     * True only when selectedChange found every bill in vm.list selected; it decides whether the
     * select-all button clears or fills the selection.
     */
    private var isSelected = false
    /**
     * Held weakly so the activity does not keep a dismissed dialog alive; it is also used to see
     * whether a dialog is already showing.
     */
    private var dialog2: WeakReference<InputNoticeDialog2>? = null

    override fun initViews() {
        inputBillInfo = MyApplication.inputBillInfo
        // Without file info or at least one parsed bill, the screen gets no title, adapter,
        // listeners or observers.
        if (inputBillInfo?.fileInfo == null || inputBillInfo?.list.isNullOrEmpty()) return

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "导入账单"
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }
        mAdapter = InputDetailAdapter(this)
        binding.recycler.adapter = mAdapter
        binding.recycler.layoutManager = LinearLayoutManager(this)

        binding.selectAllText.setOnClickListener {
            clickOperate()
            // Both branches clear first, so the selection ends up either empty or exactly
            // allPosition, whatever was selected before.
            if (isSelected) {
                mAdapter?.selectedPosition?.clear()
            } else {
                mAdapter?.selectedPosition?.clear()
                mAdapter?.allPosition?.let { allPosition -> mAdapter?.selectedPosition?.addAll(allPosition) }
            }
            mAdapter?.notifyDataSetChanged()
            selectedChange()
        }
        binding.inputText.setOnClickListener {
            clickOperate()
            vm.sureInput(inputBillInfo?.fileInfo, getSelectedList())
        }
        // Observers are registered first; then the view model receives the import info before it
        // is asked to refresh.
        initLiveDate()
        vm.setBaseInfo(inputBillInfo)
        vm.refreshBillList(true)
    }

    private fun initLiveDate() {
        // Each emitted list resets the selection to every bill, so a refresh discards any manual
        // deselection.
        vm.billListLD.observe(this) {
            mAdapter?.expenditureList = vm.expenditureList
            mAdapter?.incomeList = vm.incomeList
            mAdapter?.ledgerList = vm.ledgerList
            mAdapter?.assetsList = vm.assetsList
            mAdapter?.allPosition?.clear()
            it.forEach { bill ->
                mAdapter?.allPosition?.add(bill.uuid)
            }
            // The adapter gets a copy in list but the emitted list itself in billInfoList.
            mAdapter?.list = ArrayList(it)
            mAdapter?.billInfoList = it
            mAdapter?.selectedPosition?.clear()
            mAdapter?.allPosition?.let { allPosition -> mAdapter?.selectedPosition?.addAll(allPosition) }
            mAdapter?.notifyDataSetChanged()
            selectedChange()
        }
        vm.inputCategoryLD.observe(this) {
            showNoticeDialog(it.selectedList, it.hashMap, it.type)
        }
        vm.finishLD.observe(this) {
            close()
        }
    }

    /**
     * Keeps vm.list order and matches by uuid; with a null adapter the check is never true, so the
     * result is empty.
     */
    private fun getSelectedList(): ArrayList<Bill> {
        val list = ArrayList<Bill>()
        vm.list.forEach {
            if (true == mAdapter?.selectedPosition?.contains(it.uuid)) {
                // This mutates the shared Bill objects in vm.list, not copies. Marked synced before
                // the upload; saveBill clears the flag again when the upload fails.
                it.isSync = true
                list.add(it)
            }
        }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showNoticeDialog(
        selectedList: ArrayList<Bill>,
        hashMap: HashMap<String, ArrayList<Bill>>,
        type: Int
    ) {
        // Rejects a second dialog while one is still showing, for example after a quick double
        // tap.
        if (dialog2?.get()?.isShowing == true) {
            toast("你点太快啦！")
            return
        }
        val dialog = InputNoticeDialog2()
        val bundle = Bundle()
        // The map is passed as Serializable and the category lists as Parcelable lists.
        bundle.putSerializable("hashMap", hashMap)
        bundle.putParcelableArrayList("expenditureList", vm.expenditureList)
        bundle.putParcelableArrayList("incomeList", vm.incomeList)
        bundle.putInt("type", type)
        dialog.arguments = bundle
        dialog.listener = object : InputNoticeDialog2.NoticeListener {
            override fun selectFirst(map: HashMap<String, ArrayList<Bill>>) {
                dialog2?.get()?.dismiss()
                // Only type 0 lets the first choice import directly; for every other type, both
                // choices go to createCategory.
                if (type == 0) {
                    selectedList.forEach {
                        val otherCategory = if (it.isExpense) {
                            vm.getOtherCategory()
                        } else {
                            vm.getOtherCategoryIncome()
                        }
                        // && binds tighter than ||, so a bill is reassigned when it has the
                        // "other" id with a different name, or its id is 0 or null; a bill with
                        // categoryId 0 and expense flag set gets the expense "other" category.
                        if (it.categoryId == otherCategory?.id && it.categoryName != otherCategory?.name
                            || it.categoryId == 0 || it.categoryId == null) {
                            it.categoryId = otherCategory?.id
                            it.categoryName = otherCategory?.name
                            it.categoryIcon = otherCategory?.icon
                        }
                    }
                    vm.sureInput(inputBillInfo?.fileInfo, selectedList)
                } else {
                    vm.createCategory(inputBillInfo?.fileInfo, selectedList, map, type)
                }
            }

            override fun selectSecond(map: HashMap<String, ArrayList<Bill>>) {
                dialog2?.get()?.dismiss()
                vm.createCategory(inputBillInfo?.fileInfo, selectedList, map, type)
            }
        }
        // The local val dialog still holds the dialog here, so get() cannot return null before
        // show.
        dialog2 = WeakReference(dialog)
        // Refreshes the list on dismiss so category changes made through the dialog show up.
        dialog2?.get()?.setOnDismiss {
            mAdapter?.notifyDataSetChanged()
        }
        dialog2?.get()?.show(supportFragmentManager!!)
    }

    /**
     * Recomputes counts, totals and the select-all label from vm.list; an empty list leaves
     * selectedAll true, so the button reads "取消全选".
     */
    fun selectedChange() {
        var exSize = 0
        var inSize = 0
        var outRMB = "0"
        var inRMB = "0"
        var selectedAll = true
        vm.list.forEach {
            // An unselected bill clears selectedAll and is skipped, as return@forEach acts like
            // continue; with a null adapter the check gives null, not false, so the bill is
            // counted.
            if (mAdapter?.selectedPosition?.contains(it.uuid) == false) {
                selectedAll = false
                return@forEach
            }
            val rmb = Utils.toRMBString(it.search, it.amountType)
            if (it.isExpense) {
                exSize++
                outRMB = Utils.addSameCurrency(outRMB, rmb)
            } else {
                inSize++
                inRMB = Utils.addSameCurrency(inRMB, rmb)
            }
        }
        outRMB = Utils.toCurrencyString(outRMB, RateUtil.getSystemCurrencyAmountId())
        inRMB = Utils.toCurrencyString(inRMB, RateUtil.getSystemCurrencyAmountId())
        isSelected = selectedAll
        binding.selectAllText.text =
            if (isSelected) "取消全选"
            else "全选"

        setText(
            RateUtil.getSystemCurrencySymbol(),
            exSize.toString(),
            CalUtil.text(outRMB),
            inSize.toString(),
            CalUtil.text(inRMB)
        )
    }

    private fun setText(
        unit: String?,
        exSize: String,
        outRMB: String,
        inSize: String,
        inRMB: String
    ) {
        // The currency symbol is put before each amount, so its length is added to the amount
        // spans below.
        val symbolLength = if (TextUtils.isEmpty(unit)) 0 else unit!!.length
        val unitString = if (TextUtils.isEmpty(unit)) "" else unit
        val noticeString = String.format(
            getString(R.string.input_bill_notice),
            exSize,
            unitString + outRMB,
            inSize,
            unitString + inRMB
        )
        val spannableString = SpannableString(noticeString)
        var drawable = ContextCompat.getDrawable(this, R.drawable.icon_notice)
        if (drawable != null) {
            drawable.setBounds(0, 0, Utils.dp2px(20f), Utils.dp2px(20f));
        }
        var span = MyImageSpan(drawable)
        // The image span replaces the first two characters of the notice text with the notice
        // icon.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Offsets follow the fixed layout of the notice text: counts and amounts are highlighted
        var start = 8
        var end = start + exSize.length
        var color = ContextCompat.getColor(this, R.color.color_red10)
        spannableString.setSpan(
            object : MyClickSpan(color, false) {},
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each field starts 4 characters after the previous one ends: with exSize "12" the count
        // covers 8–10, and with symbol "¥" and outRMB "30.00" the amount covers 14–20.
        start = end + 4
        end = start + outRMB.length + symbolLength
        spannableString.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(
                    this@InputBillActivity,
                    R.color.color_red10
                ), false
            ) {},
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        start = end + 4
        end = start + inSize.length
        spannableString.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(
                    this@InputBillActivity,
                    R.color.color_red10
                ), false
            ) {},
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        start = end + 4
        end = start + inRMB.length + symbolLength
        spannableString.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(
                    this@InputBillActivity,
                    R.color.color_red10
                ), false
            ) {},
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the click spans receive touches on this TextView.
        binding.allText.movementMethod = LinkMovementMethod.getInstance()
        binding.allText.setHintTextColor(Color.TRANSPARENT)
        binding.allText.text = spannableString
    }

    fun close() {
        // Returns RESULT_OK with an empty Intent to whichever activity started this one for a
        // result.
        setResult(RESULT_OK, Intent())
        finish()
    }
}
