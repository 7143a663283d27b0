/*
 * Answers questions about the running device: whether Build.BRAND names a given brand, whether
 * certain packages are installed, the Android ID, and a brand-plus-model label. The package and ID
 * lookups read MyApplication.appContext. While that context is null they return false or null, so
 * they give real answers only after it is set.
 */
package com.raldador.aibookkeeping.utils

import android.os.Build
import android.provider.Settings
import com.raldador.aibookkeeping.base.MyApplication
import java.util.Locale

object DeviceUtil {

    fun isIqoo(): Boolean {
        // Each brand check lower-cases Build.BRAND with the default locale and tests for a
        // substring, so a brand string that holds the token anywhere matches. The brand checks
        // below all work the same way.
        return Build.BRAND.lowercase(Locale.getDefault()).contains("iqoo")
    }

    fun isVivo(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("vivo")
    }

    fun isRedmi(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("redmi")
    }

    fun isXiaomi(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("xiaomi")
    }

    fun isRealme(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("realme")
    }

    fun isOppo(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("oppo")
    }

    fun isHonor(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("honor")
    }

    fun isHuaWei(): Boolean {
        return Build.BRAND.lowercase(Locale.getDefault()).contains("huawei")
    }

    fun isWXInstall(): Boolean {
        val context = MyApplication.appContext
        if (context != null) {
            // Flag 0 asks for no extra package details, and the platform lists only packages
            // visible to this app. The scan stops at the first match, ignoring case.
            val packages = context.packageManager.getInstalledPackages(0)
            packages.forEach {
                if (it.packageName.equals("com.tencent.mm", true)) {
                    return true
                }
            }
        }
        return false
    }

    fun isQQInstall(): Boolean {
        val context = MyApplication.appContext
        if (context != null) {
            val packages = context.packageManager.getInstalledPackages(0)
            packages.forEach {
                // Either of two package ids counts as installed.
                if (it.packageName.equals("com.tencent.qqlite", true) || it.packageName.equals("com.tencent.mobileqq", true)) {
                    return true
                }
            }
        }
        return false
    }

    fun getAndroidId(): String? {
        var result: String? = null
        val context = MyApplication.appContext
        // A null application context leaves the result null rather than throwing.
        if (context != null) {
            result = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return result
    }

    /**
     * 获取手机型号(设备名)
     */
    fun getPhoneModel(): String = Build.BRAND + " " + Build.MODEL
}
