/*
 * Shows the user's asset summary: the net amount, total assets, total liabilities and a list of
 * assets. updateInfo reads every asset from AssetRepo on the IO dispatcher, then passes the list
 * to the presenter on the main thread. showAssetList and setDefault read the presenter's amount,
 * asset, liabilities and list fields to fill the views. A persisted "showAmount" flag chooses
 * between formatted figures and asterisks. The fragment registers with EventBus in initView so
 * each BillReloadEvent reloads the data, and it unregisters in onDestroy.
 */
package com.raldador.aibookkeeping.ui.home.asset

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.aibookkeeping.base.BaseFragment
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.databinding.FragmentAssetBinding
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.aibookkeeping.utils.ViewUtils

import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 定义参数键
private const val TYPE_PARAM = "categoryType"

class AssetFragment :
    BaseFragment<AssetContract.MyPresenter, AssetContract.MyView>(), AssetContract.MyView {
    /**
     * Read from the arguments in onCreate and left at 0 when no argument was passed.
     */
    private var type: Int = 0
    private lateinit var binding: FragmentAssetBinding
    private var showAmount = true
    var assetsList: ArrayList<Assets> = ArrayList<Assets>()

    /**
     * Read once when the fragment is constructed, so it does not follow later currency changes.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent.
            type = it.getInt(TYPE_PARAM)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): AssetFragment {
            return AssetFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_PARAM, type) // 传递参数
                }
            }
        }
    }

    override fun setPresenter(): AssetContract.MyPresenter {
        return AssetPresenter()
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = FragmentAssetBinding.inflate(layoutInflater)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillReloadEvent) {
        updateInfo()
    }

    override fun initView(view: View) {
        // EventBus throws if an already registered subscriber registers again, so the check allows
        // initView to run more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // The flag defaults to true, so figures are shown until the user hides them.
        showAmount = Configs.instance.decodeBool("showAmount", true)
        binding.amountStatus.isSelected = showAmount
        binding.amountStatus.let { ViewUtils.expandTouchView(it, 20) }
        binding.amountStatus.setOnClickListener {
            showAmount = !showAmount
            Configs.instance.encode("showAmount", showAmount)
            binding.amountStatus.isSelected = showAmount
            // An empty presenter list gets the zero placeholders, because there are no totals to
            // format.
            if (mPresenter.list.isEmpty()) {
                setDefault()
            } else {
                showAssetList()
            }
        }
        adapter = AssetsAdapter(requireActivity(), this)
        binding.assetRecycler.adapter = adapter
        binding.assetRecycler.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // Runs after the adapter is attached, so results that come back later have a list to fill.
        updateInfo()
    }

    private fun updateInfo() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                // The field is replaced on the IO thread, before the switch to Main hands it to
                // the presenter.
                assetsList = ArrayList(AssetRepo.getAll())
                withContext(Dispatchers.Main) {
                    mPresenter.dealData(assetsList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Each asset gets a distinct, increasing time. For a start time T, three assets get T, T+1 and
     * T+2. Each asset is also marked as synced before the list is saved through the presenter.
     */
    fun updateList(assetsList: ArrayList<Assets>) {
        val timeMillis = System.currentTimeMillis();
        val size = assetsList.size;
        for (i in 0 until size) {
            assetsList[i].isSync = true
            assetsList[i].fDate = timeMillis + i
            assetsList[i].date = Utils.getDateFromTimeMillis2(timeMillis + i)
        }
        mPresenter.saveAssets(AppDatabase.getDatabase(), assetsList, false)
    }

    private fun startAssetStaticsActivity() {
    }

    /*
        数据处理完毕，显示数据
     */
    override fun showAssetList() {
        // Hidden mode writes fixed-length asterisks, so no digits and no sign are shown.
        if (showAmount) {
            if (mPresenter.amount >= BigDecimal(0)) {
                binding.assetAmount.text = "$symbol${Utils.formatNumber(mPresenter.amount)}"
            } else {
                binding.assetAmount.text = "-$symbol${Utils.formatNumber(mPresenter.amount)}"
            }
            binding.allAssetText.text = "$symbol${Utils.formatNumber(mPresenter.asset)}"
            binding.liabilitiesText.text = "-$symbol${Utils.formatNumber(mPresenter.liabilities)}"
        } else {
            binding.assetAmount.text = "*********"
            binding.allAssetText.text = "******"
            binding.liabilitiesText.text = "******"
        }
        // The adapter takes the presenter's list as it is, and the whole list is redrawn.
        adapter.assetsList = mPresenter.list
        adapter.notifyDataSetChanged()
    }


    /**
     * Uses the same masking rule as showAssetList, with a literal 0 in place of each total.
     */
    override fun setDefault() {
        if (showAmount) {
            binding.assetAmount.text = "$symbol" + "0"
            binding.allAssetText.text = "$symbol" + "0"
            binding.liabilitiesText.text = "-$symbol" + "0"
        } else {
            binding.assetAmount.text = "*********"
            binding.allAssetText.text = "******"
            binding.liabilitiesText.text = "******"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Assigned in initView, so showAssetList must not run before initView.
     */
    private lateinit var adapter: AssetsAdapter
}
