/*
 * Lays out a detached view at an exact pixel size and renders a laid-out view into a bitmap. For a
 * view that was never attached, layoutView must run first, or the render returns null.
 */
package com.raldador.aibookkeeping.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object SimpleUtils {

    /**
     * 不依附窗口时，按给定宽高（px）手动测量和布局 view
     */
    fun layoutView(view: View, width: Int, height: Int) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * 把已布局的 view 画到新 Bitmap 上；尚未布局（宽或高为 0）时为 null
     */
    fun getCacheBitmapFromView(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view takes about 8.3 MB, and unpainted
        // areas stay transparent.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
