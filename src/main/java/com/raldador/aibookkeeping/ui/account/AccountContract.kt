/*
 * Defines the contract between the view and the presenter of the account screen. The presenter,
 * typed as BasePresenter of MyView, takes keypad input, database handles and the bill being
 * edited, and reports results back through MyView callbacks such as setLedger, setAssets and
 * setRemarkText.
 */
package com.raldador.aibookkeeping.ui.account

import android.text.Editable

import com.raldador.aibookkeeping.base.BasePresenter
import com.raldador.aibookkeeping.base.BaseView
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase

import java.io.File

interface AccountContract {
    interface MyView : BaseView{
        fun loginSuccess()
        /**
         * Because isForceChange defaults to false, callers that leave it out get the non-forced
         * path.
         */
        fun setLedger(ledger: Ledger, isForceChange: Boolean = false)

        fun setAssets(assets: Assets)
        fun hideMarkList()
        fun clearRemarkImg()
        fun showMarkListIs(markList: java.util.ArrayList<String>)
        fun loadFinish()
        fun close()
        fun setText(text: String)
        fun setAllCategoryList(list: java.util.ArrayList<Category>)
        fun setRemarkText(text: String?)
        fun showPrivacyDialog()
        fun updateAssetsId()
        fun clearCategory()
        fun setWayText(text: String)
        fun startCommentDialogActivity()
        /**
         * The view exposes ledgerId as read-only, so the presenter can read it but cannot assign
         * it through this interface.
         */
        val ledgerId: Int
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun getBaseInfo()
        abstract fun operate(operator: String)
        abstract fun appendNum(num: Int)
        abstract fun setNum(num: String?)
        abstract fun appendDot()
        abstract fun getUpdateInfo()
        /**
         * Only amountType has a default (null); this overload is separate from the no-argument
         * complete below, and Kotlin chooses between them by the arguments passed.
         */
        abstract fun complete(
            filesDir: File, text: Editable, bill: Bill?,
            category: Category?, assets: Assets, ledger: Ledger?,
            currentIndex: Int, dateBean: DateBean?,
            appDatabase: AppDatabase, mBudgetList: ArrayList<Budget>,
            remarkImgList: ArrayList<String>, amountType: Int? = null
        )

        abstract fun delete()
        abstract fun changeWay()
        abstract fun getHistoryList(category: Category?)
        abstract fun deleteMark(text: String, category: Category?)
        abstract fun queryUserCategory(appDatabase: AppDatabase)
        abstract fun complete()
        abstract fun dealCategoryList(appDatabase: AppDatabase?, result: List<Category>)
        abstract fun dealAssets(
            isChangeAssets: Boolean, assetsId: Int, category: Category?, result: List<Assets>
        )

        /**
         * Unlike the abstract members, these two lists are concrete mutable fields, created once
         * per presenter instance and visible to any code holding the presenter.
         */
        val list = arrayListOf<Assets>()
        val ledgerList = arrayListOf<Ledger>()
        abstract fun dealLedger(
            ledgerId: Int,
            result: ArrayList<Ledger>,
            isForceChange: Boolean = false
        )

        abstract fun login()
        abstract fun setAllCategoryList(list: List<Category>)
        abstract fun setLedgerList(list: ArrayList<Ledger>)
        abstract fun clearLedgerList()
        abstract fun updateAssetsId()
        /**
         * This flag starts true and is a public var, so code outside the presenter can also change
         * it.
         */
        var isSingleAccount = true
    }
}
