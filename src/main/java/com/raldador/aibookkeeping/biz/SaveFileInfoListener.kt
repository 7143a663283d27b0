/*
 * Inserts the file info list, then reports success to the listener and sends the first-get event;
 * no further presenter query is started from here.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.db.AppDatabase

internal class SaveFileInfoListener(private val fileList: ArrayList<FileInfo>,
                                    private val listener: InitAndLoginPresenter.InitAndLoginListener)
    : DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.fileInfoDao().insertFileInfoList(fileList)
    }

    override fun onComplete(result: Unit) {
        // Success is signalled before the event is sent.
        listener.getSuccess()
        InitAndLoginPresenter.sendFirstGetEvent()
    }

}
