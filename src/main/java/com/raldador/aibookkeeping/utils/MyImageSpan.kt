package com.raldador.aibookkeeping.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan that makes the line box as tall as its drawable and draws the drawable centred
 * between the line's top and bottom. A null argument to any constructor throws
 * NullPointerException through !!, and errors while measuring or drawing are swallowed.
 */
class MyImageSpan : ImageSpan {
    constructor(context: Context, bitmap: Bitmap?) : super(context, bitmap!!)
    constructor(context: Context, bitmap: Bitmap?, verticalAlignment: Int) : super(context, bitmap!!, verticalAlignment)
    constructor(drawable: Drawable?) : super(drawable!!)

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        try {
            val drawable = getDrawable()
            val rect: Rect = drawable.bounds
            if (fm != null) {
                val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
                val fontHeight = fmPaint.bottom - fmPaint.top
                val drHeight = rect.bottom - rect.top
                // fm is filled only when the caller passes it. Descent minus ascent equals the
                // drawable height, shifted up by a quarter of the font height. For example, a
                // drawable of 40 with a font height of 20 gives ascent -25 and descent 15.
                val centerY = drHeight / 2 - fontHeight / 4

                fm.ascent = -(drHeight / 2 + fontHeight / 4)
                fm.top = fm.ascent
                fm.bottom = centerY
                fm.descent = centerY
            }
            // The width is bounds.right, which equals the drawable width when its bounds start at
            // 0. If anything throws, 20 is returned.
            return rect.right

        } catch (e: Exception) {
        }
        return 20
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        try {
            val drawable: Drawable = getDrawable()

            canvas.save()
            // Centres the drawable in the line: top 0, bottom 60 and a drawable bottom of 40 give
            // transY 20 and a shift of 10. save and restore keep the shift off later drawing.
            val transY: Int = bottom - top - drawable.bounds.bottom
            val newTransY = transY / 2 + top.toFloat()
            canvas.translate(x, newTransY)
            drawable.draw(canvas)
            canvas.restore()

        } catch (e: Exception) {
        }
    }
}
