/*
 * Asset page contract: the presenter holds the asset list and BigDecimal totals, dealData
 * processes a loaded list, saveAssets writes to AppDatabase, and the view is told through
 * setDefault and showAssetList.
 */
package com.raldador.aibookkeeping.ui.home.asset

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.db.AppDatabase
import java.math.BigDecimal

interface AssetContract {

    interface MyView: BaseView {
        /**
         * 资金默认插入
         */
        fun setDefault()

        /**
         * 清单加载完毕
         */
        fun showAssetList()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        /**
         * 资产信息
         */
        val list: ArrayList<Assets> = ArrayList()

        /**
         * Starts at zero, like asset and liabilities.
         */
        var amount = BigDecimal(0)

        /**
         * 总资产
         */
        var asset = BigDecimal(0)

        /**
         * 总负债
         */
        var liabilities = BigDecimal(0)

        /**
         * 处理数据
         */
        abstract fun dealData(result: ArrayList<Assets>)

        /**
         * 插入资产数据
         */
        abstract fun saveAssets(appDatabase: AppDatabase, assetsList: ArrayList<Assets>, isSyncError: Boolean)
    }
}
