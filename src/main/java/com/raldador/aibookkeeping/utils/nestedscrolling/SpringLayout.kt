/*
 * Gives a scrolling child (a SpringScrollView or RecyclerView) elastic overscroll, pull-to-refresh
 * and load-more by moving the child with translationY. As nested-scroll parent it receives the
 * child's scroll deltas, uses them first to undo an existing offset, and turns leftover overscroll
 * into a damped offset. A header view laid out above the top edge follows that offset. When the
 * gesture stops, adsorb() animates the child to the refresh or load-more position or back to zero,
 * fires the callbacks, and posts runnables that end the busy state later. When the content hits an
 * edge with no finger down, a short bounce is animated from recent scroll deltas held in oldY.
 */
package com.raldador.aibookkeeping.utils.nestedscrolling

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SpringLayout : ViewGroup, NestedScrollingParent {
    /**
     * Swapping the header removes the old header's view before adding the new one, so at most one
     * header view belongs to this layout at a time.
     */
    var refreshView: SpringRefreshView? = null
        set(value) {
            field?.let { removeView(it.view) }
            field = value
            if (value != null) {
                addView(value.view)
            }
        }
    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)
    private var childView: View? = null
    /**
     * Three recent scroll samples, oldest first. For a SpringScrollView they are scroll positions;
     * for a RecyclerView they are per-frame dy deltas.
     */
    private val oldY = IntArray(3)
    /**
     * True from the moment onRefresh or onLoadMore fires until an adsorb() animation back to zero
     * ends. While set, adsorb() cannot fire either callback again.
     */
    private var isOutCallback = false
    /**
     * -1 when the content cannot scroll further up (top), 1 when it cannot scroll further down
     * (bottom), 0 in between.
     */
    private var scrollEdge = 0
    /**
     * True between onNestedScrollAccepted and onStopNestedScroll. The edge bounce and the delayed
     * adsorb() are skipped while it is set.
     */
    private var isTouch = false

    /**
     * Attached to the child's property animator, so during every spring or bounce animation the
     * header follows the child's offset and the callbacks keep receiving it.
     */
    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener {
            if (childView != null) {
                refreshView?.view?.translationY = childView!!.translationY
                onOutOfBounds?.invoke(childView!!.translationY)
                if (childView!!.translationY >= 0) {
                    refreshView?.onProcess(childView!!.translationY)
                }
            }
        }

    private val mHandler: Handler = Handler()

    /**
     * Runs refreshDuration ms after onRefresh. Because isOutCallback is still true, adsorb() here
     * skips both trigger branches and returns the child to zero, which clears the flag.
     */
    private val refreshRunnable: Runnable = Runnable {
        refreshView?.onEnd()
        if (!isTouch) {
            adsorb()
        }
    }

    /**
     * Same as refreshRunnable but for load-more, and without notifying the header.
     */
    private val loadMoreRunnable: Runnable = Runnable {
        if (!isTouch) {
            adsorb()
        }
    }

    constructor(context: Context) : super(context) {
        // Enabling the child helper lets this layout pass scrolls it does not use on to its own
        // nested-scrolling ancestors.
        childHelper.isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
        SpringConst.refreshViewCreator?.let { refreshView = it.invoke(context) }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        childHelper.isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
        SpringConst.refreshViewCreator?.let { refreshView = it.invoke(context) }
    }


    /**
     * 属性
     */
    var refreshEnabled = false  //刷新支持
    var loadMoreEnabled = false //加载更多支持
    /**
     * Overwritten in onMeasure with the header's measured height whenever a header view is
     * attached.
     */
    var refreshHeight = 64 //刷新高度
    var loadMoreHeight = 32 //加载更多高度
    var refreshDuration = 1000L //刷新时间
    var loadMoreDuration = 500L //加载完成时间
    var isFling = true //开启fling惯性动画
    var pullUpDamping = true //开启上拉阻尼
    var pullDownDamping = true //开启下拉阻尼

    /**
     * 属性链式
     */
    fun withRefreshView(v: SpringRefreshView) = apply { this.refreshView = v }
    /**
     * Each builder returns this layout, so calls can be chained in any order.
     */
    fun withRefreshEnabled(v: Boolean) = apply { this.refreshEnabled = v }
    fun withLoadMoreEnabled(v: Boolean) = apply { this.loadMoreEnabled = v }
    fun withRefreshHeight(v: Int) = apply { this.refreshHeight = v }
    fun withLoadMoreHeight(v: Int) = apply { this.loadMoreHeight = v }
    fun withRefreshDuration(v: Long) = apply { this.refreshDuration = v }
    fun withLoadMoreDuration(v: Long) = apply { this.loadMoreDuration = v }
    fun withFling(v: Boolean) = apply { this.isFling = v }
    fun withOnOutOfBounds(func: (Float) -> Unit) = apply { this.onOutOfBounds = func }
    fun withOnRefresh(func: () -> Unit) = apply { this.onRefresh = func }
    fun withOnLoadMore(func: () -> Unit) = apply { this.onLoadMore = func }
    fun withPullUpDamping(v: Boolean) = apply { this.pullUpDamping = v }
    fun withPullDownDamping(v: Boolean) = apply { this.pullDownDamping = v }


    /**
     * callback
     */
    var onOutOfBounds: ((Float) -> Unit)? = null //越界通知
    var onRefresh: (() -> Unit)? = null //刷新回调
    var onLoadMore: (() -> Unit)? = null //加载更多回调
    /**
     * Called for every event reaching this layout; its Boolean result is ignored.
     */
    var onDispatchTouchEvent: ((MotionEvent?) -> Boolean)? = null //事件分发监听


    /**
     * Children are measured with the parent's specs. Under AT_MOST, the height becomes the tallest
     * SpringScrollView or RecyclerView child; any other spec keeps the size chosen by
     * super.onMeasure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var height = 0

        if (childCount > 0) {
            (0 until childCount).forEach { i ->
                val c = getChildAt(i)
                if (c == refreshView?.view) {
                    refreshHeight = c.measuredHeight
                }
                if (c is SpringScrollView || c is RecyclerView) {
                    height = c.measuredHeight.coerceAtLeast(height)
                }
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
        }
    }

    /**
     * Every child is placed at the top-left at its measured size, except the header.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount > 0) {
            (0 until childCount).forEach {
                val childAt = getChildAt(it)
                val childWidth = childAt.measuredWidth
                val childHeight = childAt.measuredHeight

                if (childAt == refreshView?.view) {
                    // The header sits entirely above the visible area, from -height to 0, so it
                    // only shows once translationY moves it down.
                    childAt.layout(0, -childHeight, childWidth, 0)
                } else {
                    childAt.layout(0, 0, childWidth, childHeight)
                }
            }
        }
    }

    /**
     * Header visibility is re-applied at the start of each gesture, so changes to refreshEnabled
     * take effect on the next scroll. Only vertical scrolls are accepted.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        refreshView?.view?.visibility = if (refreshEnabled) View.VISIBLE else View.GONE
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun getNestedScrollAxes(): Int {
        return parentHelper.nestedScrollAxes
    }

    /**
     * The ancestor chain is started on the vertical axis only.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        isTouch = true
        parentHelper.onNestedScrollAccepted(child, target, axes)
        childHelper.startNestedScroll(axes and ViewCompat.SCROLL_AXIS_VERTICAL)
        // The first target becomes childView for good and gets its listeners once. A later gesture
        // only cancels any running spring animation so the finger takes over at the current
        // offset.
        if (childView == null) {
            childView = target
            childView!!.animate()?.setUpdateListener(animatorUpdateListener)

            if (target is SpringScrollView) {
                // NestedScrollView reports absolute positions, so oldY keeps the previous old
                // position, the old position, and the new position.
                target.addOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                    oldY[0] = oldY[1]
                    oldY[1] = oldScrollY
                    oldY[2] = scrollY
                    //触顶或触底
                    scrollEdge = if (v.canScrollVertically(-1)) {
                        if (v.canScrollVertically(1)) 0 else 1
                    } else {
                        -1
                    }
                    // An edge counts only when not touching, which means the content reached it
                    // under momentum.
                    if (scrollEdge != 0) {
                        if (!isTouch) {
                            //防抖
                            if (oldY[0] != 0 && Math.abs(oldY[2] - oldY[1] - (oldY[1] - oldY[0])) < 200) {
                                // The bounce is allowed only if the step size changed by less than
                                // 200 px between the last two frames. Example: positions 160, 80,
                                // 0 at the top give a step change of 0, so value is 160 and the
                                // child bounces down 160 px. Positions 800, 880, 960 at the bottom
                                // give -160, a bounce upward.
                                val value = oldY[0] - oldY[2]
                                if (value != 0) {
                                    fling(value)
                                }
                            }
                        }
                    }
                })
            } else if (target is RecyclerView) {
                // The RecyclerView's own overscroll effect is turned off.
                target.overScrollMode = OVER_SCROLL_NEVER
                target.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Edges are checked only once the list settles to idle. That happens
                            // after a fling ends against an edge.
                            scrollEdge = if (target.canScrollVertically(-1)) {
                                if (target.canScrollVertically(1)) 0 else 1
                            } else {
                                -1
                            }
                            if (scrollEdge != 0) {
                                if (!isTouch) {
                                    // Uses the second-newest dy doubled with its sign flipped.
                                    // Example: oldY of 40, 30, 12 gives -60, so the child bounces
                                    // 60 px upward.
                                    val value = -oldY[1] * 2
                                    if (value != 0) {
                                        fling(value)
                                    }
                                }

                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Shifts the newest dy into the three-slot window, dropping the oldest.
                        oldY[0] = oldY[1]
                        oldY[1] = oldY[2]
                        oldY[2] = dy
                    }
                })
            }
        } else {
            // Later gestures reuse the same child, so only the running animation is stopped here.
            childView!!.animate().cancel()
        }

    }

    /**
     * adsorb() runs before isTouch is cleared and the samples are reset. Any offset left after the
     * finger lifts is resolved here.
     */
    override fun onStopNestedScroll(child: View) {
        parentHelper.onStopNestedScroll(child)
        childHelper.stopNestedScroll()
        adsorb()
        isTouch = false
        clearOldY()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        // Content is pulled down (positive offset) while the finger scrolls up, so the offset
        // shrinks first, before the child scrolls.
        if (dy > 0 && target.translationY > 0) {
            val result = target.translationY - dy
            if (result >= 0) {
                target.translationY = result
                refreshView?.view?.translationY = result
                consumed[1] = dy
            } else {
                target.translationY = 0f
                refreshView?.view?.translationY = 0f
                // Only the part that brought the offset to zero is consumed. Example: offset 10,
                // dy 25 gives result -15, so consumed is 25 - 15 = 10, and the child scrolls the
                // remaining 15.
                consumed[1] = (dy + result).toInt()
            }
            onOutOfBounds?.invoke(target.translationY)
            if (target.translationY >= 0) {
                refreshView?.onProcess(target.translationY)
            }

        } else if (dy < 0 && target.translationY < 0) {
            // Mirror case: content is pushed up (negative offset) while the finger scrolls down.
            // Example: offset -10, dy -25 gives result 15, so consumed is -10.
            val result = target.translationY - dy
            if (result <= 0) {
                target.translationY = result
                refreshView?.view?.translationY = result
                consumed[1] = dy
            } else {
                target.translationY = 0f
                refreshView?.view?.translationY = 0f
                consumed[1] = (dy + result).toInt()
            }
            onOutOfBounds?.invoke(target.translationY)
            if (target.translationY >= 0) {
                refreshView?.onProcess(target.translationY)
            }

        } else {
            // With no offset to undo, the scroll is offered to ancestors unchanged.
            childHelper.dispatchNestedPreScroll(dx, dy, consumed, null)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
        // Negative dyUnconsumed is a pull past the top, which moves the child down. The step is
        // scaled by decline(), so resistance grows with the offset.
        if (dyUnconsumed < 0 && pullDownDamping) {
            // Example: offset 100 gives 300/400 = 0.75, so dyUnconsumed -20 becomes -15 and the
            // offset grows to 115.
            val i = (dyUnconsumed * decline(300f, target.translationY)).toInt()
            target.translationY -= i
            refreshView?.view?.translationY = target.translationY
            onOutOfBounds?.invoke(target.translationY)
            if (target.translationY >= 0) {
                refreshView?.onProcess(target.translationY)
            }
        } else if (dyUnconsumed > 0 && pullUpDamping) {
            // Pulling past the bottom mirrors this, using the size of the negative offset.
            val i = (dyUnconsumed * decline(300f, -target.translationY)).toInt()
            target.translationY -= i
            refreshView?.view?.translationY = target.translationY
            onOutOfBounds?.invoke(target.translationY)
            if (target.translationY >= 0) {
                refreshView?.onProcess(target.translationY)
            }
        }


    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * Animates the child to offset i over 200 ms. A downward bounce (positive i) then returns
     * straight to zero with no refresh; an upward one goes through adsorb(), where load-more can
     * fire. The samples are cleared even when isFling is off.
     */
    private fun fling(i: Int) {
        if (isFling) {
            childView?.animate()?.translationY(i.toFloat())?.setDuration(200)
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.setListener(object : AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            if (i > 0) {
                                zero()
                            } else {
                                adsorb()
                            }
                        }
                    })?.start()
        }
        clearOldY()
    }

    /**
     * Chooses where the child settles. Example with refreshHeight 64: an offset of 120 springs
     * back to 64 and triggers refresh, while an offset of 40 springs to zero.
     */
    internal fun adsorb() {
        if (childView != null && childView!!.translationY != 0f) {
            if (!isOutCallback && childView!!.translationY > 0 && childView!!.translationY > refreshHeight && refreshEnabled) {
                childView!!.animate().translationY(refreshHeight.toFloat()).setDuration(400)
                        .setInterpolator(DecelerateInterpolator())
                        .setListener(object : AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                // The condition is checked again at the end because a new touch or
                                // animation may have moved the child meanwhile.
                                if (!isOutCallback && childView!!.translationY > 0 && childView!!.translationY <= refreshHeight && refreshEnabled) {
                                    onRefresh?.invoke()
                                    isOutCallback = true
                                    refreshView?.onStart()
                                    // Any pending end-of-refresh run is removed first, so only one
                                    // stays queued.
                                    mHandler.removeCallbacks(refreshRunnable)
                                    mHandler.postDelayed(refreshRunnable, refreshDuration)
                                }
                            }
                        }).start()
            } else if (!isOutCallback && childView!!.translationY < 0 && abs(childView!!.translationY) > loadMoreHeight && loadMoreEnabled) {
                // Load-more mirrors refresh with loadMoreHeight (default 32) below the bottom
                // edge, but it does not notify the header.
                childView!!.animate().translationY((-loadMoreHeight).toFloat()).setDuration(400)
                        .setInterpolator(DecelerateInterpolator())
                        .setListener(object : AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                if (!isOutCallback && childView!!.translationY < 0 && abs(childView!!.translationY) <= loadMoreHeight && loadMoreEnabled) {
                                    onLoadMore?.invoke()
                                    isOutCallback = true
                                    mHandler.removeCallbacks(loadMoreRunnable)
                                    mHandler.postDelayed(loadMoreRunnable, loadMoreDuration)
                                }
                            }
                        }).start()

            } else {
                // No trigger applies, or a callback is already running. In both cases the child
                // returns to zero, and the end listener clears isOutCallback.
                childView!!.animate().translationY(0f).setDuration(400)
                        .setInterpolator(DecelerateInterpolator())
                        .setListener(object : AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                if (isOutCallback) {
                                    isOutCallback = false
                                }
                            }
                        }).start()
            }
        }
    }

    /**
     * Returns the child to zero. The null listener removes any end listener left on the shared
     * animator, so no callback or flag change follows.
     */
    internal fun zero() {
        if (childView != null && childView!!.translationY != 0f) {
            childView!!.animate().translationY(0f).setDuration(400)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(null).start()
        }
    }

    /**
     * Chained assignment: all three samples become 0.
     */
    private fun clearOldY() {
        oldY[2] = 0
        oldY[1] = oldY[2]
        oldY[0] = oldY[1]
    }

    /**
     * A finger down stops any running spring or bounce, so the content stays under the finger.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            childView?.animate()?.cancel()
        }
        onDispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Equals f / (f + n): 1 at offset 0, 0.5 when the offset equals f, and it shrinks toward 0 as
     * the offset grows.
     */
    private fun decline(f: Float, n: Float): Float {
        return 1 - n / (f + n)
    }


}
