/*
 * Creates, edits and deletes an asset account, writing each change to the local database first and
 * then posting it to the server. A save runs saveAssetsData, saveAssets and syncUserAssets. When
 * the balance or currency changed, it goes on through both saveBill steps and syncUserBill to
 * record a "余额调整" bill. A delete runs changeBillList, deleteAssets, saveBillList and updateBill,
 * then saves lastAssets as deleted with edit type 2. lastAssets is the shared state that makes a
 * save a create (null) or an edit, and deletion needs it set. A failed server post never stops a
 * flow: the row is stored again with its sync flag cleared and the flow carries on.
 */
package com.raldador.aibookkeeping.ui.edit_asset

import android.text.TextUtils
import com.raldador.aibookkeeping.bean.DefaultAsset
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.DatabaseHelper
import com.raldador.aibookkeeping.biz.DatabaseListener
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.db.DbBillHelper
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class EditAssetPresenter : EditAssetContract.MyPresenter() {

    /**
     * Time of the last finished save, set in changeSuccess. It starts at 0, so the first save
     * always passes the 3000 ms throttle.
     */
    private var requestTime: Long = 0

    /**
     * True from when saveAssetsData accepts a save until changeSuccess runs. It blocks a second
     * save while database and network steps are still pending.
     */
    private var isSaving: Boolean = false

    /**
     * The asset as it was before editing, or null when creating. Its id is reused for the edited
     * row, and its amount and amountType are the baseline for the balance adjustment bill. The
     * delete flow marks and saves this same object.
     */
    private var lastAssets: Assets? = null

    override fun setLastAssets(lastAssets: Assets?) {
        this.lastAssets = lastAssets
    }

    override fun saveAssetsData(
        amount: String,
        defaultAsset: DefaultAsset?,
        remark: String?,
        name: String?,
        amountType: Int,
        appDatabase: AppDatabase
    ) {
        if (isSaving) {
            mView?.showSnackBar(0, "正在保存中...")
            return
        }

        // Because of abs, a requestTime up to 3000 ms ahead of the clock (a clock set back) also
        // blocks.
        if (abs(requestTime - System.currentTimeMillis()) < 3000) {
            mView?.showSnackBar(0, "点太快啦，请稍后重试~")
            return
        }

        if (defaultAsset == null) {
            mView?.showSnackBar(0, "请选择一种类型哦~")
            return
        }

        // Set only after every guard passes, so a rejected request never locks out later saves.
        isSaving = true
        // A null or empty name falls back to the selected type's name.
        val customString = if (TextUtils.isEmpty(name)) defaultAsset.name else name
        val timeMillis = System.currentTimeMillis()
        // An edit keeps the old id and uses edit type 1; a create passes id 0 and edit type 0.
        // Both get the current time and start unsynced and not deleted.
        if (lastAssets != null) {
            val newAssets = Assets(
                lastAssets?.id ?: 0, defaultAsset.name, defaultAsset.image, customString,
                remark, amount, Utils.getDateFromTimeMillis2(timeMillis), timeMillis, defaultAsset.id, false,
                false, null, amountType
            )
            saveAssets(newAssets, 1, appDatabase)
        } else {
            val newAssets = Assets(
                0, defaultAsset.name, defaultAsset.image, customString, remark,
                amount, Utils.getDateFromTimeMillis2(timeMillis), timeMillis, defaultAsset.id, false, false, null, amountType
            )
            saveAssets(newAssets, 0, appDatabase)
        }
    }

    /**
     * Posts one asset on the IO dispatcher and handles the outcome on Main. On success, an edit
     * with the same amountType and an equal amount finishes directly, and so does a create with a
     * zero amount; any other create or edit goes on to saveBill. A delete (type 2) always finishes
     * directly.
     */
    private fun syncUserAssets(
        assets: Assets, editType: Int,
        appDatabase: AppDatabase
    ) {
        // Set before posting so the server receives the synced state. On failure it is cleared and
        // the row is stored again with isSyncError, which skips a second post.
        assets.isSync = true
        val billList = ArrayList<Assets>()
        billList.add(assets)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val postSuccess = AssetRepo.postListServer(billList)
                withContext(Dispatchers.Main) {
                    if (postSuccess) {
                        if (editType != 2) {
                            if (lastAssets != null && isAmountTypeSame(assets) &&
                                BigDecimal(lastAssets?.amount ?: "0") == BigDecimal(assets.amount ?: "0")) {
                                changeSuccess(assets, editType)
                            } else if (lastAssets == null && BigDecimal(assets.amount ?: "0") == BigDecimal(0)) {
                                changeSuccess(assets, editType)
                            } else {
                                saveBill(assets, editType, appDatabase)
                            }
                        } else {
                            changeSuccess(assets, editType)
                        }
                    } else {
                        assets.isSync = false
                        saveAssets(assets, editType, appDatabase, true)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    assets.isSync = false
                    saveAssets(assets, editType, appDatabase, true)
                }
            }
        }
    }

    /**
     * Inserts the asset through the database helper. When the reread returns a row and isSyncError
     * is false, the sync starts. Otherwise the bill decision of syncUserAssets is repeated locally
     * without any network call.
     */
    private fun saveAssets(
        assets: Assets, editType: Int,
        appDatabase: AppDatabase, isSyncError: Boolean = false
    ) {
        DatabaseHelper<Assets?>().doDatabaseTask(appDatabase, object : DatabaseListener<Assets?> {
            override fun startTask(appDatabase: AppDatabase): Assets? {
                val insertAssets = appDatabase.assetsDao().insertAssets(assets)
                // Rereads the row by the id returned from the insert, so the sync sends the stored
                // asset. The reread skips deleted rows, so a deleted asset is sent as it is.
                if (assets.isDelete == true) return assets
                return appDatabase.assetsDao().queryAssetsById(insertAssets.toInt())
            }

            override fun onComplete(result: Assets?) {
                if (!isSyncError && result != null) {
                    syncUserAssets(result, editType, appDatabase)
                } else {
                    val amountTypeSame = isAmountTypeSame(result)
                    // Example: an edit from 100 to 100 with the same amountType skips the bill.
                    // Changing to 150, or keeping 100 under another amountType, takes the bill
                    // branch.
                    if (editType != 2 && (lastAssets == null || !amountTypeSame
                                || BigDecimal(lastAssets?.amount ?: "0") != BigDecimal(result?.amount ?: "0"))
                    ) {
                        // Inside the bill branch, a create with a zero amount needs no opening
                        // bill and finishes; any edit, or a create with a nonzero amount, saves a
                        // bill.
                        if (lastAssets != null || BigDecimal(result?.amount ?: "0") != BigDecimal(0)) {
                            saveBill(assets, editType, appDatabase)
                        } else {
                            changeSuccess(assets, editType)
                        }
                    } else {
                        changeSuccess(assets, editType)
                    }
                }
            }

        })
    }

    /**
     * False whenever lastAssets is null, so a create never counts as a same-currency edit.
     */
    private fun isAmountTypeSame(result: Assets?) = lastAssets != null && lastAssets?.amountType == result?.amountType


    /**
     * Posts one bill; success finishes. On failure or an exception, isSync is cleared and the bill
     * is stored again with isSyncError. That completion finishes without posting again, so the
     * user sees success either way.
     */
    private fun syncUserBill(assets: Assets, bill: Bill, editType: Int, appDatabase: AppDatabase) {
        bill.isSync = true
        val billList = ArrayList<Bill>()
        billList.add(bill)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val postSuccess = BillRepo.postListServer(billList)
                withContext(Dispatchers.Main) {
                    if (postSuccess) {
                        changeSuccess(assets, editType)
                    } else {
                        bill.isSync = false
                        saveBill(assets, bill, editType, appDatabase, true)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    bill.isSync = false
                    saveBill(assets, bill, editType, appDatabase, true)
                }
            }
        }
    }



    /**
     * Builds the balance adjustment bill. For an edit, its search text records the old and new
     * balances with their currency symbols; for a create, it records the opening balance.
     */
    private fun saveBill(assets: Assets, editType: Int, appDatabase: AppDatabase) {
        val timeMillis = System.currentTimeMillis()
        val amountSearch = if (lastAssets != null) {
            "余额从${LocalCurrencyList.getSymbol(lastAssets?.amountType)}${lastAssets?.amount}" +
                    "调整为${LocalCurrencyList.getSymbol(assets.amountType)}${assets.amount}"
        } else {
            "账户创建金额${LocalCurrencyList.getSymbol(assets.amountType)}${assets.amount}"
        }

        // A cross-currency difference is used only for an edit that changed amountType, formatted
        // in the new currency. Otherwise the same-currency subtraction receives
        // lastAssets?.amount, which is null for a create.
        val amount = if (lastAssets != null && assets.amountType != lastAssets?.amountType) {
            Utils.toCurrencyString(
                Utils.subtractDifferCurrency(assets.amount, assets.amountType, lastAssets?.amount, lastAssets?.amountType),
                assets.amountType
            )
        } else {
            Utils.subtractSameCurrency(assets.amount, lastAssets?.amount)
        }
        // Stores the absolute difference, and the flag after amountType is true when the
        // difference is negative. Example: a difference of "-20" gives amount "20" with the flag
        // true, while "35" gives "35" with false.
        val bill = Bill(
            null,
            0, "余额调整", "assets_balance", 1, "默认账本", assets.id, assets.accountName,
            null, BigDecimal(amount).abs().toString(), assets.amountType,
            BigDecimal(amount).compareTo(BigDecimal(0)) < 0, timeMillis, Utils.getDateFromTimeMillis2(timeMillis), amountSearch,
        )
        LogUtil.d(msg = "saveBill assetId:${assets.id}, ${bill.search}, amount:${amount}")
        saveBill(assets, bill, editType, appDatabase)
    }

    /**
     * Inserts the bill by uuid and rereads it by the same uuid, so the sync posts the stored row.
     * A null reread or isSyncError goes straight to changeSuccess.
     */
    private fun saveBill(assets: Assets, bill: Bill, editType: Int, appDatabase: AppDatabase, isSyncError: Boolean = false) {
        DatabaseHelper<Bill?>().doDatabaseTask(appDatabase, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill? {
                DbBillHelper.insertBillByUUID(bill)
                return appDatabase.billDao().queryBillByUUID(bill.uuid)
            }

            override fun onComplete(result: Bill?) {
                if (!isSyncError && result != null) {
                    syncUserBill(assets, result, editType, appDatabase)
                } else {
                    changeSuccess(assets, editType)
                }
            }

        })
    }

    /**
     * Edit type 0 is a create and 1 an edit. Anything else (2, from the delete flow) finishes with
     * result 2 and no snackbar. Every branch posts BillReloadEvent so bill lists reload.
     */
    private fun changeSuccess(assets: Assets, editType: Int) {
        when (editType) {
            0 -> {
                mView?.showSnackBar(1, "叮咚，${assets.accountName}资产创建成功~")
                EventBus.getDefault().post(BillReloadEvent())
                mView?.finishResult(editType)
            }
            1 -> {
                mView?.showSnackBar(1, "呦吼，保存成功~")
                EventBus.getDefault().post(BillReloadEvent())
                mView?.finishResult(editType)
            }
            else -> {
                EventBus.getDefault().post(BillReloadEvent())
                mView?.finishResult(2)
            }
        }
        // Resetting here starts the 3000 ms throttle from completion, not from the click, and
        // reopens saveAssetsData.
        requestTime = System.currentTimeMillis()
        isSaving = false
    }

    /**
     * Collects the bills tied to the asset before deletion. Category-0 bills named "内部转账" or "手续费"
     * are not added themselves; instead, the bills whose uuids appear in their correlation are
     * looked up and added. Every other bill is added as is.
     */
    private fun changeBillList(assets: Assets, appDatabase: AppDatabase) {
        DatabaseHelper<java.util.ArrayList<Bill>>().doDatabaseTask(appDatabase, object : DatabaseListener<java.util.ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): java.util.ArrayList<Bill> {
                val assetsBillList = java.util.ArrayList<Bill>()
                val billList = appDatabase.billDao().getBillListWithAssets(assets.id)
                billList?.let {
                    for (bill in billList) {
                        if (bill.categoryId != null && bill.categoryId == 0 &&
                            (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                            val correlation = bill.correlation
                            try {
                                // Correlation is read as a prefix, a colon, then comma-separated
                                // uuids: "x:a,b" looks up bills a and b. A value without a colon
                                // throws on it[1], and the catch drops that entry. A null
                                // correlation adds nothing, and uuids with no stored bill are
                                // skipped.
                                val split = correlation?.split(":")?.let {
                                    it[1].split(",")
                                }
                                var isNeedNextLoop = split.isNullOrEmpty()
                                if (!isNeedNextLoop) {
                                    split?.forEach { uuid ->
                                        appDatabase.billDao().queryBillByUUID(uuid)?.let { hintBill ->
                                            assetsBillList.add(hintBill)
                                        }
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        } else {
                            assetsBillList.add(bill)
                        }
                    }
                }
                return assetsBillList
            }

            override fun onComplete(billList: java.util.ArrayList<Bill>) {
                val billList0 = java.util.ArrayList<Bill>()
                if (!billList.isNullOrEmpty()) {
                    for (bill in billList) {
                        billList0.add(bill)
                    }
                }

                // With no related bills, deletion goes on directly with deleteBill true and an
                // empty list; otherwise the view shows them in a dialog.
                if (billList0.isEmpty()) {
                    deleteAssets(true, appDatabase, billList0)
                } else {
                    mView?.showDeleteDialog(billList0)
                }
            }

        })
    }

    /**
     * Writes the bill list, then continues the delete. isSync false means the list still has to be
     * posted, so updateBill runs. isSync true means the post has already been tried, so the asset
     * is marked deleted, saved with edit type 2 and passed to transferAsset.
     */
    private fun saveBillList(appDatabase: AppDatabase, billList: java.util.ArrayList<Bill>, isSync: Boolean) {
        DatabaseHelper<Unit>().doDatabaseTask(appDatabase, object : DatabaseListener<Unit> {
            override fun startTask(appDatabase: AppDatabase) {
                DbBillHelper.insertBillListDirect(billList, appDatabase)
            }

            override fun onComplete(result: Unit) {
                if (isSync) {
                    lastAssets?.isDelete = true
                    saveAssets(lastAssets!!, 2, appDatabase)
                    transferAsset(lastAssets!!)
                } else {
                    updateBill(appDatabase, billList)
                }
            }

        })
    }

    /**
     * Posts the changed bills, and the delete goes on whatever the result. On failure the bills
     * are marked unsynced and stored again through saveBillList with isSync true, whose completion
     * deletes the asset, so no list is posted twice.
     */
    private fun updateBill(
        appDatabase: AppDatabase,
        billList: java.util.ArrayList<Bill>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = BillRepo.postListServer(billList)
                withContext(Dispatchers.Main) {
                    if (result) {
                        lastAssets?.isDelete = true
                        saveAssets(lastAssets!!, 2, appDatabase)
                        transferAsset(lastAssets!!)
                    } else {
                        for (bill in billList) {
                            bill.isSync = false
                        }
                        saveBillList(appDatabase, billList, true)
                    }
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    for (bill in billList) {
                        bill.isSync = false
                    }
                    saveBillList(appDatabase, billList, true)
                }
            }
        }
    }

    /**
     * Runs on IO with 0 as the second argument; its result is not read.
     */
    private fun transferAsset(lastAssets: Assets) {
        CoroutineScope(Dispatchers.IO).launch {
            AssetRepo.transferAsset(lastAssets.id, 0)
        }
    }

    /**
     * Entry point of deletion; with no lastAssets it shows a failure snackbar and stops.
     */
    override fun deleteAssets(appDatabase: AppDatabase) {
        if (lastAssets == null) {
            mView?.showSnackBar(1, "删除失败")
            return
        }
        changeBillList(lastAssets!!, appDatabase)

    }

    override fun deleteAssets(
        deleteBill: Boolean,
        appDatabase: AppDatabase,
        billList: java.util.ArrayList<Bill>
    ) {
        if (lastAssets == null) {
            mView?.showSnackBar(1, "删除失败")
            return
        }

        for (bill in billList) {
            // With deleteBill true every bill is marked deleted. With false, only bills with a
            // null or 0 category are deleted; the others stay but move off the account.
            if (deleteBill || bill.categoryId == null || bill.categoryId == 0) {
                bill.isDelete = true
                bill.isSync = true
            } else {
                // isSync is set before updateBill posts the list and is cleared there if the post
                // fails.
                bill.assetsId = 0
                bill.assetsName = "不计入账户"
                bill.isSync = true
            }
        }
        saveBillList(appDatabase, billList, false)

    }
}
