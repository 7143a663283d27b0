/*
 * Reads the build's channel name from the manifest meta-data and falls back to official whenever
 * it cannot be read.
 */
package com.raldador.aibookkeeping.utils

import android.content.pm.PackageManager
import com.raldador.aibookkeeping.base.MyApplication

object ChannelUtil {
    private const val DEFAULT_CHANNEL = "official"

    /**
     * 渠道名，取清单 meta-data "UMENG_CHANNEL"，没有时为 official
     */
    fun getChannel(): String {
        val context = MyApplication.appContext ?: return DEFAULT_CHANNEL
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest declares none. getString gives null for a
            // non-string value such as a number. In both cases the result falls back to official.
            info.metaData?.getString("UMENG_CHANNEL") ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }
}
