/*
 * Draws a 30-column bar chart with seven horizontal price gridlines, six date labels under every
 * fifth column, and a rounded tooltip above the selected column. setColumnList stores the items
 * and maximum, rebuilds the date and price labels, then recomputes the plot rectangle mRect and
 * the per-column spacing; onSizeChanged repeats the geometry step for the new size. onDraw paints
 * its layers in a fixed order, so the white strip under the axis covers the bars' and gridlines'
 * overflow, while the dots, dates and tooltip stay on top. Horizontal drags select the column
 * under the finger and stop the parent from intercepting the gesture.
 */
package com.raldador.aibookkeeping.ui.home.statistics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.raldador.aibookkeeping.utils.Utils
import kotlin.math.abs

class BillHistoryChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val orangeColor = Color.parseColor("#FF9500")
    private val greenColor = Color.parseColor("#7FD14E")

    private val whitePaint = Paint()
    private val linePaint = Paint()
    private val selBgPaint = Paint()
    private val orangePaint = Paint()
    private val greenPaint = Paint()
    private val whiteTextPaint = Paint()
    private val columnPaint = Paint()
    private val textPaint = Paint()
    private val greyCirclePaint = Paint()

    //布局长度/高度（包含柱体外部边距）
    private var width = 0f
    /**
     * Copies of the view size, set in onSizeChanged; they stay 0 until the first layout, so the
     * geometry is only meaningful after that.
     */
    private var height = 0f

    // 价格文字的高度
    private var textPriceHeight = 0

    /**
     * Entry i drives column i; a list shorter than columnSize leaves the later columns at the
     * ColumnItem defaults through getOrElse.
     */
    private var columnList = listOf<ColumnItem>()
    /**
     * Plot area in pixels; bars, gridlines, dots and the tooltip are all positioned relative to
     * it.
     */
    private var mRect = RectF()
    private var mMaxPrice = 0f

    //列数
    private var columnSize = 30

    //底部小灰点半径
    private val greyCircleRadius = (Utils.dp2px(3f)).toFloat()

    //矩形底部留白
    private val rectBottomSpace = (Utils.dp2px(13f)).toFloat()
    private val rectLeftSpace = (Utils.dp2px(19f)).toFloat()
    private val rectRightSpace = (Utils.dp2px(24f)).toFloat()
    private var columnSpace = 0f//单列宽度
    private var columnHorMargin = 0f//柱体外的水平边距
    /**
     * Bars keep this fixed width and are centred in their slot by columnHorMargin.
     */
    private val columnWidth = (Utils.dp2px(5f)).toFloat()

    //价格单位
    private var priceUnitCount = 7

    //小点数量
    private var littleDotCount = 6
    /**
     * Filled by getMaxPriceWidth; index 0 is the bottom gridline's label and the last index is the
     * top one.
     */
    private var priceUnitArr = Array(priceUnitCount) { "" }
    private val bottomDateArray = Array(littleDotCount) { "" }

    /**
     * Index of the highlighted column, or -1 for none; set only by getPointXIndex.
     */
    private var mSelIndex = -1
    var mDownX = 0f
    var mDownY = 0f

    // 0初始或纵向 1横向
    var mOrientation = 0

    /**
     * mSelRectHeight is also mRect.top, so a tooltip above a full-height bar still fits inside the
     * view.
     */
    private var mSelRectWidth = Utils.dp2px(75f)
    private var mSelRectHeight = Utils.dp2px(48f)
    /**
     * Chooses the orange or the green paint for the selected bar; set from setColumnList's
     * isExpend.
     */
    private var isOrange = true

    init {
        linePaint.apply {
            color = Color.parseColor("#F0F0F0")
            strokeWidth = Utils.dp2px(1f).toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        selBgPaint.apply {
            color = Color.parseColor("#333333")
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        orangePaint.apply {
            color = orangeColor
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10f,
                resources.displayMetrics
            )
            isAntiAlias = true
        }

        greenPaint.apply {
            color = greenColor
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10f,
                resources.displayMetrics
            )
            isAntiAlias = true
        }

        whiteTextPaint.apply {
            color = Color.WHITE
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                8f,
                resources.displayMetrics
            )
        }

        columnPaint.apply {
            color = Color.parseColor("#EEEEEE")
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        whitePaint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        textPaint.apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10f,
                resources.displayMetrics
            )
            color = Color.parseColor("#666666")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        greyCirclePaint.apply {
            color = Color.parseColor("#A1A1A1")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        // The chart space must be computed first, because the column spacing is derived from
        // mRect's width.
        calculateChatSpace()
        calculateColumnSpace()
        val fontMetrics = textPaint.fontMetrics
        // Ascent is negative, so this is usually negative: with ascent -28 and descent 7 it is
        // -21, and top - (-21 / 2) moves each label's baseline 10px down so the text sits centred
        // on its line.
        textPriceHeight = (fontMetrics.ascent + fontMetrics.descent).toInt()

    }


    /**
     * 计算柱体相关距离
     */
    private fun calculateColumnSpace() {
        // For example, a 300px-wide plot gives 10px per column, and with a 5dp bar the remaining
        // space is split evenly on both sides.
        columnSpace = (mRect.right - mRect.left) / columnSize.toFloat()
        columnHorMargin = (columnSpace - columnWidth) / 2
    }

    /**
     * 设置绘图区域矩形空间
     */
    private fun calculateChatSpace() {
        // The left inset grows with the widest price label, so the labels drawn to the left of
        // mRect always fit.
        mRect.left = rectLeftSpace + getMaxPriceWidth()
        mRect.top = mSelRectHeight.toFloat()
        mRect.right = width - rectRightSpace
        mRect.bottom = height - rectBottomSpace
    }

    /**
     * 计算坐标轴绘制位置相关内容
     */
    private fun getMaxPriceWidth(): Float {
        // Labels step evenly from 0 to the maximum; with mMaxPrice 600 they read 0, 100, ..., 500,
        // 600.
        val capacity = mMaxPrice / (priceUnitCount - 1)
        var maxLen = 0f
        for (i in 0 until priceUnitCount) {
            // The top label uses mMaxPrice itself rather than capacity * 6, so it shows the exact
            // maximum.
            val need = if (i == priceUnitCount - 1) {
                mMaxPrice
            } else {
                capacity * i
            }
            priceUnitArr[i] = Utils.formatDecimalMax2(need.toString())
            maxLen = try {
                maxLen.coerceAtLeast(
                    textPaint.measureText(
                        priceUnitArr[i]
                    )
                )
            } catch (e: Exception) {
                maxLen.coerceAtLeast(0f)
            }

        }

        return maxLen
    }


    /**
     * 总绘制入口
     */
    override fun onDraw(canvas: Canvas) {
        // The layer order matters: the white strip drawn in drawColumn must come before the dots
        // and dates, and the tooltip is drawn last so it sits above everything.
        super.onDraw(canvas)
        drawPriceLinesAndText(canvas)
        drawColumn(canvas)
        drawBottomGrayCircle(canvas)
        drawBottomText(canvas)
        drawSelDetailRect(canvas)
    }

    //绘制选中时间/价格详情
    private fun drawSelDetailRect(canvas: Canvas) {
        // No tooltip when nothing is selected or the index falls outside the columns.
        if (mSelIndex < 0 || mSelIndex >= columnSize) {
            return
        }
        // The tooltip starts centred on the selected column's middle.
        var leftPosition = mRect.left + mSelIndex * columnSpace + columnSpace / 2
        var rightPosition = leftPosition + mSelRectWidth / 2
        leftPosition -= mSelRectWidth / 2
        // Near either edge the tooltip is shifted to stay inside mRect; column 0's centre lies
        // only half a slot from the left edge, so that tooltip is pinned to mRect.left.
        if (leftPosition < mRect.left) {
            leftPosition = mRect.left
            rightPosition = leftPosition + mSelRectWidth
        } else if (rightPosition > mRect.right) {
            rightPosition = mRect.right
            leftPosition = rightPosition - mSelRectWidth
        }

        // This is the empty space above the bar, not the bar's height: with a 200px plot and
        // percent 0.25 it is 150, so the bar top is at mRect.top + 150.
        val columnHeight = (mRect.bottom - mRect.top) * (1 - columnList.getOrElse(mSelIndex) { ColumnItem() }.percent)

        var rectTopPosition = mRect.top + columnHeight
        var topPosition = rectTopPosition - mSelRectHeight
        var bottomPosition = rectTopPosition

        // A zero-percent bar has its top on the axis; the tooltip's bottom is kept on the axis and
        // the tooltip is drawn upward from there.
        if (bottomPosition >= mRect.bottom) {
            bottomPosition = mRect.bottom
            topPosition = bottomPosition - mSelRectHeight
        }
        canvas.drawRoundRect(
            RectF(leftPosition, topPosition, rightPosition, bottomPosition),
            Utils.dp2px(10f).toFloat(),
            Utils.dp2px(10f).toFloat(),
            selBgPaint
        )


        val rectCenterX = (leftPosition + rightPosition) / 2

        val selItem = columnList.getOrElse(mSelIndex) { ColumnItem() }
        val text0 = selItem.text0
        val text1 = selItem.text1

        // text0 goes 23dp below the tooltip's top in white, and text1 goes 10dp above its bottom
        // in orangePaint, whatever isOrange is.
        canvas.drawText(
            text0,
            rectCenterX - (whiteTextPaint.measureText(text0) / 2),
            topPosition + Utils.dp2px(23f),
            whiteTextPaint
        )
        canvas.drawText(
            text1,
            rectCenterX - (orangePaint.measureText(text1) / 2),
            bottomPosition - Utils.dp2px(10f),
            orangePaint
        )


    }

    /**
     * 绘制价格水平线和价格文字
     */
    private fun drawPriceLinesAndText(canvas: Canvas) {
        val startX = mRect.left
        val endX = mRect.right
        // There are seven lines and six gaps; for example, a 240px plot gives 40px between lines.
        val yLineSpace = (mRect.bottom - mRect.top) / (priceUnitCount - 1)
        val bottom = mRect.bottom
        val priceRectRightSpace = (Utils.dp2px(3f)).toFloat()

        for (i in 0 until priceUnitCount) {
            // Line i is drawn i gaps above the axis, matching priceUnitArr[i].
            val top = bottom - i * yLineSpace
            canvas.drawLine(startX, top, endX, top, linePaint)

            val txt = priceUnitArr.getOrElse(i) { "" }
            // Each label is right-aligned 3dp to the left of the plot.
            canvas.drawText(
                txt,
                startX - textPaint.measureText(txt) - priceRectRightSpace,
                top - textPriceHeight / 2,
                textPaint
            )
        }
    }


    /**
     * 绘制底部灰色小圆点
     */
    private fun drawBottomGrayCircle(canvas: Canvas) {
        var startX = mRect.left
        // Dots sit under the centres of columns 4, 9, 14, 19, 24 and 29, and the last one lies
        // under the final column when columnSize is 30.
        startX += columnSpace * 4
        for (i in 0 until littleDotCount) {
            //绘制灰色小圆点
            canvas.drawCircle(
                5 * columnSpace * i + startX + columnSpace / 2,
                mRect.bottom,
                greyCircleRadius,
                greyCirclePaint
            )
        }
    }

    /**
     * 绘制底部文字
     */
    private fun drawBottomText(canvas: Canvas) {
        var startX = mRect.left
        startX += columnSpace * 4
        for (i in bottomDateArray.indices) {
            // This uses the same x positions as the grey dots, so each date is centred under its
            // dot, with its baseline 2px above the view's bottom.
            val middLine = columnSpace * 5 * i + columnSpace / 2
            val textWidth = bottomDateArray[i]
            canvas.drawText(
                textWidth,
                startX + middLine - (textPaint.measureText(textWidth) / 2),
                height - 2f,
                textPaint
            )
        }
    }

    /**
     * 绘制柱状图
     */
    private fun drawColumn(canvas: Canvas) {
        val columnWholeHeight = mRect.bottom - mRect.top
        for (i in 0 until columnSize) {
            // A missing item has percent 0, so it draws as a zero-height bar.
            val percent = columnList.getOrElse(i) { ColumnItem() }.percent
            val left = mRect.left + columnSpace * i + columnHorMargin
            val columnTop = mRect.top
            //根据百分比计算柱体的高
            val columnHeight = columnWholeHeight * (1 - percent)
            // The bar runs from the bar top down to the axis, so its height is the plot height
            // times percent.
            val rect = RectF(left, columnTop + columnHeight, left + columnWidth, mRect.bottom)
            var paint = if (mSelIndex == i) {
                if (isOrange) orangePaint else greenPaint
            } else {
                columnPaint
            }
            canvas.drawRect(rect, paint)
        }

        //x轴以下面变白色
        val rect = RectF(mRect.left, mRect.bottom, mRect.right, height)
        // Drawn after the bars, this white strip covers everything below the axis, including the
        // lower half of the bottom gridline's stroke.
        canvas.drawRect(rect, whitePaint)
    }

    /**
     * 设置重绘
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // A press only records the start point and resets the direction; it does not change
            // the selection.
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                mOrientation = 0
                parent.requestDisallowInterceptTouchEvent(true)
                invalidate()
                // Returning true keeps the following MOVE events coming to this view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The direction is fixed once a move is judged horizontal (ties count as
                // horizontal) and then stays fixed until the next press; a vertical result is
                // checked again on each move.
                if (mOrientation == 0) {
                    //滑动方向
                    mOrientation = if (abs(event.x - mDownX) >= abs(event.y - mDownY)) {
                        //横向
                        1
                    } else {
                        //竖向
                        0
                    }
                }
                //若不是竖向滑动，则自己拦截
                parent.requestDisallowInterceptTouchEvent(mOrientation == 1)
                // The column under the finger is selected on every move, whichever direction was
                // detected.
                getPointXIndex(event.x, event.y)
                invalidate()
                return true
            }
        }
        // UP, CANCEL and other actions go to the default handling; the selection stays after the
        // finger lifts.
        return super.dispatchTouchEvent(event)
    }


    //设置选中位置
    private fun getPointXIndex(x: Float?, y: Float?) {
        x ?: return
        y ?: return
        //不在范围内则不处理
        if (x < mRect.left || x > mRect.right) {
            return
        }

        val lastIndex = mSelIndex
        // Truncation maps x to its slot: with mRect.left 60 and columnSpace 10, x = 95 selects
        // column 3.
        val newSelIndex = ((x - mRect.left) / columnSpace).toInt()
        //去重
        if (lastIndex == newSelIndex) return

        mSelIndex = newSelIndex
        // x equal to mRect.right computes columnSize, which clears the selection.
        if (mSelIndex >= columnSize) mSelIndex = -1
        invalidate()
    }

    /**
     * isExpend selects the orange or the green highlight; a null maxPrice gives 0, which makes
     * every price label read as zero.
     */
    fun setColumnList(isExpend: Boolean, list: List<ColumnItem>?, maxPrice: Float? = null) {
        // A null or empty list is ignored and the previous data stays on screen.
        if (list.isNullOrEmpty()) return
        isOrange = isExpend
        mMaxPrice = maxPrice ?: 0f
        columnList = list
        setupBottomDateArray()
        // The label widths may have changed with the new maximum, so mRect and the column spacing
        // are rebuilt.
        calculateChatSpace()
        calculateColumnSpace()
        this@BillHistoryChartView.invalidate()
    }

    private fun setupBottomDateArray() {
        try {
            // Slots are filled from the last one backward, taking every fifth column: slot 5 gets
            // column 29, slot 4 gets 24, down to slot 0 with column 4.
            val lastIndex = columnSize - 1
            var cur = bottomDateArray.lastIndex
            while (cur >= 0) {
                val item = columnList.getOrElse(
                    lastIndex - (bottomDateArray.lastIndex - cur) * 5
                ) { ColumnItem() }

                bottomDateArray[cur] = item.date
                cur = cur - 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the colour of the unselected bars; it takes effect on the next redraw, and
     * Color.parseColor throws on a string it cannot parse.
     */
    fun setColumnPainColor(colorStr: String = "#4CFF9500") {
        columnPaint.color = Color.parseColor(colorStr)
    }


}
