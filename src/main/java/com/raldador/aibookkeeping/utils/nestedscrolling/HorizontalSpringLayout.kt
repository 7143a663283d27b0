/*
 * Wraps one horizontally scrolling child in a rubber-band effect. It does this by acting as a
 * horizontal nested-scroll parent that moves the target's translationX. A drag past the content
 * edge stretches the target with damping, and dragging back first undoes that stretch. When the
 * nested scroll stops, the target animates back to zero. After the finger lifts, a
 * SpringScrollView or RecyclerView that reaches an edge triggers a short bounce built from its
 * recent scroll samples. childView, isTouch and the oldX window tie these callbacks together, and
 * onOutOfBounds receives the translation whenever it changes.
 */
package com.raldador.aibookkeeping.utils.nestedscrolling

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

open class HorizontalSpringLayout : FrameLayout, NestedScrollingParent {
    /**
     * Edge state: -1 when the target cannot scroll further left, 1 when it cannot scroll further
     * right, else 0; only tested for non-zero.
     */
    private var p = 0
    private val parentHelper: NestedScrollingParentHelper
    private val childHelper: NestedScrollingChildHelper
    private var childView: View? = null
    /**
     * Window of the last three scroll samples. For SpringScrollView it holds scroll positions; for
     * RecyclerView it holds per-callback dx deltas.
     */
    private var oldX = IntArray(3)
    /**
     * True from onNestedScrollAccepted until onStopNestedScroll; edge bounces fire only while
     * false, i.e. during momentum after release.
     */
    private var isTouch = false

    /**
     * Receives the target's translationX after each stretch change and on every frame of its
     * ViewPropertyAnimator.
     */
    var onOutOfBounds: ((tx: Float) -> Unit)? = null
    /**
     * When false, fling returns early: edge bounces are off but drag stretching still works.
     */
    var isFling = true

    /**
     * Builder-style setter returning this for chaining.
     */
    fun setFling(n: Boolean) = apply {
        this.isFling = n
    }

    fun setOnOutOfBounds(func: (tx: Float) -> Unit) = apply {
        this.onOutOfBounds = func
    }

    override fun getNestedScrollAxes(): Int {
        return parentHelper.nestedScrollAxes
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Only scrolls with the horizontal bit set are taken; vertical-only scrolls pass this
        // layout by.
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_HORIZONTAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        this.isTouch = true
        parentHelper.onNestedScrollAccepted(child, target, axes)
        // Re-dispatches as a nested child so outer scrolling containers still take part.
        childHelper.startNestedScroll(axes and ViewCompat.SCROLL_AXIS_HORIZONTAL)
        // The first target is kept for good and its listeners are attached once; later accepts
        // only cancel a running animation so the drag continues from the current translation.
        if (childView == null) {
            childView = target
            childView?.animate()?.setUpdateListener(animatorUpdateListener)
            if (target is SpringScrollView) {
                target.addOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    //记录滚动偏移量
                    oldX[0] = oldX[1]
                    oldX[1] = oldScrollX
                    oldX[2] = scrollX

                    p = if (!v.canScrollHorizontally(-1)) {
                        -1
                    } else {
                        if (!v.canScrollHorizontally(1)) 1 else 0
                    }

                    if (p != 0 && !isTouch) {
                        // Previous oldScrollX minus current scrollX spans two callbacks. For
                        // example, 900→930 then 930→960 gives -60, so the view shifts 60 px left
                        // before adsorb returns it.
                        val offsetX = oldX[0] - oldX[2]
                        // Requires an earlier sample, since clearOldX zeroes the window on every
                        // stop.
                        if (oldX[0] != 0 && offsetX != 0) {
                            fling(offsetX)
                        }
                    }
                }
            } else if (target is RecyclerView) {
                // Turns off the built-in edge glow so the translation is the only overscroll
                // feedback.
                target.overScrollMode = View.OVER_SCROLL_NEVER
                target.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The bounce is decided once, when scrolling settles.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            p = if (!target.canScrollHorizontally(-1)) {
                                -1
                            } else {
                                if (!target.canScrollHorizontally(1)) 1 else 0
                            }

                            if (p != 0 && !isTouch) {
                                // Doubles and negates the middle of the last three dx deltas, e.g.
                                // dx 15 gives a bounce to -30.
                                val offsetX = oldX[1] * -2
                                if (offsetX != 0) {
                                    fling(offsetX)
                                }
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        //记录滚动偏移量
                        oldX[0] = oldX[1]
                        oldX[1] = oldX[2]
                        oldX[2] = dx
                    }
                })
            }
        } else {
            childView?.animate()?.apply {
                cancel()
            }
        }
    }

    /**
     * Moves the target to translation i over 200 ms, decelerating; when it ends, adsorb springs it
     * back.
     */
    private fun fling(i: Int) {
        if (!isFling) {
            return
        }

        childView?.animate()?.apply {
            translationX(i.toFloat())
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        adsorb()
                    }
                }).start()
        }
    }

    /**
     * Returns the target to 0 over 300 ms. Clearing the listener stops the fling's end callback
     * from firing again; nothing is done when already at 0.
     */
    private fun adsorb() {
        childView?.apply {
            if (translationX != 0f) {
                animate()
                    .translationX(0f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(null)
                    .start()
            }
        }
    }

    /**
     * Drops the samples and starts the return before clearing isTouch, so only the momentum scroll
     * that follows can bounce.
     */
    override fun onStopNestedScroll(child: View) {
        parentHelper.onStopNestedScroll(child)
        childHelper.stopNestedScroll()
        clearOldX()
        adsorb()
        isTouch = false
    }

    private fun clearOldX() {
        oldX[0] = 0
        oldX[1] = 0
        oldX[2] = 0
    }

    /**
     * 在滑动距离被消耗前，通知父容器，本View先进行了多少距离的滚动
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Undoes an existing stretch before the target scrolls. With translationX 40, dx 10 leaves
        // 30 and consumes 10; dx 50 consumes 40 and resets to 0, leaving 10 for the target.
        super.onNestedPreScroll(target, dx, dy, consumed)
        when {
            //如果有拉过，且往回拉
            (dx > 0 && target.translationX > 0f) -> {
                val left = target.translationX - dx

                if (left >= 0) {
                    target.translationX = left
                    consumed[0] = dx
                } else {
                    consumed[0] = target.translationX.toInt()
                    target.translationX = 0f
                }

                onOutOfBounds?.invoke(target.translationX)
            }
            (dx < 0 && target.translationX < 0f) -> {
                val left = target.translationX - dx

                if (left <= 0) {
                    target.translationX = left
                    consumed[0] = dx
                } else {
                    // Mirror case: translationX -30 with dx -50 gives left 20, so -30 is consumed
                    // and the stretch resets.
                    consumed[0] = target.translationX.toInt()
                    target.translationX = 0f
                }

                onOutOfBounds?.invoke(target.translationX)
            }
            else -> {
                // When no stretch is being undone, pre-scroll goes up to this layout's own nested
                // parent.
                childHelper.dispatchNestedPreScroll(dx, dy, consumed, null)
            }
        }
    }

    /**
     * 在滑动距离被消耗后，通知父容器，本View当前滚动的距离
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // Dispatch up to support nested scrolling
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
        //从左向右滑，往右拉
        if (dxUnconsumed < 0) {
            // Damping factor is 128/(tx+128): 1 at rest and 0.5 at 128 px. So dxUnconsumed -20 at
            // 128 px adds 10, and toInt can truncate small steps to 0 as the stretch grows.
            val decline = decline(128f, target.translationX)
            val offset = (dxUnconsumed * decline).toInt()
            target.translationX -= offset
            onOutOfBounds?.invoke(target.translationX)
        } else if (dxUnconsumed > 0) {
            // Same damping for pulling left, using the stretch as a positive distance.
            val decline = decline(128f, -target.translationX)
            val offset = (dxUnconsumed * decline).toInt()
            target.translationX -= offset
            onOutOfBounds?.invoke(target.translationX)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Only toggles forwarding to outer parents; onStartNestedScroll does not check this flag.
        childHelper.isNestedScrollingEnabled = enabled
    }


    /**
     * Both constructors set up identical helpers and disable the layout's own overscroll.
     */
    constructor(context: Context) : super(context) {
        parentHelper = NestedScrollingParentHelper(this)
        childHelper = NestedScrollingChildHelper(this)
        childHelper.isNestedScrollingEnabled = true
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        parentHelper = NestedScrollingParentHelper(this)
        childHelper = NestedScrollingChildHelper(this)
        childHelper.isNestedScrollingEnabled = true
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A new touch freezes any fling or return at its current point. The listener is removed
        // first so the cancel cannot run the fling's adsorb.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            childView?.animate()?.apply {
                setListener(null)
                cancel()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 计算衰减
     * @param f : 拉伸的最大值
     * @param x : 拉伸的距离
     */
    private fun decline(f: Float, x: Float): Float = 1 - x / (x + f)

    /**
     * 动画监听
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        // Runs per animation frame so onOutOfBounds tracks fling and adsorb motion, not only
        // drags.
        childView?.also { onOutOfBounds?.invoke(it.translationX) }
    }
}
