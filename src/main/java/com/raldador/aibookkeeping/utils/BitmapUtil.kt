/*
 * Loads images into ImageViews with Glide, either cropped to a circle with a coloured ring or
 * centre-cropped with rounded corners, and also rotates a drawable resource by 180 degrees. Both
 * loaders show the placeholder while loading and on error. The private CircleBorder transformation
 * runs after Glide's CircleCrop and draws the ring on the already circular bitmap. Its equals,
 * hashCode and disk cache key all derive from the ring's width and colour, so Glide treats two
 * rings with the same values as the same transformation.
 */
package com.raldador.aibookkeeping.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.security.MessageDigest

/**
 * Glide 加载图片到控件，以及本地图片处理
 */
object BitmapUtil {

    /**
     * 圆形图片，外加一圈边框
     * @param borderWidth 边框宽度，dp
     * @param borderColor 边框颜色，如 "#FFFFFFFF"
     */
    fun loadCircle(
        context: Context,
        url: String?,
        borderWidth: Float,
        borderColor: String,
        imageView: ImageView,
        placeholder: Int
    ) {
        // Transformations run in order: CircleCrop first, then the ring is drawn on its output.
        // Color.parseColor throws IllegalArgumentException for a malformed colour string while the
        // request is being built, before into() is reached.
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(CircleCrop(), CircleBorder(Utils.dp2px(borderWidth).toFloat(), Color.parseColor(borderColor)))
            .into(imageView)
    }

    /**
     * 圆角图片
     * @param radius 圆角半径，dp
     */
    fun loadRadius(context: Context, imageView: ImageView, radius: Float, url: String?, placeholder: Int) {
        // coerceAtLeast raises a 0 dp radius to 1 px, so RoundedCorners always gets a positive
        // radius.
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(CenterCrop(), RoundedCorners(Utils.dp2px(radius).coerceAtLeast(1)))
            .into(imageView)
    }

    /**
     * 将图片资源旋转 180 度，返回新的 Bitmap
     */
    fun rotate180(res: Resources, @DrawableRes id: Int): Bitmap {
        // toBitmap draws the drawable at its intrinsic size, and the !! throws if the drawable
        // comes back null.
        val source = ResourcesCompat.getDrawable(res, id, null)!!.toBitmap()
        val matrix = Matrix()
        matrix.postRotate(180f)
        // For a 180 degree turn, the result keeps the source's width and height, and filter=true
        // smooths the sampling.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * 在已裁成圆形的图片外沿画一圈边框
     */
    private class CircleBorder(private val borderWidth: Float, private val borderColor: Int) :
        BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // The copy is a mutable ARGB_8888 bitmap so that a Canvas can draw on it. A width of 0
            // or less returns this copy without a ring.
            val result = toTransform.copy(Bitmap.Config.ARGB_8888, true)
            if (borderWidth <= 0f) return result
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            val size = minOf(result.width, result.height)
            // The stroke is centred on the circle, so the radius is pulled in by half the width. A
            // 100 px side with a 6 px border gives a radius of 47, and the ring then covers 44 to
            // 50 px from the centre, ending at the edge.
            val radius = (size - borderWidth) / 2f
            Canvas(result).drawCircle(result.width / 2f, result.height / 2f, radius, paint)
            return result
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Width and colour go into the key, so a 6 px white ring and a 4 px white ring are
            // cached separately.
            messageDigest.update("CircleBorder$borderWidth$borderColor".toByteArray())
        }

        override fun equals(other: Any?): Boolean {
            // This must agree with hashCode and the disk key, so equal instances share cached
            // results.
            return other is CircleBorder && other.borderWidth == borderWidth && other.borderColor == borderColor
        }

        override fun hashCode(): Int {
            return ("CircleBorder$borderWidth$borderColor").hashCode()
        }
    }
}
