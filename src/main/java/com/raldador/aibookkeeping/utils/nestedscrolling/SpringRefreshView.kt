/*
 * Abstract refresh indicator notified at start, progress and end of an animation. Its view is
 * built once by createView, which runs from the base initializer before subclass properties are
 * initialized.
 */
package com.raldador.aibookkeeping.utils.nestedscrolling

import android.content.Context
import android.view.View

abstract class SpringRefreshView(context: Context) {
    /**
     * 动画开始时触发
     */
    abstract fun onStart()

    /**
     * 动画进行中触发
     */
    abstract fun onProcess(process: Float)

    /**
     * 动画结束时触发
     */
    abstract fun onEnd()

    /**
     * 用于构建一个视图
     */
    abstract fun createView(context: Context): View

    /**
     * Set during construction and never rebuilt.
     */
    val view = createView(context)
}
