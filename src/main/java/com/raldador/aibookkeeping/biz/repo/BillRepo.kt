/*
 * Keeps bills in the local database behind AppDatabase's bill DAO and pushes bills and image files
 * to the server through HttpMethods.api. Before a local insert, a missing category icon or name is
 * copied from CategoryRepo, so stored bills carry their category's display data. A server sync
 * saves the returned bill count per user in Configs. It then posts a BillReloadEvent so listeners
 * reload, whether or not the call succeeded. Network methods swallow exceptions and report failure
 * as false or null.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.HttpResult
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

object BillRepo {

    suspend fun queryByUUid( uuid: String?): Bill? {
        // A null or empty uuid returns null without touching the database.
        if(uuid.isNullOrEmpty()) return null
        return AppDatabase.database.billDao().queryBillByUUID(uuid)
    }

    /**
     * When isAll is true, every bill is read through getBillList; otherwise getNormalBillList is
     * used. A null DAO result becomes an empty list.
     */
    suspend fun getBillList(isAll:Boolean = false): List<Bill> {
        return if(isAll){
            AppDatabase.database.billDao().getBillList()?:listOf()
        }else{
            AppDatabase.database.billDao().getNormalBillList()?:listOf()
        }

    }


    /**
     * Delegates to postListServer with a one-element list, so it has the same side effects,
     * including the reload event.
     */
    suspend fun postServer(bill: Bill):Boolean {
        return postListServer(listOf(bill))
    }

    suspend fun postListServer(billList: List<Bill>): Boolean {
        var isOK = false
        try {
            val gson = Gson()
            // The whole list goes out as one JSON array in the request body.
            val billStr = gson.toJson(billList)
            val formBody = billStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val result = HttpMethods.api.syncUserBill(formBody)
            isOK = result.isOk
            val autoNumNew = result.info
            if (isOK) {
                // The count is stored under "autoNum_" plus the user id, so with no saved userId
                // the key is "autoNum_0". It is written only on success with a non-null info.
                val userId = Configs.instance.decodeInt("userId", 0)
                if (autoNumNew != null) {
                    Configs.instance.encode("autoNum_" + userId, autoNumNew.billCount)
                }
            }
        } catch (e: Exception) {
        }
        // Posted after both success and a caught failure, so listeners reload even when isOK is
        // false.
        EventBus.getDefault().post(BillReloadEvent())
        return isOK
    }

    suspend fun insertDB(bill: Bill){
        // A bill without a category id is inserted as it is, with no lookup.
        if(bill.categoryId == null){
            AppDatabase.database.billDao().insertBill(bill)
            return
        }
        // If either the icon or the name is missing, both are overwritten from the category. If
        // the lookup finds nothing, the bill is stored unchanged.
        if(bill.categoryIcon.isNullOrEmpty() || bill.categoryName.isNullOrEmpty()){
            val category = CategoryRepo.getById(bill.categoryId)
            if(category != null){
                bill.categoryIcon = category.icon
                bill.categoryName = category.name
            }
            AppDatabase.database.billDao().insertBill(bill)
            return
        }
        AppDatabase.database.billDao().insertBill(bill)
    }


    /**
     * Applies the same category fill-in as insertDB to each bill in place, then does one bulk
     * insert and returns the DAO's result list.
     */
    suspend fun insertListDB(billList: List<Bill>): List<Long>{
        // 处理类别ID
        for(item in billList){
            if(item.categoryId != null){
                if(item.categoryIcon.isNullOrEmpty() || item.categoryName.isNullOrEmpty()){
                    val category = CategoryRepo.getById(item.categoryId)
                    if(category != null){
                        item.categoryIcon = category.icon
                        item.categoryName = category.name
                    }
                }

            }
        }
        return AppDatabase.database.billDao().insertBillList(billList)
    }

    suspend fun updateMoreFile(fileList: ArrayList<File>): HttpResult<JsonObject>?{
        var result: HttpResult<JsonObject>? = null
        try{
            val files = ArrayList<MultipartBody.Part>()
            for (i in fileList.indices) {
                val file = fileList[i]
                val body = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file!!)
                // Parts are named f0, f1 and so on by list position, each sent as image/jpeg under
                // the file's own name.
                val part = MultipartBody.Part.createFormData("f$i", file.name, body)
                files.add(part)
            }
            // Any exception while building the parts or uploading leaves result null.
            result = HttpMethods.api.uploadMoreFile(files)
        }catch (ex:Exception){

        }
        return result
    }

    suspend fun queryBillDate(startTime: Long, endTime: Long): List<Bill> {
        return AppDatabase.database.billDao().queryByDate(startTime,endTime,false)
    }
}
