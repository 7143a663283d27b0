/*
 * Reads display sizes in pixels through the application context's WindowManager. Width and height
 * come from getScreen via Display.getSize, with null or any exception turned into 0.
 * getScreenHeightAndStateBar uses getRealMetrics, which reports the full display height including
 * system bars.
 */
package com.raldador.aibookkeeping.utils

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.raldador.aibookkeeping.base.MyApplication

object ScreenUtil {
    fun getScreenWidth(): Int {
        return try {
            getScreen()?.get(0) ?: 0
        } catch (e: Exception) {
            0
        }
    }

    fun getScreenHeight(): Int {
        return try {
            getScreen()?.get(1) ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns 0 when the application context is not set.
     */
    fun getScreenHeightAndStateBar(): Int {
        val context: Context? = MyApplication.appContext
        if (context != null) {
            val dm = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(dm)
            return dm.heightPixels
        }
        return 0
    }

    /**
     * Index 0 is width and 1 is height; both callers rely on that order.
     */
    private fun getScreen(): IntArray? {
        try {
            val appContext: Context? = MyApplication.appContext
            if (appContext != null) {
                val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE)
                if (windowManager is WindowManager) {
                    val defaultDisplay: Display = windowManager.defaultDisplay
                    val size = Point()
                    defaultDisplay.getSize(size)
                    return intArrayOf(size.x, size.y)
                }
            }
            return null
        } catch (e: Exception) {
        }
        return null
    }
}
