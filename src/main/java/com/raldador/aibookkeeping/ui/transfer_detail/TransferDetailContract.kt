/*
 * Declares the transfer detail contract. The presenter holds the loaded bill and its related bills
 * and reports them to the view through setBillInfo.
 */
package com.raldador.aibookkeeping.ui.transfer_detail

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase

interface TransferDetailContract {

    abstract class MyPresenter : BasePresenter<MyView>() {
        /**
         * Read by the view after setBillInfo is called.
         */
        var bill: Bill? = null
        /**
         * The view passes this same list to deleteBill.
         */
        val billList = arrayListOf<Bill>()

        /**
         * 获取当前Bill对象
         */
        abstract fun getBill(db: AppDatabase, mBill: Bill?)

        /**
         * 删除bill账单
         */
        abstract fun deleteBill(db: AppDatabase, billList: ArrayList<Bill>, isSyncError : Boolean = false)

    }

    interface MyView : BaseView {

        /**
         * 显示bill信息
         * @param billList // [0] -> from; [1] -> to; [2] -> commission
         */
        fun setBillInfo(billList: ArrayList<Bill>)
    }
}
