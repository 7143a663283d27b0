/*
 * Checks runtime permissions against a given or the application context: whether one is granted,
 * which of several is first missing, and whether location access is complete.
 * hasLocationAndBackground needs both coarse and fine location, then on API 29 and above also
 * background location.
 */
package com.raldador.aibookkeeping.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.raldador.aibookkeeping.base.MyApplication

/**
 * 权限工具类
 *
 */
object PermissionUtils {
    /**
     * 判断是否含有权限
     */
    fun hasPermission(context: Context?, permission: String): Boolean {
        // A null context counts as not granted rather than throwing.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 判断是否含有权限，返回第一个未授予的权限，全部已授予时返回null
     */
    fun hasPermissions(context: Context?, permissionList: List<String>): String? {
        // With no context the first entry is reported missing, so the list must then be non-empty
        // or indexing throws.
        if (context == null) {
            return permissionList[0]
        }
        // Checks in list order; for [coarse, fine] with only fine granted this returns coarse.
        for (permission in permissionList) {
            if (!hasPermission(context, permission)) {
                return permission
            }
        }
        return null
    }

    fun hasLocationAndBackground(): Boolean {
        var hasPermission = true
        //判断前台定位权限是否开启
        val foregroundPermission = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val result = PermissionUtils.hasPermissions(MyApplication.appContext, foregroundPermission)
        if (result.isNullOrEmpty()) {
            hasPermission = true
        } else {
            return false
        }
        //如果是Android10及以上，判断是否开启后台位置权限
        if (Build.VERSION.SDK_INT >= 29) {
            //android10 需要申请后台权限
            hasPermission = PermissionUtils.hasPermission(MyApplication.appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        return hasPermission
    }
}
