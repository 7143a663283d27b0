/*
 * Draws an animated ring chart of category shares, with label lines for the first three slices,
 * two lines of text in the center, and tap-to-highlight of a slice. Assigning items starts a
 * one-second animator that moves phase from 0 to 1 and invalidates on each frame. Each onDraw
 * first resets the paints in setBaseInfo, then drawPie sweeps slices up to phase * 360 degrees.
 * onSizeChanged computes the center, radii and bounding rects, which drawPie and clickPosition
 * both read, so it must run before the first draw. A touch down is turned into an angle and
 * matched against each item's range to set selected, and drawPie draws that slice on the larger
 * rect.
 */
package com.raldador.aibookkeeping.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil

import java.math.RoundingMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

class PieStatisticsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Expense palette; a slice takes the color at index % 5, so the sixth slice reuses the first
     * color.
     */
    private val colorListExpend = arrayOf(
            R.color.orange_ff8,
            R.color.orange_ff9,
            R.color.orange_ffb,
            R.color.orange_ffc,
            R.color.orange_ffe
    )
    /**
     * Income palette, used in place of the expense one when isExpend is false.
     */
    private val colorListIncome = arrayOf(
            R.color.green_81C,
            R.color.green_90D,
            R.color.green_A9F,
            R.color.green_BBF,
            R.color.green_C9F
    )
    /**
     * Paints are reused across frames; setBaseInfo reconfigures them at the start of every onDraw,
     * and drawPie then overrides color and stroke width per slice.
     */
    private val circlePaint = Paint()
    private val linePaint = Paint()
    /**
     * Reset before each labelled slice so that slice's elbow line does not accumulate earlier
     * segments.
     */
    private val linePath = Path()
    private val textPaint = Paint()
    private val amountPaint = Paint()
    private val partTipPaint = Paint()

    /**
     * Size of the area left after subtracting the four margins; set only in onSizeChanged.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Stroke width of the ring; drawArc centers the stroke on radius, so the ring spans radius ±
     * barWidth / 2, the same band clickPosition treats as a hit.
     */
    private var barWidth = 0f
    private var radius = 0f
    /**
     * Slightly larger ring for the selected slice: with a smaller side of 340 px, radius is 100
     * and barWidth 50, while radius2 is about 102.7 and barWidth2 about 55.5.
     */
    private var barWidth2 = 0f
    private var radius2 = 0f

    /**
     * Margins in pixels; the center and radii pick up changes only on the next onSizeChanged,
     * while the label x positions read startWidth and endWidth on every draw.
     */
    var topHeight = 100
    var bottomHeight = 120
    var startWidth = 35
    var endWidth = 35

    /**
     * Multiplied by 360 to give the largest angle drawn on this frame.
     */
    var phase = 1f //动画的进度
    private val rectF = RectF()
    private val rectF2 = RectF()

    /**
     * Index of the highlighted slice in items, or -1 when none is highlighted.
     */
    private var selected = -1

    /**
     * text1 is drawn above the center with textPaint, and text2 below it with amountPaint.
     */
    var text1 = ""
    var text2 = ""
    var isExpend = true


    /**
     * Only assigning a new list restarts the animation from 0; changing the existing list in place
     * neither animates nor redraws.
     */
    var items: ArrayList<Item> = arrayListOf()
        set(value) {
            field = value
            startAnimator()
        }


    /**
     * Runs on every draw, so colors and stroke widths set by drawPie on the previous frame are
     * reset here.
     */
    private fun setBaseInfo() {
        //饼状图 default
        circlePaint.style = Paint.Style.STROKE   //空心
        circlePaint.strokeWidth = barWidth
        circlePaint.color = if (isExpend) ContextCompat.getColor(context, colorListExpend[0]) else ContextCompat.getColor(context, colorListIncome[0])
        circlePaint.isAntiAlias = true
        circlePaint.isDither = true

        //线段
        linePaint.style = Paint.Style.STROKE   //空心
        linePaint.strokeWidth = Utils.dp2px(2f).toFloat()
        linePaint.color = if (isExpend) ContextCompat.getColor(context, colorListExpend[0]) else ContextCompat.getColor(context, colorListIncome[0])
        linePaint.isAntiAlias = true
        linePaint.isDither = true

        //中心文字
        textPaint.color = ContextCompat.getColor(context, R.color.grey_999)
        textPaint.textSize = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        amountPaint.color = ContextCompat.getColor(context, R.color.black_333)
        amountPaint.textSize = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        partTipPaint.color = ContextCompat.getColor(context, R.color.black_333)
        partTipPaint.textSize = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        setBaseInfo()
        drawPie(canvas)
    }

    // 自定义控件大小被调用
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Example: with w = 1080 and h = 800, viewWidth = 1010, viewHeight = 580, centerX = 540,
        // centerY = 390, radius ≈ 170.6 and barWidth ≈ 85.3.
        viewWidth = w - startWidth - endWidth
        viewHeight = h - topHeight - bottomHeight
        centerX = (viewWidth / 2f + startWidth)
        centerY = (viewHeight / 2f + topHeight)
        radius = (min(viewWidth, viewHeight) / 3.4f)
        barWidth = radius * 0.5f  //空心宽度
        radius2 = (min(viewWidth, viewHeight) / 3.31f)
        barWidth2 = radius2 * 0.54f

        // Bounding square for drawArc; the stroke is centered on its edge, so half of barWidth
        // falls outside it.
        rectF.set(centerX - radius, centerY - radius,
                centerX + radius,
                centerY + radius)
        rectF2.set(centerX - radius2, centerY - radius2,
                centerX + radius2,
                centerY + radius2)

    }

    /**
     * Each frame stores the animated value in phase and invalidates, so drawPie redraws with a
     * growing angle limit.
     */
    private fun startAnimator() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1000
        animator.addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    //绘制饼状图
    private fun drawPie(canvas: Canvas?) {
        // Angles follow Canvas.drawArc: degrees clockwise from the positive x axis. The loop stops
        // at the first item starting beyond the limit, so the items are expected in increasing
        // startAngle order.
        if (items.isNotEmpty()) {
            for (index in items.indices) {
                val item = items[index]
                if (item.startAngle > phase * 360) {
                    break
                } else {
                    // Clips the slice that the limit crosses; with phase 0.5 the limit is 180, so
                    // a slice starting at 150 with sweep 60 is drawn with sweep 30.
                    val sweepAngle = if (item.startAngle + item.sweepAngle > phase * 360) {
                        phase * 360 - item.startAngle
                    } else {
                        item.sweepAngle
                    }
                    circlePaint.color =
                            if (isExpend) ContextCompat.getColor(context, colorListExpend[index % colorListExpend.size])
                            else ContextCompat.getColor(context, colorListIncome[index % colorListIncome.size])
                    // The selected slice is drawn on rectF2 with the thicker stroke, so it stands
                    // out from the ring.
                    if (index == selected) {
                        circlePaint.strokeWidth = barWidth2
                        canvas?.drawArc(rectF2,
                                item.startAngle,
                                sweepAngle,
                                false, circlePaint)
                    } else {
                        circlePaint.strokeWidth = barWidth
                        canvas?.drawArc(rectF,
                                item.startAngle,
                                sweepAngle,
                                false, circlePaint)
                    }

                    // only the first three slices get a label line; neighbours outside them are ignored
                    if (index < 3) {
                        // pre2 and next2 are the slices at index ∓1 and pre and next those at ∓2,
                        // kept only when they fall in 0..2; a null neighbour gets position -1,
                        // which never equals a real position.
                        val pre2 = if (index - 1 !in 0..2 || index - 1 >= items.size) null else items[index - 1]
                        val next2 = if (index + 1 !in 0..2 || index + 1 >= items.size) null else items[index + 1]
                        val pre = if (index - 2 !in 0..2 || index - 2 >= items.size) null else items[index - 2]
                        val next = if (index + 2 !in 0..2 || index + 2 >= items.size) null else items[index + 2]
                        val prePosition = getPosition(pre)
                        val pre2Position = getPosition(pre2)
                        val currentPosition = getPosition(items[index])
                        val next2Position = getPosition(next2)
                        val nextPosition = getPosition(next)
                        // Multiplier on radius for the end of the label line; a longer line
                        // separates labels that would crowd in the same position.
                        var lineKb = 1.35f
                        // For positions 0 and 2, the length is set from the next slice's sweep
                        // when both share a position. Example: a next sweep of 20 gives 1.8, and a
                        // slice two ahead in the same position with sweep 5 adds 0.65, giving
                        // 2.45.
                        if ((currentPosition == 0 || currentPosition == 2) && (currentPosition == next2Position)) {
                            val nextSweepAngle = next2?.sweepAngle ?: 0f
                            lineKb = when {
                                nextSweepAngle < 10 -> {
                                    2f
                                }
                                nextSweepAngle < 30 -> {
                                    1.8f
                                }
                                nextSweepAngle < 100 -> {
                                    1.5500001f
                                }
                                else -> {
                                    1.35f
                                }
                            }
                            if (currentPosition == nextPosition) {
                                val sweepAngleNext = next?.sweepAngle ?: 0f
                                when {
                                    sweepAngleNext < 10 -> {
                                        lineKb += 0.65f
                                    }
                                    sweepAngleNext < 30 -> {
                                        lineKb += 0.45f
                                    }
                                    sweepAngleNext < 100 -> {
                                        lineKb += 0.2f
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }

                        // For positions 1 and 3, the extension depends on this slice's own sweep
                        // when the previous slice shares its position, plus the slice two back if
                        // it shares it as well.
                        if ((currentPosition == 3 || currentPosition == 1)
                                && (currentPosition == pre2Position)) {
                            val sweepAngle2 = items[index].sweepAngle
                            when {
                                sweepAngle2 < 10 -> {
                                    lineKb += 0.65f
                                }
                                sweepAngle2 < 30 -> {
                                    lineKb += 0.45f
                                }
                                sweepAngle2 < 100 -> {
                                    lineKb += 0.2f
                                }
                                else -> {
                                }
                            }
                            if (currentPosition == prePosition) {
                                val sweepAnglePre = pre?.sweepAngle ?: 0f
                                when {
                                    sweepAnglePre < 10 -> {
                                        lineKb += 0.65f
                                    }
                                    sweepAnglePre < 30 -> {
                                        lineKb += 0.45f
                                    }
                                    sweepAnglePre < 100 -> {
                                        lineKb += 0.2f
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }

                        // The line starts on the ring's center line at the slice's mid-angle,
                        // using the clipped sweep so the label follows the animation. Example:
                        // with radius 100, lineKb 1.35 and a mid-angle of 90°, it ends 135 px
                        // below the center.
                        val startX = centerX + radius * cos((item.startAngle + (sweepAngle / 2)) * PI / 180).toFloat()
                        val startY = centerY + radius * sin((item.startAngle + (sweepAngle / 2)) * PI / 180).toFloat()
                        val endX = centerX + radius * lineKb * cos((item.startAngle + (sweepAngle / 2)) * PI / 180).toFloat()
                        val endY = centerY + radius * lineKb * sin((item.startAngle + (sweepAngle / 2)) * PI / 180).toFloat()

                        linePath.reset()
                        linePath.moveTo(startX, startY)
                        linePath.lineTo(endX, endY)

                        // Names longer than 8 characters keep the first and last four with "..."
                        // between, so "abcdefghij" becomes "abcd...ghij".
                        var categoryName = item.categoryName
                        if (categoryName.length > 8) {
                            categoryName = (categoryName.substring(0, 4)
                                    + "..." + categoryName.substring(categoryName.length - 4, categoryName.length))
                        }
                        val rect = Rect()
                        partTipPaint.getTextBounds(categoryName, 0, categoryName.length, rect)
                        // The fraction is scaled to a percentage and rounded half-up to two
                        // places, so 0.12345 prints as "12.35%".
                        val percentStr =
                                (item.categoryPercent * 100.toBigDecimal()).setScale(2, RoundingMode.HALF_UP)
                                        .toString() + "%"
                        val rect1 = Rect()
                        partTipPaint.getTextBounds(percentStr, 0, percentStr.length, rect1)
                        val tipEndX: Float
                        // Labels on the left half are left-aligned at startWidth, and those on the
                        // right are right-aligned at width - endWidth using their measured widths.
                        // The name sits above the line and the percentage below it.
                        if (endX < centerX) {
                            tipEndX = startWidth.toFloat()
                            canvas?.drawText(categoryName, tipEndX, endY - Utils.dp2px(4f), partTipPaint)
                            canvas?.drawText(percentStr, tipEndX, endY + rect1.height() + Utils.dp2px(4f), partTipPaint)
                        } else {
                            tipEndX = (width - endWidth).toFloat()
                            canvas?.drawText(categoryName, tipEndX - rect.width(),
                                    endY - Utils.dp2px(4f), partTipPaint)
                            canvas?.drawText(percentStr, tipEndX - rect1.width(),
                                    endY + rect1.height() + Utils.dp2px(4f), partTipPaint)
                        }
                        // Extends the radial segment horizontally to the text edge, which forms
                        // the elbow of the leader line.
                        linePath.lineTo(tipEndX, endY)
                        linePaint.color = if (isExpend) ContextCompat.getColor(context, colorListExpend[index % colorListExpend.size])
                        else ContextCompat.getColor(context, colorListIncome[index % colorListIncome.size])
                        canvas?.drawPath(linePath, linePaint)
                    }

                }
            }
        } else {
            // if none
            circlePaint.color = ContextCompat.getColor(context, R.color.color_grey5)
            circlePaint.strokeWidth = barWidth
            canvas?.drawArc(rectF,
                    0f,
                    phase * 360,
                    false, circlePaint)
        }

        // draw center text
        val rect = Rect()
        // Measured bounds are used to center each text horizontally on centerX.
        textPaint.getTextBounds(text1, 0, text1.length, rect)
        val rect2 = Rect()
        amountPaint.getTextBounds(text2, 0, text2.length, rect2)
        canvas?.drawText(text1, centerX - rect.width() / 2,
                centerY - Utils.dp2px(4f), textPaint)
        canvas?.drawText(text2, centerX - rect2.width() / 2,
                centerY + rect2.height() + Utils.dp2px(4f), amountPaint)
    }

    /**
     * Buckets the mid-angle: 0 for ≤ 0°, 1 for up to 90°, 2 for up to 180° and 3 above that; null
     * gives -1.
     */
    private fun getPosition(item: Item?): Int {
        if (item == null) {
            return -1
        }
        val an = item.startAngle + (item.sweepAngle / 2)
        return when {
            an <= 0 -> {
                0
            }
            an <= 90 -> {
                1
            }
            an <= 180 -> {
                2
            }
            else -> {
                3
            }
        }
    }

    /**
     * A touch down is handled here and reported as consumed without going through the default
     * dispatch; every other action takes the default path.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            clickPosition(event.x, event.y)
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    private fun clickPosition(x: Float?, y: Float?) {
        if (x != null && y != null) {
            if (items.isEmpty()) return
            // Squared distance is compared with the squared inner and outer ring radii, so no
            // square root is needed. With radius 100 and barWidth 50, a tap counts only between 75
            // and 125 px from the center. The hit band uses the normal radius even for the
            // selected slice.
            val dis = abs(x - centerX).toDouble().pow(2) + abs(y - centerY).toDouble().pow(2)
            // 点击点不是在饼状图中
            if (dis < (radius - barWidth / 2).toDouble().pow(2)
                    || dis > (radius + barWidth / 2).toDouble().pow(2)) {
                selected = -1
                invalidate()
                return
            }

            // atan of |dy| / |dx| lies in 0..π/2 (a zero dx gives infinity and so π/2), and the
            // branches map it to screen angles from -π/2 to 3π/2. A tap straight above the center
            // yields -π/2, that is -90°.
            val tan = atan(abs(y - centerY).toDouble() / abs(x - centerX))
            val angle: Double =
                    if (x < centerX && y < centerY) {
                        PI + tan
                    } else if (x < centerX && y >= centerY) {
                        PI - tan
                    } else if (x >= centerX && y < centerY) {
                        -tan
                    } else {
                        tan
                    }

            // Logs the raw and adjusted angles in degrees alongside the tap and center
            // coordinates.
            LogUtil.d(msg = "tan : " + tan * 180 / PI + "  angle: " + angle * 180 / PI
                    + "  x: " + x + " centerX:" + centerX + " y: " + y + " centerY:" + centerY + " "
            )

            // Item ranges are converted to radians to match angle. Both ends are inclusive, so a
            // tap on a shared edge selects the earlier slice, and a tap that matches no range
            // leaves selected at -1.
            for (i in items.indices) {
                if (angle >= items[i].startAngle * PI / 180
                        && angle <= (items[i].startAngle + items[i].sweepAngle) * PI / 180
                ) {
                    selected = i
                    break
                } else {
                    selected = -1
                }
            }
            invalidate()
        }
    }

}
