/*
 * Lets the user edit one bill inside a dialog. init reads the bill and the lists of choices from
 * the arguments, fills the text views, and wires each row to open a sub-dialog or the soft
 * keyboard. The sub-dialogs cover category, amount keypad, asset and date. Each callback writes
 * its result into myBill and refreshes the matching view. Nothing is saved here: the edited bill
 * goes to ConfirmListener.onSure only when the confirm text is tapped. Every opener returns early
 * while any of the four sub-dialogs is showing, so only one of them is open at a time.
 */
package com.raldador.aibookkeeping.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.databinding.LayoutEditInputBillBinding
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

class EditInputBillDialog : BaseDialogFragment<LayoutEditInputBillBinding>() {
    /**
     * Working bill that every sub-dialog callback changes in place; its remark is synced from
     * remarkText only on confirm.
     */
    private var myBill: Bill = Bill()
    private var ledgerList: ArrayList<Ledger> = ArrayList()
    private var assetsList: ArrayList<Assets> = ArrayList()
    private var expenditureList: ArrayList<Category> = ArrayList()
    private var incomeList: ArrayList<Category> = ArrayList()
    /**
     * The caller must set this before showing the dialog; if it is null, the close and confirm
     * taps run only clickOperate.
     */
    var listener: ConfirmListener? = null

    /**
     * Weak references let dismissed dialogs be collected; the guards treat a cleared reference as
     * a dialog that is not showing.
     */
    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null
    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    private var dateDialog: WeakReference<DatePickerDialog>? = null
    private var keyboardDialog: WeakReference<KeyboardDialog>? = null

    override val inflate: (LayoutInflater) -> LayoutEditInputBillBinding get() {
        return LayoutEditInputBillBinding::inflate
    }

    /**
     * Starts as the system currency symbol; init replaces it with the bill's own currency symbol
     * before any amount text is built.
     */
    private var symbol: String? = RateUtil.getSystemCurrencySymbol()

    /**
     * Argument keys must match what the caller puts in the bundle; a missing bundle or key leaves
     * an empty Bill or an empty list.
     */
    override fun init() {
        arguments?.let {
            // Wraps the parcelled bill with Bill's one-argument constructor, and uses a fresh Bill
            // when "bill" is absent.
            myBill = Bill(it.getParcelable<Bill>("bill") ?: Bill())
            ledgerList = it.getParcelableArrayList("ledgerList") ?: ArrayList()
            assetsList = it.getParcelableArrayList("assetsList") ?: ArrayList()
            expenditureList = it.getParcelableArrayList("expenditureList") ?: ArrayList()
            incomeList = it.getParcelableArrayList("incomeList") ?: ArrayList()
        }
        // Runs after the arguments are read, so the amount is shown in the bill's own currency
        // rather than the system one.
        symbol = LocalCurrencyList.getSymbol(myBill.amountType)

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        setDialogCancelable(false)
        setDimAmount(0F)
        setHeight(-1)
        // The sign comes from isExpense and search must hold a numeric string. For example, an
        // expense with search "12.5" and symbol "¥" shows "-¥" followed by formatNumber's output.
        if (myBill.isExpense) {
            binding.typeText.text = "[支出]-" + myBill.categoryName
            binding.amountText.text =
                ("-" + symbol + Utils.formatNumber(BigDecimal(myBill.search)))
        } else {
            binding.typeText.text = "[收入]-" + myBill.categoryName
            binding.amountText.text =
                ("+" + symbol + Utils.formatNumber(BigDecimal(myBill.search)))
        }
        binding.timeText.text = Utils.getDateFromTimeMillis3(myBill.fDate)
        // Shows the "not counted in an account" label when the bill has no asset name.
        binding.assetText.text = myBill.assetsName ?: "不计入账户"
        binding.accountNameText.text = myBill.ledgerName
        binding.remarkText.setText(myBill.remark)

        binding.closeImg.setOnClickListener {
            clickOperate()
            listener?.close()
        }
        // The remark is read only here, so text typed into remarkText is not part of myBill until
        // confirm.
        binding.sureText.setOnClickListener {
            clickOperate()
            myBill.remark = binding.remarkText.text.toString()
            listener?.onSure(myBill)
        }

        binding.view1.setOnClickListener {
            clickOperate()
            clickChooseCategory()
        }
        // Hides the system keyboard first so it does not overlap the custom keypad, then swaps the
        // formatted amount for the edit field with its cursor at the end.
        binding.view2.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.amountText.visibility = View.GONE
            binding.amountEdit.visibility = View.VISIBLE
            binding.amountEdit.requestFocus()
            binding.amountEdit.setSelection(binding.amountEdit.text.length)
            showKeyboardDialog()
        }
        binding.view4.setOnClickListener {
            clickOperate()
            clickChooseAssets()
        }
        binding.view5.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }
        binding.view6.setOnClickListener {
            clickOperate()
            showSoftInput(binding.remarkText)
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }

    /**
     * Uses amountEdit's window token, which is this dialog's window, so the remark field's
     * keyboard is hidden too.
     */
    private fun hideSoftKeyboard() {
        val imm =
            requireActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.amountEdit.windowToken, 0)
    }

    private fun hideKeyboard() {
        hideSoftKeyboard()
        binding.amountText.visibility = View.VISIBLE
        binding.amountEdit.visibility = View.GONE
    }

    /**
     * The same four guards appear in every opener; returning early keeps a second tap from
     * stacking another sub-dialog.
     */
    private fun showKeyboardDialog() {
        if (dateDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        val dialog = KeyboardDialog()
        val bundle = Bundle()
        // An empty search is passed as "0", so the keypad always starts from a number.
        bundle.putString(
            "amount",
            if (TextUtils.isEmpty(myBill.search)) "0" else myBill.search
        )
        bundle.putBoolean("isAllowMinus", true)
        dialog.arguments = bundle
        dialog.listener = object : KeyboardDialog.ChooserListener {
            // setEquation mirrors the keypad's current expression into amountEdit and keeps the
            // cursor at the end.
            override fun setEquation(equation: String) {
                binding.amountEdit.setText(equation)
                binding.amountEdit.setSelection(equation.length)
            }

            override fun setAmount(num: BigDecimal) {
                // Stores the evaluated result as a string, which the BigDecimal constructor below
                // parses back when the display is rebuilt.
                myBill.search = num.toString()
                if (myBill.isExpense) {
                    binding.amountText.text =
                        ("-" + symbol + Utils.formatNumber(BigDecimal(myBill.search)))
                } else {
                    binding.amountText.text =
                        ("+" + symbol + Utils.formatNumber(BigDecimal(myBill.search)))
                }
            }

            override fun complete() {
                keyboardDialog?.get()?.dismiss()
            }

            // Restores the text/edit swap however the keypad closes, whether by complete or by any
            // other dismissal.
            override fun onDismiss() {
                hideKeyboard()
            }
        }
        keyboardDialog = WeakReference(dialog)
        keyboardDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    private fun clickChooseCategory() {
        if (dateDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        // A null categoryId becomes -1 so the chooser still receives a Category for the current
        // selection.
        val mCategory = Category(
            myBill.categoryId ?: -1, myBill.categoryName, myBill.categoryIcon, myBill.isExpense
        )
        val dialog = ChooseCategoryDialog()
        val bundle = Bundle()
        // Index 0 means expense and 1 means income, the same convention setCategory and
        // startManagerCategoryActivity use for type.
        val index = if (myBill.isExpense) 0 else 1
        bundle.putInt("index", index)
        bundle.putParcelableArrayList("expenditureList", expenditureList)   // 支出
        bundle.putParcelableArrayList("incomeList", incomeList)   //收入
        bundle.putParcelable("category", mCategory)
        dialog.arguments = bundle
        dialog.listener = object : ChooseCategoryDialog.ChooserListener {
            override fun onSelected(type: Int, category: Category?) {
                chooseCategoryDialog?.get()?.dismiss()
                setCategory(type, category)
            }

            // The category list is sent as JSON. This dialog's own expenditureList and incomeList
            // are not refreshed after categories are managed.
            override fun onClickAdd(type: Int) {
                startManagerCategoryActivity(type)
                chooseCategoryDialog?.get()?.dismiss()
            }
        }
        chooseCategoryDialog = WeakReference(dialog)
        chooseCategoryDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * The type picks which list is sent: 0 sends expenditureList, and any other value sends
     * incomeList.
     */
    private fun startManagerCategoryActivity(type: Int) {
        val intent = Intent(requireActivity, ManagerCategoryActivity::class.java)
        val categoryList = if (type == 0) expenditureList else incomeList
        val categoryJson = Gson().toJson(categoryList)
        intent.putExtra("categoryJson", categoryJson)
        intent.putExtra("type", type)
        requireActivity.startActivity(intent)
    }

    /**
     * Type 0 makes the bill an expense. A null category still flips the type but keeps the old
     * name and icon, and the amount sign is redrawn to match.
     */
    private fun setCategory(type: Int, category: Category?) {
        myBill.isExpense = type == 0
        category?.let {
            myBill.categoryId = it.id
            myBill.categoryName = it.name
            myBill.categoryIcon = it.icon
        }
        if (myBill.isExpense) {
            binding.typeText.text = "[支出]-" + myBill.categoryName
            binding.amountText.text =
                ("-" + symbol + Utils.formatNumber(BigDecimal(myBill.search)))
        } else {
            binding.typeText.text = "[收入]-" + myBill.categoryName
            binding.amountText.text =
                ("+" + symbol + Utils.formatNumber(BigDecimal(myBill.search)))
        }
    }

    private fun clickChooseAssets() {
        if (dateDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        val dialog = ChooseAssetsDialog()
        val bundle = Bundle()
        // The current assetsId is passed so the chooser can mark the selected account.
        bundle.putInt("assetsId", myBill.assetsId)
        bundle.putParcelableArrayList("list", assetsList)
        dialog.arguments = bundle
        dialog.listener = object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {
                chooseAssetsDialog?.get()?.dismiss()
                setAsset(assets)
            }

            // The activity is started from the sub-dialog's own activity; assetsList here is not
            // reloaded afterwards.
            override fun onClickAdd() {
                chooseAssetsDialog?.get()?.dismiss()
                dialog.startActivity(Intent(dialog.requireActivity, AddAssetActivity::class.java))
            }
        }
        chooseAssetsDialog = WeakReference(dialog)
        chooseAssetsDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * Replacing the name means the display no longer falls back to the "not counted in an account"
     * label.
     */
    private fun setAsset(assets: Assets) {
        myBill.assetsId = assets.id
        myBill.assetsName = assets.accountName
        binding.assetText.text = myBill.assetsName
    }

    /**
     * Changes symbol and the ledger fields, but amountText is not redrawn here, so the new symbol
     * appears on the next amount or category update.
     */
    private fun setLedgerInfo(ledger: Ledger) {
        symbol = LocalCurrencyList.getSymbol(ledger.amountType)
        myBill.ledgerId = ledger.id
        myBill.ledgerName = ledger.name
        binding.accountNameText.text = myBill.ledgerName
    }

    /**
     * The calendar is built from fDate before the guards. Only year, month and date are replaced
     * later, so the bill keeps its time of day.
     */
    private fun showDatePickerDialog() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = myBill.fDate
        val dateBean = DateBean(
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE]
        )
        if (dateDialog?.get()?.isShowing == true) return
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (keyboardDialog?.get()?.isShowing == true) return
        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", 0)
        bundle.putParcelable("date", dateBean)
        dialog.arguments = bundle
        dialog.listener = object : DatePickerDialog.DatePickerListener {
            // Reuses the captured calendar, so the new fDate keeps the original hours, minutes and
            // seconds.
            override fun onSelectDate(date: DateBean) {
                dateDialog?.get()?.dismiss()
                calendar[Calendar.YEAR] = date.year
                calendar[Calendar.MONTH] = date.month
                calendar[Calendar.DATE] = date.day
                myBill.fDate = calendar.timeInMillis
                binding.timeText.text = Utils.getDateFromTimeMillis3(myBill.fDate)
            }
        }
        dateDialog = WeakReference(dialog)
        dateDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * Focuses the field first so the input method has a view to attach to.
     */
    private fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        val imm =
            requireActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * 回调接口
     */
    interface ConfirmListener {
        /**
         * close passes no bill, so the caller gets no edits; onSure receives the same myBill
         * instance this dialog changed.
         */
        fun close()
        fun onSure(myBill: Bill)
    }

}
