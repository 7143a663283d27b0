/*
 * Assembles a JSON object that describes the device and app. It holds fixed gid and appId strings,
 * the OS release, the lowercased model and brand, the network state, an optional cached device id,
 * the stored version code and name, and the package name.
 */
package com.raldador.aibookkeeping.bean

import android.content.Context
import android.os.Build
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.NetUtil
import java.util.Locale
import org.json.JSONObject

object LocalConfig {

    // 设备与应用的基础配置信息
    fun getLocalConfig(context: Context): JSONObject {
        val json = JSONObject()
        json.put("gid", "-2")
        json.put("appId", "77")
        json.put("sv", android.os.Build.VERSION.RELEASE)
        json.put("pt", Build.MODEL.lowercase(Locale.getDefault()))
        json.put("nt", NetUtil.getNetworkState(context))
        val did = UMengHelper.getUMidCache()
        // The "did" key is left out entirely when no cached id exists.
        if (did != null) {
            json.put("did", did)
        }
        // If reading or storing the version code throws, the key is simply absent. The stored Long
        // is narrowed with toInt, which keeps only its low 32 bits.
        try {
            json.put("versionCode", Configs.getInstance().decodeLong("versionCode", 0L).toInt())
        } catch (e: Exception) {
        }
        json.put("versionName", Configs.getInstance().decodeString("versionName") ?: "")
        json.put("pack", context.packageName)
        json.put("ph", Build.BRAND.lowercase(Locale.getDefault()))
        return json
    }

}
