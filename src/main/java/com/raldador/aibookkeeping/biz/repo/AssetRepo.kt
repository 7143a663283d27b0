/*
 * Reads, saves and syncs accounts (Assets), using assetsDao from AppDatabase for local storage and
 * HttpMethods.api for the server. getAll rebuilds each account's balance from every bill linked to
 * it by assetsId. saveAsset posts to the server first and writes to the local database only when
 * that post fails, flagging the record as not synced.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.user.ConfigCache
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.Utils
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object AssetRepo {
    /**
     * Walks the full bill list once per account, so the cost grows with accounts times bills; the
     * amount and bill list on each returned object are replaced.
     */
    suspend fun getAll(): List<Assets> {
        val list = AppDatabase.getDatabase().assetsDao().getAssetsList()
        val result: ArrayList<Assets> = ArrayList<Assets>()
        // A null list from the DAO yields an empty result.
        if (list == null) return result
        val billAll = BillRepo.getBillList(true)
        for (item in list) {
            //设置初始金钱
            var tempAmount = "0"
            var tempList = arrayListOf<Bill>()
            for (bill in billAll) {
                if (bill.assetsId == item.id) {
                    //计算财产的当前资金
                    val tempItemAmount = Utils.toRMBString(
                        bill.search,
                        bill.amountType
                    )
                    // Expense bills subtract and the others add, e.g. income 100 then expense 30
                    // gives 70; a bill whose isExpense is null leaves the balance unchanged but
                    // still joins the bill list.
                    if (bill.isExpense == true) {
                        tempAmount = Utils.subtractSameCurrency(
                            tempAmount,
                            tempItemAmount
                        )
                    } else if (bill.isExpense == false) {
                        tempAmount = Utils.addSameCurrency(
                            tempAmount,
                            tempItemAmount
                        )
                    }
                    tempList.add(bill)
                }
            }
            //财产的当前资金
            item.amount =
                CalUtil.text(Utils.toCurrencyString(tempAmount, item.amountType))
            item.billList = tempList
            result.add(item)
        }

        return result
    }

    /**
     * Returns the DAO rows as they are, without computed balances or bill lists.
     */
    suspend fun getAllQuick(): List<Assets> {
        val list = AppDatabase.getDatabase().assetsDao().getAssetsList()
        return list
    }

    /**
     * 获取默认选中的账户
     */
    suspend fun getDefSelectedAsset(): Assets? {
        // Returns null when the configured id is null, missing or points to a hidden account,
        // because getAssetById filters those out.
        getAssetById(ConfigCache.getDefSelectedAssetId())?.let {
            return it
        }
        return null
    }

    suspend fun getAssetById(id: Int?): Assets? {
        id?.let {
            val tempAssets = AppDatabase.getDatabase()
                .assetsDao()
                .queryAssetsById(id)
            // A row is returned only when isDelete is exactly false; a null flag is treated like a
            // deleted one.
            if (tempAssets != null && tempAssets.isDelete == false) return tempAssets
            return null
        }
        return null
    }

    //保存账户
    suspend fun saveAsset(assets: Assets, editType: Int): Boolean {
        // isSync is set before posting so the server receives the record as synced; on failure it
        // is reset and the record is saved locally, while on success nothing is written to the
        // database here.
        assets.isSync = true
        val b = postServer(assets)
        if (b) {
            if (editType != 2) saveBill(assets, editType)
        } else {
            assets.isSync = false
            insertDB(assets) //插入数据库
        }
        return b
    }

    private suspend fun saveBill(asset: Assets, editType: Int) {
    }


    suspend fun insertDB(assets: Assets) {
        AppDatabase.getDatabase()
            .assetsDao()
            .insertAssets(assets)
    }

    suspend fun insertListDB(assetsList: List<Assets>) {
        AppDatabase.getDatabase()
            .assetsDao()
            .insertAssetsList(assetsList.toMutableList())
    }


    suspend fun postServer(assets: Assets): Boolean {
        return postListServer(listOf(assets))
    }


    /**
     * The whole list goes as one Gson JSON array; an exception of any kind, or a response whose
     * isOk is false, gives false.
     */
    suspend fun postListServer(assetsList: List<Assets>): Boolean {
        return try {
            val gson =  Gson()
            val json =gson.toJson(assetsList)
            val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            (HttpMethods.api.syncUserAsset(body).isOk)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 转账
     * @param fromId 转出资产id
     * @param toId 转入资产id
     */
    suspend fun transferAsset(fromId: Int, toId: Int): Boolean {
        return try {
            var jsonString = ""
            try {
                val json = JSONObject()
                json.put("fromId", fromId)
                json.put("toId", toId)
                // If building the JSON throws, the error is printed and the request is still sent
                // with an empty body.
                jsonString = json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val body: RequestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            (HttpMethods.api.transferAsset(body).isOk)
        } catch (e: Exception) {
            false
        }
    }
}
