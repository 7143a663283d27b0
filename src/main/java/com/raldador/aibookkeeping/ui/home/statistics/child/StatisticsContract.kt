/*
 * Declares the statistics screen's view callbacks and a presenter base that carries the computed
 * totals, the per-category groups and the peak bills. An implementation fills this state and then
 * calls one of the view callbacks.
 */
package com.raldador.aibookkeeping.ui.home.statistics.child

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Ledger
import java.math.BigDecimal

interface StatisticsContract {

    interface MyView : BaseView {
        fun setWeekInfo()
        fun setMonthInfo()
        fun setYearInfo()
        /**
         * isResetData defaults to true when a caller omits it.
         */
        fun setDefault(isResetData: Boolean = true)
        fun showBillInfo()
    }

    /**
     * expenditureList and incomeList keep the same list objects and only their contents change,
     * while the category lists can be replaced wholesale, so a held reference to them may go
     * stale.
     */
    abstract class MyPresenter : BasePresenter<MyView>() {
        var maxExpenditureBill : Bill? = null
        var maxIncomeBill : Bill? = null
        var expenditure : BigDecimal = BigDecimal(0.0)
        var income : BigDecimal = BigDecimal(0.0)
        val expenditureList : ArrayList<Bill> = ArrayList()
        val incomeList : ArrayList<Bill> = ArrayList()
        var categoryExpenditureList : ArrayList<ArrayList<Bill>> = ArrayList()
        var categoryIncomeList : ArrayList<ArrayList<Bill>> = ArrayList()
        abstract fun changeExpenditure(type: Int, isExpenditure: Boolean, ledger: Ledger?)
        abstract fun dealResult(billList : ArrayList<Bill>,type: Int, isExpenditure: Boolean, ledger: Ledger?)
    }
}
