/*
 * Defines the view and presenter pair for transfers between two Assets accounts. The presenter
 * base holds mBillList and declares transfer, getAssets and dealTransfer, which concrete
 * presenters implement against an AppDatabase. The view receives the resolved accounts and date
 * through setInfo.
 */
package com.raldador.aibookkeeping.ui.transfer

import android.text.Editable
import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import java.math.BigDecimal

interface TransferContract {
    interface MyView: BaseView {
        /**
         * Any of the three accounts may be null when its bill or asset is missing.
         */
        fun setInfo(assets1: Assets?, assets2: Assets?, commissionAssets: Assets?, dateBean: DateBean, account_remark: String?)
    }
    abstract class MyPresenter: BasePresenter<MyView>() {

        val mBillList = ArrayList<Bill>()

        /**
         * Takes the amount, favourable amount and wastage amount as BigDecimal alongside the two
         * accounts, either of which may be null.
         */
        abstract fun transfer(
            database: AppDatabase,
            assets1: Assets?, assets2: Assets?, account_amt: BigDecimal,
            account_favorableamt: BigDecimal, account_wastageamt: BigDecimal,
            account_remark: Editable?, dateBean: DateBean
        )

        abstract fun getAssets(
            mAssetsList: ArrayList<Assets>,
            assets1: Assets?,
            assets2: Assets?
        ): ArrayList<Assets>

        abstract fun dealTransfer(database: AppDatabase, bill: Bill)
    }
}
