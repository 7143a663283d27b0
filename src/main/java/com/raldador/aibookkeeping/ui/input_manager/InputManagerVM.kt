/*
 * Loads stored file records, sorts them newest first and publishes them through fileInfoListLD.
 * Deleting a file flags its record and each linked bill as deleted, then removes it from the
 * published list. deleteBill edits the list already held in fileInfoListLD, so getFileInfoList
 * must have run first or there is nothing to remove from.
 */
package com.raldador.aibookkeeping.ui.input_manager

import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.FileInfoRepo
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.aibookkeeping.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InputManagerVM: BaseViewModel() {
    val fileInfoListLD : MutableLiveData<ArrayList<FileInfo>> by lazy { MutableLiveData() }

    fun getFileInfoList() = launch {
        val allList = FileInfoRepo.getAll()
        val tmp = arrayListOf<FileInfo>()
        if (!allList.isNullOrEmpty()){
            for (m in allList){
                if (m == null) continue
                tmp.add(m)
            }
        }
        // newest first; dates containing "T" use the other date format
        tmp.sortWith { o1, o2 ->
            val t1 = if (o1.createDt != null && o1.createDt!!.contains("T")) {
                Utils.getTimeMillisFromDate(o1.createDt)
            }else
                Utils.getTimeMillisFromDate2(o1.createDt)

            val t2 = if (o2.createDt != null && o2.createDt!!.contains("T")) {
                Utils.getTimeMillisFromDate(o2.createDt)
            }else
                Utils.getTimeMillisFromDate2(o2.createDt)

            (t2.compareTo(t1))
        }

        withContext(Dispatchers.Main){
            fileInfoListLD.postValue(tmp)
        }
    }


    fun deleteFile(fileInfo: FileInfo) = launch {
        val ok = FileInfoRepo.deleteFile(fileInfo)
        if (!ok){
            toast("删除失败")
        }else{
            // The record is saved again with the flag set rather than removed from the database.
            fileInfo.isDelete = true
            FileInfoRepo.insertDB(fileInfo)
            deleteBill(fileInfo)
        }

    }


    private fun deleteBill(fileInfo: FileInfo) = launch {
        val billListToDB = arrayListOf<Bill>()
        if(!fileInfo.uuids.isNullOrEmpty()){
            for (u in fileInfo.uuids!!){
                // Null or empty uuids are skipped, and bills not found by queryByUUid are left
                // out.
                if (u.isNullOrEmpty()) continue
                val bill = BillRepo.queryByUUid(u)
                if (bill != null){
                   bill.apply {
                       isDelete = true
                       isSync = false
                   }
                    billListToDB.add(bill)
                }
            }
        }
        BillRepo.insertListDB(billListToDB)
        // The list is changed in place and posted again; remove finds the record through FileInfo
        // equality.
        val tmp = fileInfoListLD.value
        tmp?.remove(fileInfo)

        withContext(Dispatchers.Main){
            fileInfoListLD.postValue(tmp)
        }

    }

}
