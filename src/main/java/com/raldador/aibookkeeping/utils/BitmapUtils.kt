/*
 * Decodes an image file at full size and optionally rescales it by a factor.
 */
package com.raldador.aibookkeeping.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {

    /**
     * 读取图片文件
     * @param scale 缩放比例，1 为原尺寸
     * @throws IllegalArgumentException 文件无法解码时
     */
    fun openImage(path: String, scale: Float): Bitmap {
        val bitmap = BitmapFactory.decodeFile(path)
            ?: throw IllegalArgumentException("cannot decode $path")
        if (scale == 1f) return bitmap
        // Sizes are truncated and kept at least 1, so a scale of 0.5 on a 1000x750 image gives
        // 500x375, and a tiny scale still gives a 1x1 bitmap.
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
