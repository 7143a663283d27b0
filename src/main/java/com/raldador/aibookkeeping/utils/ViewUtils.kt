/*
 * Enlarges a view's touch area, hides the soft keyboard, and measures the status bar and bottom
 * bar heights of an activity.
 */
package com.raldador.aibookkeeping.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {

    /**
     * 扩大 view 的点击区域，四边各扩 extra dp（通过父布局的 TouchDelegate）
     */
    fun expandTouchView(view: View, extra: Int) {
        val parent = view.parent as? View ?: return
        // The work is posted so the hit rect is read after layout, in the parent's coordinates.
        // The rect is fixed at that point and is not updated by later layout changes.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            val px = Utils.dp2px(extra.toFloat())
            // A negative inset grows the rect: a 40x40 px view with an extra of 10 at 3 px per dp
            // gains 30 px per side and becomes 100x100 px.
            rect.inset(-px, -px)
            // A parent holds one TouchDelegate, so a second call for another child of the same
            // parent replaces this one.
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The system dimension is found by name, and the result is 0 when it is absent.
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 底部导航栏高度：屏幕实际高度与可用高度之差
     */
    @Suppress("DEPRECATION")
    fun getBottomKeyboardHeight(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val usableHeight = metrics.heightPixels
        display.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels
        // The result is the difference between the full and usable heights: 2400 real and 2280
        // usable give 120, and it is 0 when there is no difference.
        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }
}
