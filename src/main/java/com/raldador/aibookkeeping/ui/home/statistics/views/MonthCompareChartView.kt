/*
 * Draws a bar chart of six fixed slots inside an inset chart rectangle, with a value label above
 * each bar and a date under the baseline, and lets a finger drag highlight one bar. onSizeChanged
 * sets the rectangle and the slot width, which both onDraw and the touch handling read, so
 * positions stay zero until the first layout. setColumnList supplies the data and picks the orange
 * or green palette. dispatchTouchEvent tracks drags, decides whether the parent may take the
 * gesture, and stores the slot under the finger in mSelIndex, which the bar and label paints then
 * follow.
 */
package com.raldador.aibookkeeping.ui.home.statistics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import com.raldador.aibookkeeping.utils.Utils
import kotlin.math.abs

class MonthCompareChartView : View {

    private var width = 0f // 宽
    private var height = 0f   // 高
    private val whitePaint = Paint()
    private val linePaint = Paint()    // 画线
    private val selBgPaint = Paint()
    private val orangeSelPaint = Paint()// 选中的橙色柱子
    private val greenPaint = Paint()   // 选中的绿色柱子
    private val whiteTextPaint = Paint()
    private val columnOrangePaint = Paint()    // 画柱形图
    private val columnGreenPaint = Paint()    // 画柱形图
    private val textPaint = Paint()    // 柱子上方文字
    private val textBottomPaint = Paint()// 底部日期
    private val textSelPaint = Paint()    // 选中柱子上方文字

    /**
     * Drawing and hit-testing always use this count, not the list size: with fewer items the
     * missing slots fall back to ColumnItem() defaults, and items past the sixth are never drawn.
     */
    private var columnSize = 6 // 柱子数量
    /**
     * Width of one slot, set in calculateChartSpace; it stays zero until the view has been sized.
     */
    private var columnSpace = 0f//每个柱子的间隔
    private var columnList: List<ColumnItem> = listOf()

    private var mRect = RectF()//图表区域
    private var columnWidth = Utils.dp2px(12f).toFloat()  // 每个柱子的宽度
    // 0：方向未定，1：水平滑动
    var mOrientation = 0
    /**
     * -1 means no slot is selected; only getPointXIndex changes it, and a new list from
     * setColumnList keeps the old selection.
     */
    private var mSelIndex = -1
    /**
     * Left and right inset of the chart rectangle; mRectVerSpace is the top and bottom inset, and
     * the bottom one leaves room for the date row.
     */
    private val mRectHorSpace = Utils.dp2px(24f)
    private val mRectVerSpace = Utils.dp2px(25f)

    var mDownX = 0f
    var mDownY = 0f

    /**
     * Set by setColumnList from isExpend: true draws orange bars, false green.
     */
    private var isOrange = true

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        linePaint.color = "#BBBBBB".toColorInt()
        linePaint.strokeWidth = Utils.dp2px(1f).toFloat()
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true

        selBgPaint.color = "#333333".toColorInt()
        selBgPaint.style = Paint.Style.FILL
        selBgPaint.isAntiAlias = true


        orangeSelPaint.color = "#FF9500".toColorInt()
        orangeSelPaint.isAntiAlias = true

        greenPaint.color = "#7FD14E".toColorInt()
        greenPaint.style = Paint.Style.FILL

        whiteTextPaint.color = Color.WHITE
        whiteTextPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 8f,
            resources.displayMetrics
        )

        // 矩形柱子
        columnOrangePaint.color = "#4CFFBB00".toColorInt()
        columnOrangePaint.style = Paint.Style.FILL

        columnGreenPaint.color = "#4C7FD14E".toColorInt()
        columnGreenPaint.style = Paint.Style.FILL

        whitePaint.color = Color.WHITE
        whitePaint.style = Paint.Style.FILL

        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics
        )
        textPaint.color = "#999999".toColorInt()
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true

        textBottomPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics
        )
        textBottomPaint.color = "#666666".toColorInt()
        textBottomPaint.style = Paint.Style.FILL
        textBottomPaint.isAntiAlias = true

        textSelPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics
        )
        textSelPaint.color = "#333333".toColorInt()
        textSelPaint.style = Paint.Style.FILL
        textSelPaint.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        textSelPaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Runs on every resize, so the chart rectangle and slot width always follow the current
        // view size.
        super.onSizeChanged(w, h, oldw, oldh)

        width = w.toFloat()
        height = h.toFloat()
        // 计算图表区域
        calculateChartSpace()
    }

    /**
     * 计算各个区域
     */
    private fun calculateChartSpace() {
        mRect.left = mRectHorSpace.toFloat()
        mRect.top = mRectVerSpace.toFloat()
        mRect.right = width - mRectHorSpace
        mRect.bottom = height - mRectVerSpace

        // Example: a 360px-wide view with a 72px inset gives a rectangle from 72 to 288, so
        // columnSpace = 216 / 6 = 36px.
        columnSpace = (mRect.right - mRect.left) / columnSize
    }

    override fun onDraw(canvas: Canvas) {
        // The call order below matters: drawColumn ends by filling white from the baseline to the
        // view's bottom, which hides the lower half of the baseline stroke, so drawBottomText must
        // run after it or the dates would be painted over.
        super.onDraw(canvas)

        // 画线
        drawChartBottomLine(canvas)
        // 画柱形图
        drawColumn(canvas)
        // 底部日期
        drawBottomText(canvas)
    }

    private fun drawChartBottomLine(canvas: Canvas) {
        // 底部坐标轴
        canvas.drawLine(
            mRect.left,
            mRect.bottom,
            mRect.right,
            mRect.bottom,
            linePaint
        )
    }

    /**
     * 画x坐标轴下方的日期
     */
    private fun drawBottomText(canvas: Canvas) {
        var posX = mRect.left
        // Date baselines sit 10dp above the view's bottom edge, inside the bottom inset.
        val posY = Utils.dp2px(10f)
        for (i in 0 until columnSize) {
            val columnItem = columnList.getOrElse(i) {
                ColumnItem()
            }
            val data = columnItem.date
            // Centers the text in slot i; with columnSpace 36 and left 72, slot 2 centers at 72 +
            // 72 + 18 = 162, minus half the text width.
            posX =
                mRect.left + columnSpace * i + columnSpace / 2 - textBottomPaint.measureText(data) / 2
            canvas.drawText(
                data,
                posX,
                height - posY,
                textBottomPaint
            )
        }
    }

    /**
     * 画柱形图
     */
    private fun drawColumn(canvas: Canvas) {
        // 画柱形图的高度
        val chartHeight = mRect.bottom - mRect.top
        // 柱子在间隔内居中的左偏移
        val offsetLeft = (columnSpace - columnWidth) / 2

        for (i in 0 until columnSize) {
            // percent is the bar's share of the chart height; text0 is drawn above the bar.
            val columnItem = columnList.getOrElse(i) { ColumnItem() }
            val percent = columnItem.percent
            val text = columnItem.text0
            // 柱子的左边x轴位置
            val offsetColumn = mRect.left + columnSpace * i + offsetLeft
            // Distance from mRect.top down to the bar top: with percent 0.25 and chartHeight 200,
            // the bar starts 150px below the top; percent 1 reaches the top and 0 gives a
            // zero-height bar on the baseline.
            val chartEndHeight = (1f - percent) * chartHeight

            // The selected slot uses the solid color; the others use the translucent color of the
            // same palette.
            val paint = if (mSelIndex == i) {
                if (isOrange) {
                    orangeSelPaint
                } else {
                    greenPaint
                }
            } else {
                if (isOrange) {
                    columnOrangePaint
                } else {
                    columnGreenPaint
                }
            }
            canvas.drawRect(
                RectF(
                    offsetColumn,
                    mRect.top + chartEndHeight,
                    offsetColumn + columnWidth,
                    mRect.bottom
                ),
                paint
            )
            // 画柱子上方的数据
            val tPaint = if (mSelIndex == i) {
                textSelPaint
            } else {
                textPaint
            }
            // Labels are centered on the slot and drawn 3dp above the bar top, in the bold, larger
            // paint when the slot is selected.
            val posX =
                mRect.left + columnSpace * i + columnSpace / 2 - tPaint.measureText(text) / 2
            canvas.drawText(
                text,
                posX,
                mRect.top + chartEndHeight - Utils.dp2px(3f),
                tPaint
            )

        }
        // 盖住底部
        canvas.drawRect(
            RectF(
                mRect.left,
                mRect.bottom,
                mRect.right,
                height
            ), whitePaint
        )
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // A press only records the start point and claims the gesture; a slot is selected on
            // the first move, not on the press.
            MotionEvent.ACTION_DOWN -> {
                run {
                    mDownX = event.x
                    mDownY = event.y
                    // 每次选择后都重置一下方向
                    mOrientation = 0
                    // 请求禁止父视图拦截事件（touch事件）
                    parent.requestDisallowInterceptTouchEvent(true)
                    // 重绘界面
                    invalidate()
                    // Returning true keeps the later move events coming to this view.
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (mOrientation == 0) {
                    // The direction is fixed by the first move that decides it: horizontal wins
                    // when |dx| >= |dy|, ties included, and once set to 1 it stays until the next
                    // press.
                    mOrientation = if ((abs(
                            (event.x - mDownX).toDouble()
                        ) >= abs((event.y - mDownY).toDouble()))
                    ) {
                        // 如果x方向滑动距离大于y方向，则处于水平滑动状态
                        1
                    } else {
                        // 否则方向仍未定
                        0
                    }
                }
                // 根据滑动方向设置监听事件被父视图拦截
                val result = mOrientation == 1
                // While the direction is not horizontal, the parent may intercept again, so a
                // mostly vertical drag can still scroll a parent.
                parent.requestDisallowInterceptTouchEvent(result)
                // 哪个x轴有选中
                getPointXIndex(event.x, event.y)
                // 重绘界面
                invalidate()
                return true
            }

            else -> return super.dispatchTouchEvent(event)
        }
    }

    /**
     * 通过手指来获得哪个x轴坐标有选中
     */
    private fun getPointXIndex(x: Float?, y: Float?) {
        // Touches left or right of the chart rectangle leave the selection unchanged.
        if (x == null || y == null || x < mRect.left || x > mRect.right) {
            return
        }
        val lastIndex = mSelIndex
        // 计算当前手指落在哪个
        val currentIndex = ((x - mRect.left) / columnSpace).toInt()
        // Example: with left 72 and columnSpace 36, x = 150 gives (150 - 72) / 36 = 2.16, so slot
        // 2; redrawing is skipped when the slot has not changed.
        if (lastIndex == currentIndex) {
            return
        }

        mSelIndex = currentIndex
        // Only x exactly on mRect.right gives index columnSize (216 / 36 = 6), which is mapped to
        // no selection.
        if (mSelIndex >= columnSize) {
            mSelIndex = -1
        }
        invalidate()
    }


    fun setColumnList(isExpend: Boolean, list: List<ColumnItem>?) {
        // A null or empty list is ignored, so the previous data and palette stay on screen.
        if (list.isNullOrEmpty()) return
        this.isOrange = isExpend
        columnList = list
        invalidate()
    }
}
