/*
 * Callback contract through which a download reports that it has started, its integer progress,
 * and then either the finished file path or a failure text.
 */
package com.raldador.aibookkeeping.net

interface DownloadListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onFinish(path: String)
    fun onFail(errorInfo: String)
}
