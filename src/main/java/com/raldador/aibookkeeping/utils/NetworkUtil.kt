/*
 * Reports whether the device has an active network that claims internet access. It uses
 * NetworkCapabilities from API 23 on and the deprecated NetworkInfo before that, and returns false
 * when no context is available.
 */
package com.raldador.aibookkeeping.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.raldador.aibookkeeping.base.MyApplication

object NetworkUtil {

    fun isNetworkAvailable(context: Context? = MyApplication.appContext): Boolean {
        if (context == null) {
            return false
        }
        // 获取系统服务
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // NET_CAPABILITY_INTERNET is what the network declares, not proof that traffic gets
        // through. With no active network the capabilities are null and the result is false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 获取激活的网络
            val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            // 检查是否连接到互联网
            return activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            // 在 Android 6.0 以下，使用 getActiveNetworkInfo() 方法
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo?.isConnected == true
        }
    }
}
