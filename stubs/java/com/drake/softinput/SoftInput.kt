// Stand-in for com.drake.softinput (soft keyboard helper library; not served by Maven Central).
package com.drake.softinput

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

/**
 * Keeps [floatView] above the soft keyboard while it is shown in this activity.
 */
fun Activity.setWindowSoftInput(floatView: View) {
    window.floatAboveSoftInput(floatView)
}

/**
 * Keeps [floatView] above the soft keyboard while it is shown in this dialog.
 */
fun DialogFragment.setWindowSoftInput(floatView: View) {
    dialog?.window?.floatAboveSoftInput(floatView)
}

/**
 * The window is resized for the keyboard, which lifts views laid out at its bottom. Where the
 * window draws behind the keyboard instead (edge to edge), the view is moved up by the part of
 * the keyboard that still covers it, measured after the layout that follows the inset change.
 */
private fun Window.floatAboveSoftInput(floatView: View) {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    ViewCompat.setOnApplyWindowInsetsListener(floatView) { view, insets ->
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        view.post {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val bottom = location[1] - view.translationY + view.height
            val below = view.rootView.height - bottom
            view.translationY = -maxOf(0f, imeHeight - below)
        }
        insets
    }
}
