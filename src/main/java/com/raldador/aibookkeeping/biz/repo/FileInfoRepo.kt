/*
 * Reads and writes file records in the local database through AppDatabase's file-info DAO, and
 * reports files to the server as JSON request bodies. postServer sends a file's id, plus its uuids
 * when present, while deleteFile sends only the id. Both network methods turn any thrown exception
 * into false instead of letting it propagate.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object FileInfoRepo {

    /**
     * 获取本地所有文件信息
     */
    suspend fun getAll(): List<FileInfo>{
        // A null list from the DAO becomes an empty list, so callers never receive null.
        return AppDatabase.getDatabase().fileInfoDao().getFileInfoList()?: emptyList()
    }

    /**
     * post给服务器
     */
    suspend fun postServer(fileInfo: FileInfo): Boolean {
        return try {
            var jsonData = ""
            val jsonObject = JSONObject()
            try {
                jsonObject.put("fileId", fileInfo.id)
                // When uuids is null the key is left out of the JSON entirely rather than sent as
                // a JSON null.
                if(fileInfo.uuids!=null){
                    jsonObject.put("uuids", JSONArray(fileInfo.uuids))
                }
                jsonData = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If building the JSON threw, jsonData is still empty here and that empty string is
            // posted as the body.
            val body = jsonData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.syncFileInfo(body)

            // The result is whatever the response's isOk() reports. An exception from the call
            // itself is caught below and gives false.
            result.isOk()

        } catch (e: Exception) {
            false
        }
    }


    /**
     * 通知服务器删除文件
     */
    suspend fun deleteFile(fileInfo: FileInfo): Boolean {
        return try {
            var jsonData = ""
            val jsonObject = JSONObject()
            try {
                // Only the id is sent. The local database row is not changed by this method.
                jsonObject.put("fileId", fileInfo.id)
                jsonData = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val body = jsonData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = HttpMethods.api.deleteFileInfo(body)

            result.isOk()

        } catch (e: Exception) {
            false
        }
    }



    /**
     * 存入本地数据库
     */
    suspend fun insertDB(fileInfo: FileInfo): Long {
        // Returns the Long that the DAO's insert call yields.
        return AppDatabase.getDatabase().fileInfoDao().insertFileInfo(fileInfo)
    }

    /**
     * 存入本地数据库
     */
    suspend fun insertListDB(fileInfoList: MutableList<FileInfo>) {
        AppDatabase.getDatabase().fileInfoDao().insertFileInfoList(fileInfoList)
    }

}
