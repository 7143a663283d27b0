/*
 * A NestedScrollView with overscroll disabled that lets several scroll-change listeners share its
 * single platform slot. Each constructor installs one listener that forwards every change, in
 * insertion order, to the list filled by addOnScrollChangeListener; HorizontalSpringLayout relies
 * on this to watch scroll positions without replacing other observers.
 */
package com.raldador.aibookkeeping.utils.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

open class SpringScrollView : NestedScrollView {
    /**
     * Read on every scroll change; duplicates are allowed, so one listener added twice is called
     * twice.
     */
    private var listeners: MutableList<OnScrollChangeListener> = ArrayList()

    constructor(context: Context) : super(context) {
        overScrollMode = View.OVER_SCROLL_NEVER
        setOnScrollChangeListener(OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            listeners.forEach {
                it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        overScrollMode = View.OVER_SCROLL_NEVER
        setOnScrollChangeListener(OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            listeners.forEach {
                it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        })
    }

    /**
     * Returns the list's add result, which for this ArrayList is true.
     */
    fun addOnScrollChangeListener(listener: OnScrollChangeListener): Boolean {
        return this.listeners.add(listener)
    }

    /**
     * Removes only the first matching entry; returns false when the listener was never added.
     */
    fun removeOnScrollChangeListener(listener: OnScrollChangeListener): Boolean {
        return this.listeners.remove(listener)
    }
}
