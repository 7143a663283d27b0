/*
 * The contract DatabaseHelper drives: startTask runs off the main thread, and onComplete receives
 * its result on the main thread.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.db.AppDatabase

/**
 * @param P 任务结果类型
 */
interface DatabaseListener<P> {
    fun startTask(appDatabase: AppDatabase): P

    fun onComplete(result: P)
}
