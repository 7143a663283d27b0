/*
 * Builds the asset screen's list and its three totals, and saves asset lists locally before
 * uploading them. dealData skips deleted entries, adds each remaining amount to a net total, then
 * to an asset total if positive or a liabilities total otherwise, and finally tells the view to
 * show the list or its default state. saveAssets inserts the rows, reads the stored list back and
 * hands it to updateAssets for upload, or posts a reload event instead. A failed upload marks the
 * rows unsynced and calls saveAssets again with isSyncError set, so no second upload follows.
 */
package com.raldador.aibookkeeping.ui.home.asset

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.RateUtil
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AssetPresenter : AssetContract.MyPresenter() {

    override fun dealData(result: ArrayList<Assets>) {
        // The shared list is cleared first so repeated loads do not pile up earlier entries.
        list.clear()
        var assets_number = "0" //总过
        var assets_asset = "0"  //总资产
        var assets_liabilities = "0" //总负债

        if (result.isEmpty()) {
            mView?.setDefault()
        } else {
            for (data in result) {
                if (data.isDelete == true) {
                    continue
                }
                list.add(data)

                val amount = Utils.toRMBString(data.amount, data.amountType)
                assets_number = Utils.addSameCurrency(assets_number, amount)
                // A zero amount counts as a liability; for example, amounts 100, -30 and 0 give
                // net 70, assets 100 and liabilities -30, if the conversion leaves them unchanged.
                if (BigDecimal(data.amount).compareTo(BigDecimal(0)) > 0) {
                    assets_asset = Utils.addSameCurrency(assets_asset, amount)
                } else {
                    assets_liabilities = Utils.addSameCurrency(assets_liabilities, amount)
                }

            }

            if (list.isEmpty()) {
                mView?.setDefault()
            } else {
                mView?.showAssetList()
            }
        }

        // Totals are set even when the result is empty, so the view then gets the starting value
        // of "0" run through the same formatting.
        amount = CalUtil.textBig(
            null,
            Utils.toCurrencyBig(assets_number, RateUtil.getSystemCurrencyAmountId())
        )
        asset = CalUtil.textBig(
            null,
            Utils.toCurrencyBig(assets_asset, RateUtil.getSystemCurrencyAmountId())
        )
        liabilities = CalUtil.textBig(
            null,
            Utils.toCurrencyBig(assets_liabilities, RateUtil.getSystemCurrencyAmountId())
        )

        // The view decision is made again after the totals are assigned, so this final call runs
        // with the new totals in place.
        if (result.isNotEmpty() && list.isNotEmpty()) {
            mView?.showAssetList()
        } else {
            mView?.setDefault()
        }
    }

    override fun saveAssets(
        appDatabase: AppDatabase,
        assetsList: ArrayList<Assets>,
        isSyncError: Boolean
    ) {
        val helper = DatabaseHelper<List<Assets?>>()
        helper.doDatabaseTask(appDatabase, object : DatabaseListener<List<Assets?>> {
            override fun startTask(appDatabase: AppDatabase): List<Assets> {
                appDatabase.assetsDao().insertAssetsList(assetsList)
                return appDatabase.assetsDao().getAssetsList(false)
            }

            override fun onComplete(result: List<Assets?>) {
                // When isSyncError is true the upload is skipped, which ends the save, upload and
                // save loop.
                if (!isSyncError && result?.isNotEmpty() == true) {
                    val list = ArrayList<Assets>()
                    result.forEach {
                        it?.let { it1 -> list.add(it1) }
                    }
                    updateAssets(appDatabase, list)
                } else {
                    EventBus.getDefault().post(BillReloadEvent())
                }
            }
        })
    }

    private fun updateAssets(appDatabase: AppDatabase, result: ArrayList<Assets>) {
        // The upload runs on the IO dispatcher, so the server call stays off the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            val isSuccess = AssetRepo.postListServer(result)
            BizEvent.senZiChanClick()

            if (isSuccess) {
                EventBus.getDefault().post(BillReloadEvent())
            } else {
                // Upload failed: mark as unsynced and store again without retrying
                result.forEach {
                    it.isSync = false
                }
                saveAssets(appDatabase, result, true)
            }
        }
    }

}
