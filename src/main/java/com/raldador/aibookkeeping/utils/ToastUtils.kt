/*
 * Shows short toasts on the main thread from any thread. It skips null or empty text and does
 * nothing before the application context exists.
 */
package com.raldador.aibookkeeping.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.raldador.aibookkeeping.base.MyApplication

object ToastUtils {

    /**
     * 可在任意线程调用，空文字不显示
     */
    fun show(text: String?) {
        val context = MyApplication.appContext ?: return
        if (TextUtils.isEmpty(text)) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        } else {
            // A toast must be created on a Looper thread, so calls from other threads are posted
            // to the main looper.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

fun toast(text: String?) {
    ToastUtils.show(text)
}

/**
 * Both toast functions compile to static toast(String) methods, so this one needs a separate JVM
 * name.
 */
@JvmName("toastText")
fun String?.toast() {
    ToastUtils.show(this)
}
