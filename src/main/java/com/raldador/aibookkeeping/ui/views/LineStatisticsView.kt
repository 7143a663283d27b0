/*
 * Draws a line chart of the amounts in itemList against a vertical scale from minNum to maxNum,
 * with y-axis labels, x-axis labels, a smoothed curve and a highlighted point with a two-line
 * bubble. Each onDraw rebuilds the y labels first, which widen textWidth. It then computes point x
 * positions, which set bottomHeight, before the paints, axis, grid, curve and selection are drawn.
 * Later steps read those measured sizes, so that order matters. Touches move currentIndex to the
 * nearest inner point and redraw, and startAnimator grows every point's height through phaseY.
 */
package com.raldador.aibookkeeping.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.utils.Utils.dp2px
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max

class LineStatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

    private var quadPaint: Paint = Paint()
    private var quadFullPaint: Paint = Paint()
    private var linePaint: Paint = Paint()
    private var circleStrokePaint: Paint = Paint()
    private var circleFullPaint: Paint = Paint()
    private var firstLinePaint: Paint = Paint()
    private var amountBgPaint: Paint = Paint()
    private var dashPaint: Paint = Paint()
    private var textPaint: Paint = Paint()
    private var amountPaint: Paint = Paint()

    private var quadLinePath: Path = Path()
    /**
     * setBaseInfo indexes this array with colorIndex, so colorIndex must stay within 0..2.
     */
    val lineColor = arrayOf(R.color.color_red7 , R.color.color_blue2, R.color.color_green33)
    val firstLineColor = R.color.color_grey2
    val defaultLineColor = R.color.color_grey12
    val defaultCircleColor = R.color.color_grey13
    /**
     * Raw pixels, not converted from dp like the padding values below.
     */
    val textSize = 23f
    val textPadding = dp2px(8.0f)
    val circleRadio = dp2px(2.0f)
    val lineHeight = dp2px(1.0f)
    val firstLineHeight = dp2px(2.0f)
    /**
     * Raw pixels kept free above the top grid line; the dash line and the amount bubble are placed
     * from it.
     */
    var topHeight = 20
    /**
     * Multiplies every point height, so 0 puts the curve on the x-axis and 1 shows full height.
     */
    var phaseY = 1f
    var exampleHeight = 0
    /**
     * Widest y-axis label so far, in pixels; it only grows and decides where the plot area starts
     * on the left.
     */
    var textWidth = 0
    var textHeight = 0
    /**
     * Set in setPointX to textHeight + textPadding, the band under the x-axis kept for item
     * labels.
     */
    var bottomHeight = 0
    var colorIndex = 0

    /**
     * Only values from 1 to pointXList.size - 2 are ever drawn as selected, so the first and last
     * points cannot be highlighted.
     */
    var currentIndex = 0

    //是否显示下方说明，默认显示。传入false不显示
    var isShowExample: Boolean = true
        set(value) {
            // Showing the example keeps 50 raw pixels free at the bottom, which moves the axis and
            // all points up.
            exampleHeight = if (value) 50 else 0
            field = value
        }

    /**
     * Range for the vertical scale; when both are equal getPointY returns 0 for every point.
     */
    var maxNum = BigDecimal(0)
    var minNum = BigDecimal(0)
    private var viewWidth = 0
    private var viewHeight = 0
    var dividerStringList = ArrayList<String>()
    var pointXList = ArrayList<Float>()

    /**
     * Called on every draw, so a changed colorIndex takes effect on the next redraw.
     */
    private fun setBaseInfo() {
        quadPaint.color = ContextCompat.getColor(context, lineColor[colorIndex])
        quadPaint.style = Paint.Style.STROKE
        quadPaint.strokeWidth = firstLineHeight.toFloat()
        quadPaint.isAntiAlias = true
        quadPaint.isDither = true

        quadFullPaint.style = Paint.Style.FILL
        quadFullPaint.color = ContextCompat.getColor(context, defaultCircleColor)
        quadFullPaint.isAntiAlias = true
        quadFullPaint.isDither = true

        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = lineHeight.toFloat()
        linePaint.color = ContextCompat.getColor(context, defaultLineColor)
        linePaint.isAntiAlias = true
        linePaint.isDither = true

        firstLinePaint.strokeWidth = firstLineHeight.toFloat()
        firstLinePaint.color = ContextCompat.getColor(context, firstLineColor)
        firstLinePaint.strokeCap = Paint.Cap.ROUND
        firstLinePaint.strokeJoin = Paint.Join.ROUND
        firstLinePaint.isAntiAlias = true
        firstLinePaint.isDither = true

        circleStrokePaint.style = Paint.Style.STROKE
        circleStrokePaint.strokeWidth = firstLineHeight.toFloat()
        circleStrokePaint.color = ContextCompat.getColor(context, firstLineColor)
        circleStrokePaint.isAntiAlias = true
        circleStrokePaint.isDither = true

        circleFullPaint.style = Paint.Style.FILL
        circleFullPaint.color = ContextCompat.getColor(context, defaultCircleColor)
        circleFullPaint.isAntiAlias = true
        circleFullPaint.isDither = true

        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = lineHeight.toFloat()
        dashPaint.color = ContextCompat.getColor(context, R.color.color_grey5)
        // Dashes 3dp long with 2dp gaps, started 2dp into the pattern.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(dp2px(3.0f).toFloat(), dp2px(2.0f).toFloat()), dp2px(2.0f).toFloat())
        dashPaint.isAntiAlias = true
        dashPaint.isDither = true

        amountBgPaint.style = Paint.Style.FILL
        amountBgPaint.color = ContextCompat.getColor(context, R.color.color_black_50)
        amountBgPaint.isAntiAlias = true
        amountBgPaint.isDither = true

        textPaint.color  = ContextCompat.getColor(context, defaultLineColor)
        textPaint.textSize = textSize

        amountPaint.color  = ContextCompat.getColor(context, R.color.white)
        amountPaint.textSize = textSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Cached here because every drawing and hit-test step works from these sizes.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }
    var itemList = ArrayList<LineItem>()
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // With no items nothing is drawn, not even the axis.
        if (itemList.size > 0) {
            // Must run before setPointX and the drawing, because it can enlarge textWidth, which
            // moves the left edge of the plot.
            dividerStringList = getDividerString()
            pointXList = setPointX(itemList)

            setBaseInfo()
            drawBottom(canvas)
            drawDivider(canvas)
            drawLines(canvas)
            setSelected(canvas, currentIndex)
        }
    }

    fun startAnimator () {
        // Each frame stores the fraction in phaseY and redraws, so the curve rises from the axis
        // to full height over one second.
        val value = ValueAnimator.ofFloat(0f,1f)
        value.duration = 1000
        value.addUpdateListener {
            phaseY = value.animatedValue as Float
            invalidate()
        }
        value.start()
    }

    /**
     * Redraws at the current phaseY without animating.
     */
    fun start() {

        invalidate()
    }

    private fun drawLines(canvas: Canvas?) {
        if (itemList.size <= 0) {
            return
        }
        // Y of the x-axis line; point heights are measured up from here.
        val baseY = viewHeight - exampleHeight - bottomHeight - firstLineHeight
        //设置曲线路径轨迹
        quadLinePath.reset()
        quadLinePath.moveTo(pointXList[0], baseY - getPointY(0) * phaseY)

        for (i in 1 until pointXList.size) {
            val x0 = pointXList[i - 1]
            val y0 = getPointY(i - 1)
            val x1 = pointXList[i]
            val y1 = getPointY(i)

            // Both curved branches put the control point at the mid x and at the larger of y0 and
            // y1, so a segment leaves or arrives flat and never passes above the higher endpoint.
            if (y0 == y1) {
                quadLinePath.lineTo(x1, baseY - y0 * phaseY)
            } else if (y0 > y1) {
                quadLinePath.quadTo((x0 + x1) / 2, baseY - y0 * phaseY, x1, baseY - y1 * phaseY)
            } else {
                quadLinePath.quadTo((x0 + x1) / 2, baseY - y1 * phaseY, x1, baseY - y1 * phaseY)
            }
        }

        canvas?.drawPath(quadLinePath, quadPaint)

        // getPointY(-1) is always 0, so these markers sit on the x-axis under each item that has a
        // label.
        for (i in 0 until minOf(pointXList.size, itemList.size)) {
            val x = pointXList[i]
            if (!TextUtils.isEmpty(itemList[i].text)) {
                canvas?.drawCircle(x, (baseY - getPointY(-1)), circleRadio.toFloat(), circleStrokePaint)
                canvas?.drawCircle(x, (baseY - getPointY(-1)), circleRadio.toFloat(), circleFullPaint)
            }
        }

    }

    private fun setSelected(canvas: Canvas?, selectedIndex: Int) {
        val baseY = viewHeight - exampleHeight - bottomHeight - firstLineHeight
        // Only inner points qualify; any other index draws nothing.
        if (selectedIndex in 1 until pointXList.size -1) {
            currentIndex = selectedIndex
            // 画点
            val pointX = pointXList[selectedIndex]
            // 画虚线
            val dashPath = Path()
            // The dash runs from just below the top reserved band down to one circle radius above
            // the x-axis.
            dashPath.moveTo(pointX, (topHeight + lineHeight).toFloat())
            dashPath.lineTo(pointX, (viewHeight - exampleHeight - bottomHeight - firstLineHeight - circleRadio).toFloat())
            canvas?.drawPath(dashPath, dashPaint)

            canvas?.drawCircle(pointX, (baseY - getPointY(selectedIndex) * phaseY), circleRadio.toFloat(), quadPaint)
            canvas?.drawCircle(pointX, (baseY - getPointY(selectedIndex) * phaseY), circleRadio.toFloat(), quadFullPaint)

            // The bubble is drawn only when the selected item has a first text; its width is the
            // wider of the two texts.
            if (currentIndex in itemList.indices && !TextUtils.isEmpty(itemList[currentIndex].selectedText1)) {
                val rect1 = Rect()
                amountPaint.getTextBounds(itemList[currentIndex].selectedText1, 0 , itemList[currentIndex].selectedText1.length, rect1)
                val rect2 = Rect()
                amountPaint.getTextBounds(itemList[currentIndex].selectedText2, 0 , itemList[currentIndex].selectedText2.length, rect2)
                val w = max(rect1.width(), rect2.width())
                val h = rect1.height() + rect2.height() + dp2px(5.0f)
                // With viewWidth 1000, w 200, an 8dp margin of 24px and pointX 950, 950 + 100 >
                // 976, so the bubble starts at 1000 - 200 - 24 = 776 instead of 850.
                val bgBaseX =
                    // 如果|中心点+宽一半| > view宽度 - 间距 说明超出边界了，靠边放置
                    if (pointX + w/2 > viewWidth - dp2px(8.0f)) viewWidth - w - dp2px(8.0f).toFloat()
                    else pointX - w/2
                // Shadows the outer baseY; this is the baseline of the second text line, measured
                // from the top.
                val baseY = topHeight + dp2px(10.0f) + h
                canvas?.drawRoundRect(bgBaseX - dp2px(8.0f), (baseY - h - dp2px(5.0f)).toFloat(), bgBaseX + w + dp2px(8.0f), (baseY + dp2px(8.0f)).toFloat(), dp2px(5.0f).toFloat(), dp2px(5.0f).toFloat(), amountBgPaint)

                // The first line sits one text height plus 5dp above the second.
                canvas?.drawText(itemList[currentIndex].selectedText1, bgBaseX, (baseY - rect2.height() - dp2px(5.0f)).toFloat(), amountPaint)
                canvas?.drawText(itemList[currentIndex].selectedText2, bgBaseX, baseY.toFloat(), amountPaint)
            }

        }
    }

    /**
     * Height above the axis is |amount - minNum| / (maxNum - minNum), rounded half-down to 2
     * decimals, times the axis y. With min 0, max 300, amount 100 and axis y 600, that is 0.33 ×
     * 600 = 198. Out-of-range indexes give 0.
     */
    private fun getPointY(index: Int): Float {
        val baseY = viewHeight - exampleHeight - bottomHeight - firstLineHeight
        return if (index >= itemList.size || index < 0 || maxNum.compareTo(minNum) == 0) { 0f } else
            itemList[index].amount.subtract(minNum).abs()
                .divide(maxNum.subtract(minNum), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(baseY)).toFloat()
    }

    private fun drawDivider(canvas: Canvas?) {
        val baseY = viewHeight - exampleHeight - bottomHeight
        // The space between the axis and topHeight is split into five equal bands, with each grid
        // line's thickness taken off.
        val eachH = (baseY - lineHeight * 5 - firstLineHeight - topHeight) / 5
        for ((k, info) in dividerStringList.withIndex()) {
            val rect = Rect()
            textPaint.getTextBounds(info, 0, info.length, rect)
            // The first label belongs to the x-axis itself, so no grid line is drawn for it.
            if (k == 0) {
                // Labels are right-aligned to textWidth and roughly centred on their line's y.
                canvas?.drawText(info, (textWidth - rect.width()).toFloat(), (baseY - firstLineHeight+ rect.height()/2).toFloat(), textPaint)
            } else {
                val y = baseY - firstLineHeight - k * eachH - k * lineHeight
                canvas?.drawLine((textWidth + textPadding).toFloat(), y.toFloat(), (viewWidth).toFloat(), y.toFloat(), linePaint)
                canvas?.drawText(info, (textWidth - rect.width()).toFloat(), (y + rect.height()/2).toFloat(), textPaint)
            }
        }
    }

    private fun drawBottom(canvas: Canvas?) {
        val baseY = viewHeight - exampleHeight
        // Same spacing as setPointX, so each label is centred on its point's x.
        val everyX = (viewWidth -  textWidth - textPadding).toFloat() / (itemList.size - 1)
        canvas?.drawLine((textWidth + textPadding).toFloat(), (baseY - bottomHeight - firstLineHeight).toFloat(), (viewWidth - 2).toFloat(), (baseY - bottomHeight - firstLineHeight).toFloat(), firstLinePaint)

        for ((k, info) in itemList.withIndex()) {
            val rect = Rect()
            val text = info.text
            textPaint.getTextBounds(text, 0, text.length, rect)
            if (!TextUtils.isEmpty(text)){
                // The baseline is the top of the example area, the bottom of the band kept by
                // bottomHeight.
                canvas?.drawText(text, textWidth + textPadding + k * everyX - rect.width()/2, baseY.toFloat(), textPaint)
            }
        }
    }

    /**
     * The first point is pinned to the plot's left edge and the last to the view's right edge,
     * with inner points evenly spaced. Only inner labels count toward textHeight.
     */
    private fun setPointX(itemList: ArrayList<LineItem>): ArrayList<Float> {
        val pointXList = ArrayList<Float>()
        val everyX = (viewWidth - textWidth - textPadding).toFloat() / (itemList.size - 1)
        pointXList.add((textWidth + textPadding).toFloat())
        for (i in 1 until itemList.size - 1) {
            val rect = Rect()
            textPaint.getTextBounds(itemList[i].text, 0, itemList[i].text.length, rect)
            if (textHeight < rect.height()) {
                textHeight = rect.height()
            }
            pointXList.add(textWidth + textPadding + i * everyX)
        }
        bottomHeight = textHeight + textPadding
        pointXList.add(viewWidth.toFloat())

        return pointXList
    }

    private fun getDividerString(): ArrayList<String> {
        // Six labels at minNum plus 0 to 5 fifths of the range, each cut to a whole number.
        val eachNum = ((maxNum.subtract(minNum)).divide(BigDecimal(5), 2, RoundingMode.HALF_DOWN))
        val numList = longArrayOf(minNum.toLong(), (eachNum + minNum).toLong(), (eachNum*BigDecimal(2)+(minNum)).toLong(),
            (eachNum*BigDecimal(3)+(minNum)).toLong(), (eachNum*BigDecimal(4)+(minNum)).toLong(), maxNum.toLong())
        val stringList = ArrayList<String>()
        for (i: Long in numList) {
            // Values of 10,000 or more are shown in 万 and those of 100,000,000 or more in 亿, cut
            // by integer division. With a range of 0 to 50000 this gives 0, 1万, 2万, 3万, 4万, 5万.
            val string = if (abs(i) < 10000L) i.toString() else if (abs(i) < 100000000L) (i / 10000).toString() + "万" else (i / 100000000).toString() + "亿"

            val rect = Rect()
            textPaint.getTextBounds(string, 0, string.length, rect)
            if (textWidth < rect.width()) {
                textWidth = rect.width()
            }
            stringList.add(string)
        }
        return stringList
    }

    var mDownX = 0f
    var mDownY = 0f
    /**
     * 0 while the drag direction is undecided and 1 once it is horizontal.
     */
    var mOrientation = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // A press selects at once and blocks the parent until the drag direction is known.
            MotionEvent.ACTION_DOWN -> {
                getPointXIndex(ev.x, ev.y)
                mDownX = ev.x
                mDownY = ev.y
                mOrientation = 0
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // While movement stays mostly vertical, this is checked again on each move. The
                // first move that is at least as wide as it is tall locks it to horizontal.
                if (mOrientation == 0) {
                    mOrientation = if (abs(ev.x - mDownX) >= abs(ev.y - mDownY)) {
                        1
                    } else {
                        0
                    }
                }
                // A horizontal drag keeps the parent from intercepting; a vertical one lets the
                // parent take the gesture.
                parent.requestDisallowInterceptTouchEvent(mOrientation == 1)

                getPointXIndex(ev.x, ev.y)

                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Touches outside the plot area are ignored. Otherwise the nearest inner point becomes
     * currentIndex, and touches past the second or second-to-last point snap to it.
     */
    private fun getPointXIndex(x: Float?, y: Float?) {
        val bTopH = topHeight + lineHeight
        val l = textWidth + textPadding
        val bBottomH = viewHeight - exampleHeight - bottomHeight - firstLineHeight

        if (x == null || y == null || pointXList.isEmpty()|| x <= l || x >= viewWidth || y < bTopH || y > bBottomH) return

        currentIndex = if (x <= pointXList[1]) {
            1
        } else if (x >= pointXList[pointXList.size -2]){
            pointXList.size -2
        } else {
            var result = currentIndex
            for ( i in 2 until pointXList.size-1) {
                // With points at 100, 200, 300 and 400, x = 260 lies between 200 and 300. The
                // distances are 60 and 40, so index 2 wins. A tie goes to the lower index.
                if (x>= pointXList[i-1] && x <= pointXList[i]) {
                    abs(x - pointXList[i-1]).let {
                        val distance1 = it
                        val distance2 = abs(x- pointXList[i])
                        result = if (distance1 > distance2){
                            i
                        } else {
                            i-1
                        }
                    }
                    break
                }
            }

            result
        }
        invalidate()
    }
}
