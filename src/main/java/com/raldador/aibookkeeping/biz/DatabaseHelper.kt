/*
 * Runs a listener's database work on an IO thread inside a main-thread coroutine, then hands the
 * result back to the listener on the main thread.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatabaseHelper<P>: CoroutineScope by MainScope() {


    fun doDatabaseTask(appDatabase: AppDatabase, listener: DatabaseListener<P>) {
       launch {
           // Suspends until startTask returns. If startTask throws, the coroutine ends there and
           // onComplete is never called.
           val result = withContext(Dispatchers.IO){
               listener.startTask(appDatabase)
           }

           withContext(Dispatchers.Main) {
               listener.onComplete(result)
           }

       }
    }


}
