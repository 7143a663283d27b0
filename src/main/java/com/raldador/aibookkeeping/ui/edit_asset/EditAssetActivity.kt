/*
 * Lets the user create or edit an asset account. initView reads the launch extras, fills the page
 * and wires the buttons; save and delete go to the presenter from setPresenter, which calls back
 * through showDeleteDialog and finishResult. The balance lives in amount and is edited in a
 * KeyboardDialog whose listener updates amount and the formatted assetText. The name and remark
 * fields are capped by text watchers, and setSelectedAsset copies a chosen entry's name and image
 * into defaultAsset, so the next save sends them.
 */
package com.raldador.aibookkeeping.ui.edit_asset

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BasePresenterActivity
import com.raldador.aibookkeeping.bean.Currency
import com.raldador.aibookkeeping.bean.DefaultAsset
import com.raldador.aibookkeeping.bean.LocalAssetList
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.databinding.ActivityEditAssetBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.ui.views.DeleteAssetsDialog
import com.raldador.aibookkeeping.ui.views.KeyboardDialog
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import java.lang.ref.WeakReference
import java.math.BigDecimal

class EditAssetActivity : BasePresenterActivity<EditAssetContract.MyPresenter, EditAssetContract.MyView>(),
 EditAssetContract.MyView {
    private lateinit var binding: ActivityEditAssetBinding
    /**
     * Defaults to true when the extra is missing; it hides the delete button and picks the title.
     */
    private var isAdd = true
    private lateinit var adapter: BankAdapter
    /**
     * Asset type shown at the top and passed to save; stays null if neither extra is given.
     */
    private var defaultAsset: DefaultAsset? = null
    /**
     * Stored record being edited; when present it supplies the currency id and amount, and
     * sometimes the name and remark.
     */
    private var assets: Assets? = null
    private var currency: Currency? = null
    /**
     * Sent to the presenter as a string on save; replaced whenever the keypad reports a new value.
     */
    private var amount: BigDecimal = BigDecimal(0)
    private var amountType = RateUtil.getSystemCurrencyAmountId()
    /**
     * Read fresh each time, so a null currency falls back to the system symbol.
     */
    private val symbol: String
        get() {
            return currency?.symbol ?: RateUtil.getSystemCurrencySymbol()
        }
    /**
     * Held only to check isShowing, so a second tap does not open another copy.
     */
    var deleteAssetsDialog: WeakReference<DeleteAssetsDialog>? = null
    var keyboardDialog: WeakReference<KeyboardDialog>? = null

    override fun getContentView(): View {
        binding = ActivityEditAssetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): EditAssetContract.MyPresenter {
        return EditAssetPresenter()
    }

    override fun initView() {
        isAdd = intent.getBooleanExtra("isAdd", true)
        defaultAsset = intent.getParcelableExtra("asset")
        assets = intent.getParcelableExtra("assets")
        // Only a record arriving without an asset extra rebuilds defaultAsset from the record and
        // fills name and remark; if both extras arrive, those fields stay empty.
        if (assets != null && defaultAsset == null) {
            defaultAsset = DefaultAsset(
                assets?.type!!,
                assets?.name,
                assets?.icon, false
            )
            mPresenter.setLastAssets(assets)
            binding.remarkText.setText(assets?.remark)
            binding.nameText.setText(assets?.accountName)
        }
        // The record's currency id wins; a new account uses the system currency.
        amountType = assets?.amountType ?: RateUtil.getSystemCurrencyAmountId()
        currency = LocalCurrencyList.getCurrency(amountType)

        binding.deleteAssetImg.visibility = if (isAdd) View.GONE else View.VISIBLE

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = if (isAdd) "创建资产账户" else "编辑资产账户"
        // Back leaves without saving anything.
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }
        adapter = BankAdapter(this)
        // Bank list is laid out inside the page, so it doesn't scroll on its own
        binding.chooseBankRecycler.layoutManager = object : LinearLayoutManager(this@EditAssetActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.chooseBankRecycler.adapter = adapter
        setAssetInfo(defaultAsset)
        // The bank list appears only for asset ids 2 and 11; every other type hides the group.
        if (defaultAsset?.id == 2 || defaultAsset?.id == 11) {
            showBankList()
        } else {
            showEmpty()
        }
        binding.saveText.setOnClickListener {
            clickOperate()
            mPresenter.saveAssetsData(
                amount.toString(),
                defaultAsset,
                binding.remarkText.text.toString(),
                binding.nameText.text.toString(),
                amountType,
                AppDatabase.getDatabase()
            )
        }
        binding.deleteAssetImg.setOnClickListener {
            clickOperate()
            mPresenter.deleteAssets(AppDatabase.getDatabase())
        }
        // Swaps the formatted text for the editable field and hides the system keyboard, so it
        // does not show together with the custom keypad.
        binding.amountView.setOnClickListener {
            clickOperate()
            hideSoftKeyboard()
            binding.assetText.visibility = View.GONE
            binding.assetAmount.visibility = View.VISIBLE
            binding.assetAmount.requestFocus()
            binding.assetAmount.setSelection(binding.assetAmount.text.length)
            showKeyboardDialog()
        }
        binding.assetNameView.setOnClickListener {
            clickOperate()
            showSoftInput(binding.nameText)
        }
        binding.remarkView.setOnClickListener {
            clickOperate()
            showSoftInput(binding.remarkText)
        }

        // A missing or empty stored amount starts at zero.
        amount = if (TextUtils.isEmpty(assets?.amount)) {
            BigDecimal(0)
        } else {
            BigDecimal(assets?.amount)
        }
        // Must run after amount is set, so the label shows the stored balance rather than the
        // initial zero.
        refreshCurrency()
        binding.assetAmount.setText(amount.toString())
        binding.assetAmount.setSelection(binding.assetAmount.text.length)

        binding.nameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Pasting 35 characters deletes positions 30 to 35, leaving 30; that delete fires the
            // watcher again, but at length 30 nothing happens.
            override fun afterTextChanged(s: Editable?) {
                val length = binding.nameText.text.toString().length
                if (length > 30) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(30, length)
                }
            }
        })
        binding.remarkText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same trimming as the name field, with a 100-character limit.
            override fun afterTextChanged(s: Editable?) {
                val length = binding.remarkText.text.toString().length
                if (length > 100) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(100, length)
                }
            }
        })
        binding.nameText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.nameText.setSelection(binding.nameText.text.length)
            }
        }
        binding.remarkText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.remarkText.setSelection(binding.remarkText.text.length)
            }
        }
    }

    private fun refreshCurrency() {
        // Negative values get a minus before the symbol, e.g. -5 becomes "-" + symbol +
        // formatNumber(-5); the keypad's setAmount repeats this rule.
        if (amount >= BigDecimal(0)) {
            binding.assetText.setText(symbol + Utils.formatNumber(amount))
        } else {
            binding.assetText.setText("-" + symbol + Utils.formatNumber(amount))
        }
    }

    private fun showKeyboardDialog() {
        if (keyboardDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = KeyboardDialog()
        val bundle = Bundle().apply {
            putString("amount", amount.toString())
            // Negative balances are allowed, which is why the label code handles a minus.
            putBoolean("isAllowMinus", true)
        }
        dialog.arguments = bundle
        dialog.listener = object : KeyboardDialog.ChooserListener {
            // Mirrors the expression being typed into assetAmount and keeps the cursor at its end.
            override fun setEquation(equation: String) {
                binding.assetAmount.setText(equation)
                binding.assetAmount.setSelection(equation.length)
            }

            // Stores the evaluated value, which the save button then sends.
            override fun setAmount(num: BigDecimal) {
                amount = num
                if (num >= BigDecimal(0)) {
                    binding.assetText.setText(symbol + Utils.formatNumber(num))
                } else {
                    binding.assetText.setText("-" + symbol + Utils.formatNumber(num))
                }
            }

            override fun complete() {
                keyboardDialog?.get()?.dismiss()
            }

            // Fires however the keypad closes, so the formatted label always comes back.
            override fun onDismiss() {
                hideKeyboard()
            }
        }
        // The reference is stored before show, so the guard above sees this dialog.
        keyboardDialog = WeakReference(dialog)
        keyboardDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Called through the view contract with a bill list; the user's choice goes back to the
     * presenter with that same list.
     */
    override fun showDeleteDialog(billList: ArrayList<Bill>) {
        if (deleteAssetsDialog?.get()?.isShowing == true) {
            return
        }
        val accountName = assets?.accountName
        val deleteDialog = DeleteAssetsDialog()
        val bundle = Bundle().apply {
            putInt("type", 0)
            putString("name", accountName)
        }
        deleteDialog.arguments = bundle
        deleteDialog.listener = object : DeleteAssetsDialog.DeleteListener {
            override fun onSure(isDelete: Boolean) {
                // Closes the dialog before handing the choice to the three-argument deleteAssets.
                deleteDialog.dialog?.dismiss()
                mPresenter.deleteAssets(isDelete, AppDatabase.getDatabase(), billList)
            }
        }
        deleteAssetsDialog = WeakReference(deleteDialog)
        deleteAssetsDialog?.get()?.show(supportFragmentManager)
    }

    private fun hideKeyboard() {
        hideSoftKeyboard()
        binding.assetText.visibility = View.VISIBLE
        binding.assetAmount.visibility = View.GONE
        // Moves focus to the background image so no text field keeps it after the keypad closes.
        binding.imgBg.requestFocus()
    }

    private fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, 0)
    }

    // 隐藏虚拟键盘
    private fun hideSoftKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view in this window can supply the token; the remark field is used here.
        imm.hideSoftInputFromWindow(binding.remarkText.windowToken, 0)
    }

    private fun setAssetInfo(asset: DefaultAsset?) {
        // Falls back to the default account icon when the asset has no usable image.
        Utils.glideLoadImageLocal(
            this,
            asset?.image,
            binding.assetTypeImg,
            R.drawable.icon_account_default,
            "icon_account_default"
        )
        binding.assetTypeText.text = asset?.name
    }

    private fun showEmpty() {
        binding.bankGroup.visibility = View.GONE
    }

    private fun showBankList() {
        binding.bankGroup.visibility = View.VISIBLE
        // The current asset is copied to index 0 as a new object, so it heads the list without
        // sharing state with defaultAsset.
        val bankList = LocalAssetList.getBankList()
        defaultAsset?.let {
            bankList.add(
                0,
                DefaultAsset(
                    it.id,
                    it.name,
                    it.image,
                    it.isTitle
                )
            )
        }
        adapter.assetTypeList = bankList
        // The whole list is replaced, so a full refresh is used.
        adapter.notifyDataSetChanged()
    }

    /**
     * Only name and image are copied; id and isTitle stay as they were, so a bank pick keeps the
     * original type id. A null defaultAsset is first replaced by a default-constructed one.
     */
    fun setSelectedAsset(asset: DefaultAsset) {
        if (defaultAsset == null) {
            defaultAsset = DefaultAsset()
        }
        defaultAsset?.name = asset.name
        defaultAsset?.image = asset.image
        setAssetInfo(defaultAsset)
    }

    /**
     * Returns RESULT_OK with the type extra to the caller, then closes.
     */
    override fun finishResult(type: Int) {
        val intent = Intent()
        intent.putExtra("type", type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
