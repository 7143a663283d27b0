/*
 * Runs coroutines in viewModelScope and routes failures to a callback; the one-argument launch
 * turns any failure's message into a MyException posted to errorLD for the UI to observe.
 */
package com.raldador.aibookkeeping.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 基类ViewModel
 */
open class BaseViewModel : ViewModel() {
    val errorLD = MutableLiveData<MyException>()

    /**
     * 在 viewModelScope 中执行，出错时发送到 errorLD
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // postValue lets a failure on any thread reach errorLD; the status stays null.
        return launch(block, { errorLD.postValue(MyException(msg = it.message)) })
    }

    /**
     * @param error 出错时调用（协程取消除外）
     * @param complete 结束时总会调用
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend (Throwable) -> Unit = {},
        complete: suspend () -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so cancelled work ends quietly and never reaches error.
                throw e
            } catch (e: Throwable) {
                error(e)
            } finally {
                // Runs after success, failure or cancellation, and only after error has returned.
                complete()
            }
        }
    }
}
