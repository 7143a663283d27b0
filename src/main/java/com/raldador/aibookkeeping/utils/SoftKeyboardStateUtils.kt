/*
 * Detects the soft keyboard opening and closing by watching global layouts of a root view and
 * comparing the root height with the visible window frame. Each change of isSoftKeyboardOpened
 * notifies the registered listeners in insertion order, and an opening also records its height.
 */
package com.raldador.aibookkeeping.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

class SoftKeyboardStateUtils(
    private val activityRootView: View,
    var isSoftKeyboardOpened: Boolean
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set only on opening, so it keeps the previous height after the keyboard closes.
     */
    var lastSoftKeyboardHeightInPx: Int = 0
        private set

    private var activity: Activity? = null

    private val listeners: MutableList<SoftKeyboardStateListener> = LinkedList()

    /**
     * Starts as opened, so a first layout with the keyboard hidden fires onSoftKeyboardClosed.
     */
    constructor(activity: Activity, activityRootView: View) : this(activityRootView, true) {
        this.activity = activity
    }

    init {
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val activity = this.activity
        // With the primary constructor alone activity stays null and layouts are ignored.
        if (activity != null) {
            val r = Rect()
            val heightDiff: Int
            activityRootView.getWindowVisibleDisplayFrame(r)
            heightDiff = activityRootView.rootView.height - (r.bottom - r.top)
            // Removes the two ViewUtils heights from the gap: root 2400 and frame 1500 give
            // heightDiff 900; bars of 130 and 80 leave paddingDiff 690, so opening reports 900.
            val paddingDiff =
                heightDiff.toFloat() - (ViewUtils.getBottomKeyboardHeight(activity) + ViewUtils.getStatusBarHeight(
                    activity
                )).toFloat()

            // Only state transitions notify; repeated layouts in the same state do nothing.
            if (!isSoftKeyboardOpened && paddingDiff > 0) {
                isSoftKeyboardOpened = true
                notifyOnSoftKeyboardOpened(heightDiff)
            } else if (isSoftKeyboardOpened && paddingDiff <= 0) {
                isSoftKeyboardOpened = false
                notifyOnSoftKeyboardClosed()
            }
        }
    }

    /**
     * Duplicates are allowed and notified twice; removal drops one occurrence.
     */
    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }

    private fun notifyOnSoftKeyboardOpened(keyboardHeightInPx: Int) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx
        for (listener: SoftKeyboardStateListener in listeners) {
            listener.onSoftKeyboardOpened(keyboardHeightInPx)
        }
    }

    private fun notifyOnSoftKeyboardClosed() {
        for (listener: SoftKeyboardStateListener in listeners) {
            listener.onSoftKeyboardClosed()
        }
    }


    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }
}
