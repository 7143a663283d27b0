/*
 * Records a transfer between two asset accounts as an outgoing bill, an incoming bill and an
 * optional fee bill, and reloads such a transfer for editing. transfer builds the bills and hands
 * them to saveBillList, which saves them, reads them back, links them through a shared correlation
 * string, and then goes through syncUserBillList for the upload and a second save. dealTransfer
 * parses that correlation string back into the shared mBillList and shows the accounts. When
 * editing, dealTransfer must run before transfer so that transfer can reuse the saved uuids.
 */
package com.raldador.aibookkeeping.ui.transfer

import android.text.Editable

import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.db.DbBillHelper
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.utils.Utils

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class TransferPresenter : TransferContract.MyPresenter() {

    /**
     * Time of the last accepted transfer call, used to drop repeated taps.
     */
    private var time:Long = 0
    override fun transfer(database: AppDatabase, firstAssets: Assets?, secondAssets: Assets?, firstAmount: BigDecimal, secondAmount: BigDecimal, commissionAmount: BigDecimal, text: Editable?, dateBean: DateBean) {
        // For example, a call at 5000 ms is accepted, one at 5600 ms is rejected because 600 <
        // 1000, and one at 6100 ms is accepted. The time is stored before validation, so a call
        // that then fails validation still starts a new window.
        if (System.currentTimeMillis() - time < 1000){
            mView?.showSnackBar(0,"哎呀，点太快啦~")
            return
        }
        time = System.currentTimeMillis()
        if (firstAssets == null){
            mView?.showSnackBar(0,"哎呀，请选择要转出的资产账户~")
            return
        }
        if (secondAssets == null){
            mView?.showSnackBar(0,"哎呀，请选择要转入的资产账户~")
            return
        }
        // Only the outgoing amount is checked here; secondAmount and commissionAmount are not.
        if (firstAmount <= BigDecimal(0)){
            mView?.showSnackBar(0,"哎呀，转账金额要大于0哦")
            return
        }
        //1.保存两个转账的账单，类型是转账
        //传出账户
        //传入账户
        //2.是否有手续费
        var billListSave = arrayListOf<Bill>()
        // The calendar keeps the current time of day; only the year, month and day come from
        // dateBean, whose month is used as the zero-based Calendar.MONTH value.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = dateBean.year
        calendar[Calendar.MONTH] = dateBean.month
        calendar[Calendar.DATE] = dateBean.day
        val remark = text.toString().trim()

        // mBillList holds the bills that dealTransfer loaded in out, in, fee order. Reusing their
        // uuids keeps the same identities when an existing transfer is saved again; a missing slot
        // gets a fresh uuid.
        val first = if (mBillList.size > 0) true else false
        val second = if (mBillList.size > 1) true else false
        val third = if (mBillList.size > 2) true else false
        var uuidFirst = if (first){
            mBillList[0].uuid
        }else{
            Utils.createUUID()
        }
        var uuidSecond = if (second){
            mBillList[1].uuid
        }else{
            Utils.createUUID()
        }
        var uuidThird =  if (third){
            mBillList[2].uuid
        }else{
            Utils.createUUID()
        }
        val billTransferFirst = Bill(null, 0, "内部转账", "assets_transfer", 1, "默认账本", firstAssets.id,
                firstAssets.accountName, null, firstAmount.abs().toString(),firstAssets.amountType,true,calendar.timeInMillis, Utils.getDateFromTimeMillis2(calendar.timeInMillis),
                remark, null, false,true, null, false,null, false,uuidFirst,
                false,null)
        val billTransferSecond = Bill(null, 0, "内部转账", "assets_transfer", 1, "默认账本", secondAssets.id,
                secondAssets.accountName, null, secondAmount.abs().toString(),secondAssets.amountType,false,calendar.timeInMillis, Utils.getDateFromTimeMillis2(calendar.timeInMillis),
                remark, null, false,true, null, false,null, false,uuidSecond,
                false,null)
        billListSave.add(billTransferFirst)
        billListSave.add(billTransferSecond)
        // The fee is an expense on the source account, and is added only when it is above zero.
        // An edit that sets it to zero deletes the fee bill the transfer had.
        if (commissionAmount > BigDecimal(0)) {
            val billCommission = Bill(null, 0, "手续费", "assets_fee", 1, "默认账本", firstAssets.id,
                    firstAssets.accountName, null, commissionAmount.abs().toString(),firstAssets.amountType,true,calendar.timeInMillis, Utils.getDateFromTimeMillis2(calendar.timeInMillis),
                    remark, null, false,true, null, false,null, false,uuidThird,
                    false,null)
            billListSave.add(billCommission)
        } else if (third) {
            // The loaded fee bill object is flagged in place, so the same instance in mBillList
            // also changes.
            billListSave.add(mBillList[2].apply { isDelete = true })
        }
        // isSync false starts the first pass, which links the bills and then leads to the upload.
        saveBillList(database,billListSave,false)
    }

    /**
     * Works in two passes. With isSync false it saves, reads back, links and uploads the bills.
     * With isSync true it only saves and then closes the screen. syncUserBillList always calls
     * back with true, which ends the chain.
     */
    internal fun saveBillList(database: AppDatabase,billLists: ArrayList<Bill>,isSync:Boolean) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {

            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                // Both passes write the list; the second pass stores the correlation and isSync
                // values set after the first.
                DbBillHelper.insertBillListByUUID(billLists)
                var billList = arrayListOf<Bill>()
                if (isSync){
                    return billList
                }
                // These start as empty strings, so if a side is not found its slot in the string
                // is left empty.
                var transferUuid: String? = ""
                var transferInUuid: String? = ""
                var feeUuid:String? = null
                // A bill is sorted into a slot by category name and expense flag, which means the
                // order of billLists does not matter.
                billLists.forEach{
                    val bill = appDatabase.billDao().queryBillByUUID(it.uuid)
                    if (bill != null){
                        val uuid  = bill.uuid
                        if (bill.categoryName == "内部转账" && bill.isExpense){
                            transferUuid = uuid
                        }else if (bill.categoryName == "内部转账" && !bill.isExpense){
                            transferInUuid = uuid
                        }else if (bill.categoryName == "手续费" && bill.isExpense){
                            feeUuid = uuid
                        }
                        billList.add(bill)
                    } else {
                        // a deleted fee is not found again, but is still uploaded
                        billList.add(it)
                    }
                }
                // Link the transfer bills (and the fee, if any) to each other
                billList.forEach {
                    // Every bill gets the same string. For example, with out uuid a, in uuid b and
                    // fee uuid c, it is "transfer:a,b,c", or "transfer:a,b" without a fee. A
                    // deleted fee bill is not found, so it gets the two-uuid form.
                    it.correlation = if (feeUuid == null || feeUuid.isNullOrEmpty()){
                        "transfer:$transferUuid,$transferInUuid"
                    }else{
                        "transfer:$transferUuid,$transferInUuid,$feeUuid"
                    }
                }
                return billList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                if (isSync){
                    EventBus.getDefault().post(BillReloadEvent())
                    mView?.finishActivity()
                }else{
                    // After the first pass, the list holds one entry for each bill passed in,
                    // whether or not it was read back.
                    if (result.isNotEmpty()){
                        syncUserBillList(result,database)
                    }else{
                        result.forEach {
                            it.isSync = false
                        }
                        saveBillList(database,result,true)
                    }
                }

            }
        })
    }

    /**
     * The upload runs on the IO dispatcher, then switches to Main before the final save. On
     * success the bills keep their isSync value; on a failed post or an exception every bill is
     * set to isSync false first.
     */
    internal fun syncUserBillList(result: ArrayList<Bill>,database:AppDatabase) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isPostSuccess = BillRepo.postListServer(result)
                withContext(Dispatchers.Main) {
                    if (isPostSuccess){
                        saveBillList(database,result,true)
                    }else{
                        result.forEach {
                            it.isSync = false
                        }
                        saveBillList(database,result,true)
                    }
                }
            }catch (e:Exception){
                // on an upload error the bills are saved as not synced
                withContext(Dispatchers.Main) {
                    result.forEach {
                        it.isSync = false
                    }
                    saveBillList(database,result,true)
                }
            }

        }
    }


    /**
     * Removes the currently chosen source and destination accounts by id; a null choice removes
     * nothing. For example, ids [1, 2, 3] with the source at id 2 and no destination give [1, 3].
     */
    override fun getAssets(mAssetsList: ArrayList<Assets>, firstAssets: Assets?, secondAssets: Assets?): ArrayList<Assets> {
        var mNewAssetsList = arrayListOf<Assets>()
        mAssetsList.forEach {
            if (!(firstAssets != null && it.id == firstAssets.id) && !(secondAssets != null && it.id == secondAssets.id )){
                mNewAssetsList.add(it)
            }
        }
        return mNewAssetsList
    }

    /**
     * Parses a correlation such as "transfer:a,b,c" into the uuids a, b and c, and loads each bill
     * into mBillList. A uuid with no stored bill is skipped, which moves later bills up a slot.
     */
    override fun dealTransfer(database: AppDatabase, bill: Bill) {
        DatabaseHelper<ArrayList<Assets?>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Assets?>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Assets?> {
                val correlation = bill.correlation
                // The list is cleared first so that transfer never reuses uuids from an earlier
                // transfer.
                mBillList.clear()
                try {
                    // A string without ":" makes get(1) throw, and the catch leaves mBillList
                    // empty; a null correlation adds nothing.
                    val str = correlation?.split(":")
                    val s = str?.get(1)?.split(",")
                    if (!s.isNullOrEmpty()){
                        s.forEach {
                            val billNew = appDatabase.billDao().queryBillByUUID(it)
                            if (billNew != null){
                                mBillList.add(billNew)
                            }
                        }
                    }
                }catch (e:Exception){
                    // malformed correlation: no linked bills
                }
                val assetsList = arrayListOf<Assets?>()
                // The assets keep the bill order: out, in, fee. A missing asset leaves a null in
                // its slot.
                mBillList.forEach {
                    val assets = appDatabase.assetsDao().queryAssetsById(it.assetsId)
                    assetsList.add(assets)
                }
                return assetsList
            }

            override fun onComplete(result: ArrayList<Assets?>) {
                // With fewer than three assets, the missing slots are passed on as null.
                val first = if (result.size > 0){
                    result[0]
                }else{
                    null
                }
                val second = if (result.size > 1){
                    result[1]
                }else{
                    null
                }
                val third = if (result.size > 2){
                    result[2]
                }else{
                    null
                }
                val calendar = Calendar.getInstance()
                // The date comes from the bill that was passed in. Its zero-based month goes into
                // DateBean, matching how transfer reads dateBean.month.
                calendar.timeInMillis = bill.fDate
                val dateBean = DateBean(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
                mView?.setInfo(first,second,third,dateBean,bill.remark)
            }
        })
    }
}
