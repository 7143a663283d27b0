/*
 * Uploads a bill's attached image files, rewrites the bill's image list with the returned URLs,
 * and saves the bill through saveBill. filePathList mixes kept entries with "pathIndex:N"
 * placeholders that point into fileList. Each placeholder is replaced by the server URL under key
 * "fN", or by a "file:" local path when no URL comes back. When the upload fails, the view either
 * asks the user to log in again or shows the server message, and the bill is saved with local
 * paths only and marked unsynced.
 */
package com.raldador.aibookkeeping.ui.account

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.user.LoginHelper
import com.google.gson.JsonObject
import java.io.File

internal suspend fun AccountPresenter.uploadImages(
    fileList: ArrayList<File>,
    filePathList: ArrayList<String>,
    bill: Bill,
    isUpdate: Boolean,
    appDatabase: AppDatabase,
    budgetList: ArrayList<Budget>,
    ledger: Ledger,
    category: Category?,
    time: Long
) {
    val result = BillRepo.updateMoreFile(fileList)
    // A null result also fails this check and takes the else branch.
    if (result?.isOk == true) {
        val info = result?.info

        val newFileList = ArrayList<String>()
        info?.let { fInfo ->
            try {
                // Any exception in this loop, such as a non-numeric index or an index past the end
                // of fileList, stops it silently, and whatever was added before that stays in
                // newFileList.
                for (index in filePathList.indices) {
                    if (filePathList[index].startsWith("pathIndex:")) {
                        // Splitting "pathIndex:3" on the prefix gives ["", "3"], so element 1
                        // holds the index 3.
                        val pathIndex =
                            filePathList[index].split("pathIndex:")
                                .toTypedArray()[1].toInt()
                        // A missing key or a JSON null counts as no URL.
                        var url = fInfo["f$pathIndex"]?.takeUnless { it.isJsonNull }?.asString
                        if (url == null) {
                            url = "file:" + fileList[pathIndex].path
                        }
                        newFileList.add(url)
                    } else {
                        newFileList.add(filePathList[index])
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Fall back to local file paths and mark the bill as not yet synced
        if (newFileList.isEmpty()) {
            newFileList.addAll(localImagePaths(fileList, filePathList))
            bill.isSync = false
        }
        bill.remarkImages = newFileList
        saveBill(
            bill,
            isUpdate,
            appDatabase,
            budgetList,
            ledger,
            category,
            time
        )
    } else {
        if (LoginHelper.isNeedReLogin(
                result?.status
            )
        ) {
            // A status that LoginHelper flags for re-login calls loginExpire instead of showing
            // the message.
            mView?.loginExpire()
        } else {
            result?.msg?.let { mView?.showSnackBar(0, it) }
        }
        val newFileList = ArrayList<String>()
        if (newFileList.isEmpty()) {
            // In this branch each "pathIndex:" entry becomes a "file:" local path, other entries
            // are kept as given, and the bill is marked unsynced.
            newFileList.addAll(localImagePaths(fileList, filePathList))
            bill.isSync = false
        }
        bill.remarkImages = newFileList
        saveBill(
            bill,
            isUpdate,
            appDatabase,
            budgetList,
            ledger,
            category,
            time
        )
    }
}

/**
 * Each "pathIndex:N" entry becomes fileList[N]'s local path with a "file:" prefix; other entries
 * are kept as given.
 */
private fun localImagePaths(fileList: ArrayList<File>, filePathList: ArrayList<String>): ArrayList<String> {
    val newFileList = ArrayList<String>()
    for (index in filePathList.indices) {
        if (filePathList[index].startsWith("pathIndex:")) {
            val pathIndex = filePathList[index].split("pathIndex:").toTypedArray()[1].toInt()
            // For example, "pathIndex:0" with fileList[0] at /a/b.jpg becomes "file:/a/b.jpg".
            newFileList.add("file:" + fileList[pathIndex].path)
        } else {
            newFileList.add(filePathList[index])
        }
    }
    return newFileList
}
