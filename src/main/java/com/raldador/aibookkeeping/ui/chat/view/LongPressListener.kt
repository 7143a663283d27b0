/*
 * Turns raw touch events into press callbacks: a touch held for longPressMS milliseconds (300 by
 * default) becomes a long press, and its later moves in and out of the view and its release are
 * reported separately. A coroutine started on ACTION_DOWN marks the long press after the delay.
 * ACTION_UP, ACTION_CANCEL and the next ACTION_DOWN cancel that coroutine, so a quick tap never
 * reaches onLongPress. mIsLongPress and mIsTouchInside are shared between the coroutine and the
 * event branches, and they are reset at the end of each gesture.
 */
package com.raldador.aibookkeeping.ui.chat.view

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 长按监听器
 */
abstract class LongPressListener(private val longPressMS: Long = 300) : View.OnTouchListener {

    //记录触摸view内/外状态
    private var mIsTouchInside = false

    //记录长按状态
    private var mIsLongPress = false

    //协程job
    private var mJob: Job? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            //记录状态、开启延时任务
            MotionEvent.ACTION_DOWN -> {
                //清理状态
                mIsLongPress = false

                //重启job
                mJob?.cancel()
                // The job resumes on the main thread, so onLongPress and the flag writes run on
                // the same thread as onTouch; the delay suspends and does not block.
                mJob = CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) {
                        //延时
                        delay(longPressMS)
                    }
                    //记录状态
                    mIsLongPress = true
                    // The finger is taken to be inside when the long press starts; the next
                    // ACTION_MOVE corrects this if it is not.
                    mIsTouchInside = true
                    //回调
                    onLongPress()
                }
            }

            //disaptch状态
            MotionEvent.ACTION_UP -> {
                //取消无效按压
                mJob?.cancel()

                // With the default 300 ms, a release at 200 ms cancels the job before the flags
                // are set, so onCancel runs. A release at 500 ms inside gives onLongPressFinish,
                // and outside gives onCancel.
                if (mIsLongPress && mIsTouchInside) { //长按并且在view内
                    onLongPressFinish()
                } else { //单按或者长按并且在view不在
                    onCancel()
                }

                //清理状态
                mIsTouchInside = false
                mIsLongPress = false
            }

            // A cancelled gesture is reported as onCancel even after a long press.
            MotionEvent.ACTION_CANCEL -> {
                mJob?.cancel()
                onCancel()
                mIsTouchInside = false
                mIsLongPress = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves before the long press are ignored; after it, only a change of side fires a
                // callback, not every move.
                if (mIsLongPress) {
                    val isInside = isTouchingView(v, event)
                    if (isInside != mIsTouchInside) {
                        if (isInside) {
                            //进内了
                            onLongPressAgain()
                        } else {
                            //出外了
                            onLongPressCancel()
                        }
                    }
                    mIsTouchInside = isInside
                }
            }
        }

        // Every event is consumed, so the view keeps getting the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    /**
     * 判断本次手势，是否在指定View内
     */
    private fun isTouchingView(view: View, event: MotionEvent): Boolean {
        // Both positions are in screen coordinates and the edges count as inside: a view at screen
        // (100, 500) sized 200 by 80 contains rawX 300 but not 301.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val rawX = event.rawX
        val rawY = event.rawY

        return rawX >= location[0] && rawX <= location[0] + view.width
                && rawY >= location[1] && rawY <= location[1] + view.height
    }

    //单按
    abstract fun onCancel()

    //长按
    abstract fun onLongPress()

    //长按在按钮内，重新按下
    abstract fun onLongPressAgain()

    //长按手指离开了按钮外，取消此次长按
    abstract fun onLongPressCancel()

    //长按推起
    abstract fun onLongPressFinish()
}
