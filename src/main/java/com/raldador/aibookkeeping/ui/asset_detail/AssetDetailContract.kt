/*
 * Pairs a view and a presenter for one asset's detail screen: the presenter turns an asset and a
 * period choice into that period's bills and totals, then passes them to the view.
 */
package com.raldador.aibookkeeping.ui.asset_detail

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import java.math.BigDecimal

interface AssetDetailContract {

    interface MyView : BaseView {
        fun setBaseInfo(assets: Assets, billList: ArrayList<Bill>, total: BigDecimal, expenditure: BigDecimal, income: BigDecimal)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun dealResult(assetsList: ArrayList<Assets>, result: Assets, type: Int, date: DateBean)
    }

}
