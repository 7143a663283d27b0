/*
 * Re-encodes an image file as JPEG, lowering the quality in steps of 10 until the output fits a
 * byte limit.
 */
package com.raldador.aibookkeeping.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object ImageUtil {

    /**
     * 把图片压成 JPEG 写入 dst：逐步降低质量，直到不超过 maxBytes 或质量降到 10
     * @throws IOException src 无法解码或写入失败时
     */
    fun compressImageToFile(src: File, dst: File, maxBytes: Long) {
        val bitmap = BitmapFactory.decodeFile(src.absolutePath)
            ?: throw IOException("cannot decode ${src.absolutePath}")
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Quality tries 100, 90 and so on, down to 10 at most. If even quality 10 is over
        // maxBytes, that last result is written anyway. For a 200 KB limit, results of 600 KB at
        // 100, 350 KB at 90 and 190 KB at 80 stop at 80.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        dst.writeBytes(out.toByteArray())
    }
}
