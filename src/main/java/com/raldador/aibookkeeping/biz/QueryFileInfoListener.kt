/*
 * startTask reads every stored file record from the database. onComplete drops null entries and
 * always calls requestFileInfo, even with an empty list, passing on the database and listener
 * given to the constructor.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.db.AppDatabase

/**
 * # 功能：查询文件信息
 */
class QueryFileInfoListener(private val database: AppDatabase,
                            private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<FileInfo>?> {

    override fun startTask(appDatabase: AppDatabase): List<FileInfo> {
        return appDatabase.fileInfoDao().getFileList()
    }

    override fun onComplete(result: List<FileInfo>?) {
        val fileList = arrayListOf<FileInfo>()
        if (!result.isNullOrEmpty()) for (fileInfo in result) {
            if (null == fileInfo) continue
            fileList.add(fileInfo)
        }

        // 同步文件信息
        InitAndLoginPresenter.requestFileInfo(fileList, database, listener)
    }
}
