/*
 * A transfer screen in which two asset rows each hold an amount in that asset's currency, plus a
 * commission, a date and a remark. The row the user last typed into (mEditFlag) is the source. The
 * other row's amount is recomputed by converting between the two assets' currency ids and rounding
 * to two decimals. Number input goes through a keyboard dialog, asset choice and date go through
 * their own dialogs, and all three are held by weak references. When a bill arrives in the intent,
 * the presenter loads it and fills the fields back through setInfo. setAssetsUi redraws the rows
 * from the fields, so it runs after every field change.
 */
package com.raldador.aibookkeeping.ui.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.databinding.ActivityTransferBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.views.ChooseAssetsDialog
import com.raldador.aibookkeeping.ui.views.DatePickerDialog
import com.raldador.aibookkeeping.ui.views.KeyboardDialog
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferActivity : BasePresenterActivity<TransferContract.MyPresenter, TransferContract.MyView>(),
    TransferContract.MyView {
    private lateinit var binding: ActivityTransferBinding
    /**
     * Held weakly so a dismissed dialog can be collected; these references are only read to check
     * isShowing or to dismiss.
     */
    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    var keyboardDialog: WeakReference<KeyboardDialog>? = null
    var datePickerDialog: WeakReference<DatePickerDialog>? = null

    private var firstAssets: Assets? = null
    private var secondAssets: Assets? = null
    /**
     * Amounts are in the currency of the matching asset. Once set through the keyboard or by
     * conversion, they carry scale 2 (HALF_UP).
     */
    private var firstAmount: BigDecimal = BigDecimal.ZERO
    private var secondAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Stored exactly as the keyboard reports it, without rounding, and always labelled with the
     * first row's currency symbol.
     */
    private var commissionAmount: BigDecimal = BigDecimal.ZERO
    private lateinit var dateBean: DateBean

    /**
     * 当前是编辑第一行还是第二行
     */
    private var mEditFlag: Int = EDIT_FLAG_NONE

    /**
     * Kept so onDestroy can cancel an asset load still running in its standalone Main scope.
     */
    private var loadAssetsJob: Job? = null

    /**
     * A missing asset falls back to the system currency symbol, matching the id fallback in the
     * amount-type getters below.
     */
    private fun getFirstSymbol(): String = if (this.firstAssets == null) RateUtil.getSystemCurrencySymbol()
    else RateCacheHelper.getSymbolById(getFirstAmountType())

    private fun getSecondSymbol(): String = if (this.secondAssets == null) RateUtil.getSystemCurrencySymbol()
    else RateCacheHelper.getSymbolById(getSecondAmountType())

    /**
     * A null asset counts as the system currency id, so conversion still runs when only one side
     * has been chosen.
     */
    private fun getFirstAmountType(): Int = firstAssets?.amountType ?: RateUtil.getSystemCurrencyAmountId()

    private fun getSecondAmountType(): Int = secondAssets?.amountType ?: RateUtil.getSystemCurrencyAmountId()


    override fun getContentView(): View {
        binding = ActivityTransferBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // An asset passed in by the caller is preselected for the first row.
        this.firstAssets = intent.getParcelableExtra("firstAssets")

        val bill = intent.getParcelableExtra<Bill>("bill")
        if (bill != null) {
            // setInfo reads mPresenter.mBillList, so it relies on the presenter having filled that
            // list from this bill.
            mPresenter.dealTransfer(AppDatabase.getDatabase(), bill)
        }

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "转账"

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based and is stored that way; setDateUi adds 1 only for display.
        dateBean = DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        setAssetsUi()

        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        // Assets, amounts and the edit flag are swapped together so the typed amount stays the
        // conversion source. Row one typed (FIRST) moves to row two and becomes SECOND. Nothing is
        // reconverted, because both amounts simply trade places.
        binding.changeImg.setOnClickListener {
            clickOperate()

            val temp = firstAssets
            firstAssets = secondAssets
            secondAssets = temp
            val tm = firstAmount
            firstAmount = secondAmount
            secondAmount = tm
            mEditFlag = when (mEditFlag) {
                EDIT_FLAG_FIRST -> EDIT_FLAG_SECOND
                EDIT_FLAG_SECOND -> EDIT_FLAG_FIRST
                else -> mEditFlag
            }
            setAssetsUi()
        }

        binding.firstAssetView.setOnClickListener {
            clickOperate()
            clickChooseAssets(0)
        }

        binding.secondAssetView.setOnClickListener {
            clickOperate()
            clickChooseAssets(1)
        }

        // Swaps the formatted label for the raw edit field with the caret at the end, then opens
        // the number keyboard. The keyboard's onDismiss calls hideKeyboard, which swaps them back.
        binding.firstTransferText.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.firstTransferText.visibility = View.GONE
            binding.firstTransferAmount.visibility = View.VISIBLE
            binding.firstTransferAmount.requestFocus()
            binding.firstTransferAmount.setSelection(binding.firstTransferAmount.text.length)
            showKeyboardDialog(0)
        }

        binding.secondTransferText.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.secondTransferText.visibility = View.GONE
            binding.secondTransferAmount.visibility = View.VISIBLE
            binding.secondTransferAmount.requestFocus()
            binding.secondTransferAmount.setSelection(binding.secondTransferAmount.text.length)
            showKeyboardDialog(1)
        }

        binding.commissionView.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.commissionText.visibility = View.GONE
            binding.commissionAmount.visibility = View.VISIBLE
            binding.commissionAmount.requestFocus()
            binding.commissionAmount.setSelection(binding.commissionAmount.text.length)
            showKeyboardDialog(2)
        }

        binding.dateText.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }

        // Caps the remark at 100 characters: pasting 120 runs delete(100, 120). The delete fires
        // this watcher again, but the length is then 100, so it stops.
        binding.remarkText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = binding.remarkText.text.toString().length
                if (length > 100) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(100, length)
                }
            }
        })
        binding.remarkText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.remarkText.setSelection(binding.remarkText.text.length)
            }
        }

        // Sends the field values rather than the edit texts, so the amounts are those last set by
        // setAmount or by conversion.
        binding.transferText.setOnClickListener {
            mPresenter.transfer(
                AppDatabase.getDatabase(), firstAssets, secondAssets, firstAmount, secondAmount,
                commissionAmount, binding.remarkText.text, dateBean
            )
        }
    }

    /**
     * type 0 fills the first row, any other value fills the second. It returns without loading if
     * any of the three dialogs is showing.
     */
    private fun clickChooseAssets(type: Int) {
        if (keyboardDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        if (datePickerDialog?.get()?.isShowing == true) return

        // The asset list is read on the IO dispatcher, and the dialog is built back on Main. The
        // presenter's getAssets receives both current selections along with the full list.
        loadAssetsJob = CoroutineScope(Dispatchers.Main).launch {
            val assetsList = withContext(Dispatchers.IO) {
                ArrayList(AssetRepo.getAll())
            }
            val chooseAssetsDialog = ChooseAssetsDialog()
            val args = Bundle()
            args.putParcelableArrayList("list", mPresenter.getAssets(assetsList, firstAssets, secondAssets))
            args.putBoolean("isRemarkFirst", true)
            chooseAssetsDialog.arguments = args
            chooseAssetsDialog.listener = object : ChooseAssetsDialog.ChooserListener {

                override fun onSelected(assets: Assets) {
                    this@TransferActivity.chooseAssetsDialog?.get()?.dismiss()

                    if (type == 0) {
                        firstAssets = assets
                    } else {
                        secondAssets = assets
                    }

                    // Reconverts the row that was not typed into, using the new asset's currency.
                    // With the flag still NONE, both amounts stay as they are.
                    refreshNoEditAsset()
                    setAssetsUi()
                }

                override fun onClickAdd() {
                    val intent2 = Intent(this@TransferActivity, AddAssetActivity::class.java)
                    // Launched from the dialog fragment, so the dialog stays open underneath the
                    // add-asset screen.
                    chooseAssetsDialog.startActivity(intent2)
                }
            }

            this@TransferActivity.chooseAssetsDialog = WeakReference(chooseAssetsDialog)
            this@TransferActivity.chooseAssetsDialog?.get()?.show(supportFragmentManager)
        }
    }

    private fun showDatePickerDialog() {
        if (keyboardDialog?.get()?.isShowing == true) return
        if (datePickerDialog?.get()?.isShowing == true) return
        // Opens the picker on the current dateBean. The chosen date replaces it and is shown
        // through setDateUi.
        val datePickerDialog = DatePickerDialog()
        val args = Bundle()
        args.putInt("dateType", 0)
        args.putParcelable("date", dateBean)
        datePickerDialog.arguments = args
        datePickerDialog.listener = object : DatePickerDialog.DatePickerListener {

            override fun onSelectDate(date: DateBean) {
                datePickerDialog.dialog?.dismiss()
                this@TransferActivity.dateBean = date

                setDateUi()
            }
        }
        this.datePickerDialog = WeakReference(datePickerDialog)
        this.datePickerDialog?.get()?.show(supportFragmentManager)
    }

    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the remark field's window token; every view on this screen shares that window.
        imm.hideSoftInputFromWindow(binding.remarkText.windowToken, 0)
    }

    /**
     * type 0 and 1 edit the two rows, any other value edits the commission. Row amounts are passed
     * without trailing zeros (12.50 becomes "12.5", 100.00 becomes "100"). The commission is
     * passed with toString, so 5.00 stays "5.00".
     */
    private fun showKeyboardDialog(type: Int) {
        if (keyboardDialog?.get()?.isShowing == true) return
        if (datePickerDialog?.get()?.isShowing == true) return

        val keyboardDialog = KeyboardDialog()
        val args = Bundle()
        args.putString(
            "amount", when (type) {
            0 -> firstAmount.stripTrailingZeros().toPlainString()
            1 -> secondAmount.stripTrailingZeros().toPlainString()
            else -> commissionAmount.toString()
        })
        args.putBoolean("isAllowMinus", false)
        keyboardDialog.arguments = args
        keyboardDialog.listener = object : KeyboardDialog.ChooserListener {
            // Mirrors the expression being typed into the edit field and the row label. The
            // commission label is only updated in setAmount.
            override fun setEquation(equation: String) {
                refreshEditFlag(type)

                when (type) {
                    0 -> {
                        binding.firstTransferAmount.setText(equation)
                        binding.firstTransferAmount.setSelection(equation.length)

                        binding.firstTransferText.text = getFirstSymbol() + Utils.formatNumber(equation)
                    }
                    1 -> {
                        binding.secondTransferAmount.setText(equation)
                        binding.secondTransferAmount.setSelection(equation.length)

                        binding.secondTransferText.text = getSecondSymbol() + Utils.formatNumber(equation)
                    }
                    else -> {
                        binding.commissionAmount.setText(equation)
                        binding.commissionAmount.setSelection(equation.length)
                    }
                }
            }

            // Order matters: refreshAmount reads the flag that refreshEditFlag has just set.
            // Typing 10.005 in row one sets firstAmount to 10.01, and secondAmount then becomes
            // the conversion of "10.01" into the second currency, scaled to 2.
            override fun setAmount(num: BigDecimal) {
                if ((type == 0) || (type == 1)) {
                    refreshEditFlag(type)
                    refreshAmount(num)
                    refreshNoEditAsset()

                    binding.firstTransferText.text = if (num >= BigDecimal.ZERO) {
                        getFirstSymbol() + Utils.formatNumber(firstAmount)
                    } else {
                        "-" + getFirstSymbol() + Utils.formatNumber(firstAmount)
                    }
                    binding.secondTransferText.text = if (num >= BigDecimal.ZERO) {
                        getSecondSymbol() + Utils.formatNumber(secondAmount)
                    } else {
                        "-" + getSecondSymbol() + Utils.formatNumber(secondAmount)
                    }
                } else {
                    // Commission edits leave mEditFlag and both row amounts untouched.
                    commissionAmount = num
                    binding.commissionText.text =
                        if (num >= BigDecimal.ZERO) getFirstSymbol() + Utils.formatNumber(commissionAmount)
                        else "-" + getFirstSymbol() + Utils.formatNumber(commissionAmount)
                }
            }

            // Runs however the keyboard closes, restoring the formatted label for the edited row.
            override fun onDismiss() {
                hideKeyboard(type)
            }

            override fun complete() {
                this@TransferActivity.keyboardDialog?.get()?.dismiss()
            }
        }
        this.keyboardDialog = WeakReference(keyboardDialog)
        this.keyboardDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Any type other than 0 or 1 leaves the flag unchanged, so editing the commission does not
     * change the conversion direction.
     */
    private fun refreshEditFlag(type : Int) {
        when (type) {
            0 -> {
                mEditFlag = EDIT_FLAG_FIRST
            }
            1 -> {
                mEditFlag = EDIT_FLAG_SECOND
            }
        }
    }

    /**
     * 刷新未编辑的行的钱数
     */
    private fun refreshNoEditAsset() {
        // Converts from the plain string of the source amount, then rounds the result to two
        // decimals HALF_UP.
        if (mEditFlag == EDIT_FLAG_FIRST) {
            secondAmount = Utils.convertCurrencyBetween(firstAmount.toString(), getFirstAmountType(), getSecondAmountType())
                .setScale(2, RoundingMode.HALF_UP)
        } else if (mEditFlag == EDIT_FLAG_SECOND) {
            firstAmount = Utils.convertCurrencyBetween(secondAmount.toString(), getSecondAmountType(), getFirstAmountType())
                .setScale(2, RoundingMode.HALF_UP)
        }
    }

    /**
     * Every flag other than FIRST writes to the second row. Callers set the flag to FIRST or
     * SECOND just before calling this.
     */
    private fun refreshAmount(amount: BigDecimal) {
        if (mEditFlag == EDIT_FLAG_FIRST) {
            firstAmount = amount.setScale(2, RoundingMode.HALF_UP)
        } else {
            secondAmount = amount.setScale(2, RoundingMode.HALF_UP)
        }
    }

    private fun hideKeyboard(type: Int) {
        hideSoftKeyboard()
        when (type) {
            0 -> {
                binding.firstTransferText.visibility = View.VISIBLE
                binding.firstTransferAmount.visibility = View.GONE
            }
            1 -> {
                binding.secondTransferText.visibility = View.VISIBLE
                binding.secondTransferAmount.visibility = View.GONE
            }
            else -> {
                binding.commissionText.visibility = View.VISIBLE
                binding.commissionAmount.visibility = View.GONE
            }
        }
    }

    /**
     * A null asset shows no name and the default icon. The edit fields get the raw BigDecimal
     * string (ZERO gives "0"), while the labels get the formatted amount with the currency symbol.
     */
    private fun setAssetsUi() {
        binding.firstAssetName.text = firstAssets?.remarkOrName()
        if (firstAssets?.icon.isNullOrEmpty()) {
            Glide.with(this).load(R.drawable.icon_account_default).into(binding.firstAssetImg)
        } else {
            Utils.glideLoadImageLocal(
                this, firstAssets?.icon, binding.firstAssetImg, R.drawable.icon_account_default,
                "icon_account_default"
            )
        }
        binding.firstTransferAmount.setText(firstAmount.toString())
        binding.firstTransferText.text = getFirstSymbol() + Utils.formatNumber(firstAmount)

        binding.secondAssetName.text = secondAssets?.remarkOrName()
        if (secondAssets?.icon.isNullOrEmpty()) {
            Glide.with(this).load(R.drawable.icon_account_default).into(binding.secondAssetImg)
        } else {
            Utils.glideLoadImageLocal(
                this, secondAssets?.icon, binding.secondAssetImg, R.drawable.icon_account_default,
                "icon_account_default"
            )
        }
        binding.secondTransferAmount.setText(secondAmount.toString())
        binding.secondTransferText.text = getSecondSymbol() + Utils.formatNumber(secondAmount)

        binding.commissionText.text =
            if (commissionAmount >= BigDecimal.ZERO) getFirstSymbol() + Utils.formatNumber(commissionAmount)
            else "-" + getFirstSymbol() + Utils.formatNumber(commissionAmount)
    }

    /**
     * Shows the today label for the current date. Otherwise it shows year.MM.dd with zero padding,
     * so month index 2 and day 5 display as year.03.05.
     */
    private fun setDateUi() {
        val calendar = Calendar.getInstance()
        if ((calendar[Calendar.YEAR] == dateBean.year) &&
            (calendar[Calendar.MONTH] == dateBean.month) &&
            (calendar[Calendar.DAY_OF_MONTH] == dateBean.day)) {
            binding.dateText.text = "今天"
        } else {
            val month = if ((dateBean.month + 1) < 10) {
                "0" + (dateBean.month + 1)
            } else {
                (dateBean.month + 1).toString()
            }
            val day = if (dateBean.day < 10) "0" + dateBean.day else dateBean.day.toString()
            binding.dateText.text = "${dateBean.year}.${month}.${day}"
        }
    }

    override fun setPresenter(): TransferContract.MyPresenter {
        return TransferPresenter()
    }

    /**
     * Cancelling stops a pending asset load from showing its dialog after the activity is gone.
     */
    override fun onDestroy() {
        loadAssetsJob?.cancel()
        super.onDestroy()
    }

    /**
     * commissionAssets is not read. Amounts come from the search field of mBillList by position:
     * index 0 fills row one, 1 fills row two and 2 fills the commission. A missing entry gives
     * zero, and a null search reads as "0".
     */
    override fun setInfo(
        firstAssets: Assets?, secondAssets: Assets?, commissionAssets: Assets?,
        dateBean: DateBean, remark: String?
    ) {
        this.firstAssets = firstAssets
        this.secondAssets = secondAssets

        // Setting FIRST makes later asset changes reconvert from the first row's loaded amount.
        mEditFlag = EDIT_FLAG_FIRST
        firstAmount = if (mPresenter.mBillList.size > 0) {
            BigDecimal(mPresenter.mBillList[0].search ?: "0")
        } else {
            BigDecimal.ZERO
        }
        secondAmount = if (mPresenter.mBillList.size > 1) {
            BigDecimal(mPresenter.mBillList[1].search ?: "0")
        } else {
            BigDecimal.ZERO
        }
        commissionAmount = if (mPresenter.mBillList.size > 2) {
            BigDecimal(mPresenter.mBillList[2].search ?: "0")
        } else {
            BigDecimal.ZERO
        }

        binding.firstTransferText.text = if (firstAmount >= BigDecimal.ZERO) {
            getFirstSymbol() + Utils.formatNumber(firstAmount)
        } else {
            "-" + getFirstSymbol() + Utils.formatNumber(firstAmount)
        }
        binding.secondTransferText.text = if (secondAmount >= BigDecimal.ZERO) {
            getSecondSymbol() + Utils.formatNumber(secondAmount)
        } else {
            "-" + getSecondSymbol() + Utils.formatNumber(secondAmount)
        }
        binding.commissionText.text =
            if (commissionAmount >= BigDecimal.ZERO) getFirstSymbol() + Utils.formatNumber(commissionAmount)
            else "-" + getFirstSymbol() + Utils.formatNumber(commissionAmount)

        // dateBean is assigned before setDateUi, which formats from this field.
        this.dateBean = dateBean

        binding.remarkText.setText(remark)

        setDateUi()
        setAssetsUi()
    }

    /**
     * FIRST and SECOND share values with the keyboard's row types 0 and 1, though refreshEditFlag
     * maps them explicitly.
     */
    companion object {
        const val EDIT_FLAG_NONE = -1
        const val EDIT_FLAG_FIRST = 0
        const val EDIT_FLAG_SECOND = 1
    }
}
