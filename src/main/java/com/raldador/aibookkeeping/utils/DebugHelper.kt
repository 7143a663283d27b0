/*
 * Reports whether the installed package is marked debuggable, and returns false before the
 * application context exists.
 */
package com.raldador.aibookkeeping.utils

import android.content.pm.ApplicationInfo
import com.raldador.aibookkeeping.base.MyApplication

object DebugHelper {

    /**
     * 可调试（debug）安装包时为 true
     */
    fun isDebug(): Boolean {
        val context = MyApplication.appContext ?: return false
        // The infix and binds tighter than !=, so this tests the masked flag bit.
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
