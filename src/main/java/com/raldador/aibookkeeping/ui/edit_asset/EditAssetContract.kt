/*
 * Pairs a view with a presenter. The view can close with a status code, or ask the user about a
 * list of bills before deleting them. The presenter saves asset data from the entered amount text,
 * keeps the previous Assets record, and deletes assets either with or without a choice about the
 * linked bills.
 */
package com.raldador.aibookkeeping.ui.edit_asset

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.DefaultAsset
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase

interface EditAssetContract {
    interface MyView : BaseView {
        fun finishResult(editAssetStatus: Int)
        fun showDeleteDialog(deleteBillList: ArrayList<Bill>)
    }

    abstract class MyPresenter : BasePresenter<MyView>(){
        /**
         * The amount arrives as raw text. The default asset, remark and new name may each be null.
         */
        abstract fun saveAssetsData(amountString: String, defaultAsset: DefaultAsset?, remark: String?, newAssetName: String?, requestCode: Int, db: AppDatabase)
        /**
         * Accepts null when there is no previous Assets record.
         */
        abstract fun setLastAssets(lastAssets: Assets?)
        /**
         * Overload without a bill choice. The other overload also takes whether to delete the
         * given bills.
         */
        abstract fun deleteAssets(db: AppDatabase)
        abstract fun deleteAssets(deleteBill: Boolean, db: AppDatabase, deleteBillList: ArrayList<Bill>)


    }
}
