/*
 * Loads ledgers from the local database, works out which ledger is the default, and saves ledgers
 * locally before syncing them to the server. saveLedger writes the row first and then posts it. On
 * success it updates the per-user default-ledger id in Configs. On failure it writes the row again
 * with isSync set to false. A single ledger goes to the server through postListServer, which sends
 * a Gson JSON array.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object LedgerRepo {


    /**
     * 获取本地所有账本
     */
    suspend fun getAll(): List<Ledger> {
        // getLedgerList is called with false, and a null result becomes an empty list.
        return AppDatabase.getDatabase().ledgerDao().getLedgerList(false) ?: emptyList()
    }

    /**
     * 获取本地当前默认账本
     */
    suspend fun getDefaultLedger(defaultId: Int): Ledger? {
        // Id 0 returns a placeholder named 所有账本 that is built in memory and never stored. Any
        // other id is searched for in the stored list.
        if (defaultId == 0) {
            return Ledger(0, "所有账本", 0, 0, 1, null, 0, false, false, null, 0)
        } else {
            val ledgerList = getAll()
            if (ledgerList.isEmpty()) {
                return null
            }
            var firstLedger: Ledger? = null
            var defaultLedger: Ledger? = null
            // For example, with stored ids [3, 5, 7], defaultId 5 returns ledger 5 and defaultId 9
            // returns ledger 3. If several ledgers share the id, the last one wins.
            for (item in ledgerList) {
                if (defaultId == item.id) {
                    defaultLedger = item
                }
                if (firstLedger == null) {
                    firstLedger = item
                }
            }
            // Falls back to the first stored ledger when none has the requested id.
            return defaultLedger ?: firstLedger
        }
    }


    /**
     * 存入本地数据库
     */
    suspend fun insertDB(ledger: Ledger): Long {
        return AppDatabase.getDatabase().ledgerDao().insertLedger(ledger)

    }

    /**
     * 保存
     */
    suspend fun saveLedger(ledger: Ledger, editType: Int, checked: Boolean) {
        // The row is written before the network call, so a failed post still leaves the ledger
        // stored locally.
        this.insertDB(ledger)
        val result = this.postServer(ledger)

        if (result) {
            // The default key is per user: userId 42 gives the key defaultId_42.
            val userId = Configs.instance.decodeInt("userId", 0)
            // A checked ledger becomes the default. An unchecked one resets the default to 1 only
            // when it was the default, and a missing key also reads as 1.
            if(checked){
                Configs.instance.encode("defaultId_" + userId, ledger.id)
            }else if(Configs.instance.decodeInt("defaultId_" + userId, 1)==ledger.id){
                //以前有默认数据，现在取消了，默认改为1
                Configs.instance.encode("defaultId_" + userId, 1)
            }

        } else {
            ledger.isSync = false
            this.insertDB(ledger)
        }
    }


    /**
     * post给服务器
     */
    suspend fun postServer(ledger: Ledger): Boolean {
        return postListServer(listOf(ledger))
    }

    /**
     * post给服务器
     */
    suspend fun postListServer(ledgerList: List<Ledger>): Boolean {
        return try {
            // The whole list is serialised as one JSON array, so postServer sends a one-element
            // array.
            val jsonData = Gson().toJson(ledgerList)
            val body = jsonData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.syncUserLedger(body)

            result.isOk()

        } catch (e: Exception) {
            false
        }
    }

}
