/*
 * Writes debug lines to Android's log; every overload ends in the three-argument d, which uses TAG
 * for a null tag.
 */
package com.raldador.module.base.log

import android.util.Log

/**
 * 调试日志
 */
object LogUtil {
    private const val TAG = "LogUtil"

    fun d(msg: String?) {
        d(TAG, null, msg)
    }

    /**
     * @param clazz 不为空时，其类名作为日志前缀
     */
    fun d(tag: String?, clazz: Class<*>? = null, msg: String? = null) {
        // A null msg is logged as the text "null".
        val prefix = if (clazz != null) clazz.simpleName + ": " else ""
        Log.d(tag ?: TAG, prefix + msg)
    }

    fun d(tag: String?, message: String?) {
        d(tag, null, message)
    }

    fun d(logMsg: String?, clazz: Class<*>? = null) {
        d(TAG, clazz, logMsg)
    }
}
