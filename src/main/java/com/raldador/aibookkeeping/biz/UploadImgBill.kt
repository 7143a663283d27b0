package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.google.gson.JsonObject
import java.io.File

/**
 * Uploads one bill's images, then moves on to the bill at index + 1 whether or not the upload
 * worked.
 */
suspend fun uploadImgBill(
    fileList: ArrayList<File>,
    bill: Bill,
    appDatabase: AppDatabase,
    uploadImgList: ArrayList<Bill>,
    index: Int,
    billList: ArrayList<Bill>,
    listener: InitAndLoginPresenter.InitAndLoginListener
) {
    var success = false
    try {
        val req = BillRepo.updateMoreFile(fileList)
        success = req != null && req.isOk()
        if (success) {
            val json = req?.info as? JsonObject
            val images = arrayListOf<String>()
            try {
                json?.let {
                    for (i in fileList.indices) {
                        // Server keys follow file position: "f0", "f1" and so on. A missing key
                        // keeps the local path with its "file:" prefix.
                        val image = json["f$i"]?.takeUnless { it.isJsonNull }?.asString ?: "file:${fileList[i].path}"
                        images.add(image)
                    }
                }
            } catch (e: Exception) {}
            if (images.isNotEmpty()) {
                bill.isSync = true
                // Entries already on the server stay, ahead of the newly uploaded ones.
                bill.remarkImages = ArrayList(bill.remarkImages.orEmpty().filterNot { it.startsWith("file:") } + images)
            }
            InitAndLoginPresenter.uploadImgBill(appDatabase, uploadImgList, index + 1, billList, listener)
        }
    } catch (e: Exception) {}
    if (!success)
        InitAndLoginPresenter.uploadImgBill(appDatabase, uploadImgList, index + 1, billList, listener)
}
