/*
 * Reads device network details from system services: the active connection's transport, the wlan0
 * hardware address and the operator name. Each one returns fallback text instead of throwing.
 */
package com.raldador.aibookkeeping.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.NetworkInterface

object NetUtil {

    /**
     * 当前网络类型：wifi、mobile、ethernet、other，无网络时为 none
     */
    @JvmStatic
    fun getNetworkState(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        // No active network, or no capabilities for it, is reported as none.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return "none"
        return when {
            // The transports are checked in order, so a network with both Wi-Fi and cellular
            // transports reports wifi.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /**
     * wlan0 的硬件地址，取不到时为空字符串（Android 6.0 起系统不再提供）
     */
    @JvmStatic
    fun getMacAddress(): String {
        return try {
            // getByName returns null when no wlan0 interface exists, and a SocketException lands
            // in the catch; both give an empty string.
            val address = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
            // Each byte is printed as two lowercase hex digits, so six bytes give 17 characters
            // with the colons.
            address.joinToString(":") { String.format("%02x", it) }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 运营商名称，没有 SIM 卡时为空字符串
     */
    @JvmStatic
    fun getCellularOperatorName(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing telephony service also gives an empty string.
        return telephonyManager?.networkOperatorName ?: ""
    }
}
