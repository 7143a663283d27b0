/*
 * Fires one network location request on a background IO coroutine and, only if that request
 * returns without throwing, sets a fresh random traceId and stores it under "behavior_trace_id".
 */
package com.raldador.aibookkeeping.net.adbehavior

import android.content.Context
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.utils.Configs
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 行为上报的公共信息
 */
object RaldadorReportApi {
    var traceId: String = ""

    /**
     * 请求一次网络定位；请求成功后生成 traceId 并保存到 "behavior_trace_id"，下次启动沿用
     */
    fun networkLocation(context: Context?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                HttpMethods.api.networkLocation()
                traceId = UUID.randomUUID().toString()
                Configs.getInstance().encode("behavior_trace_id", traceId)
            } catch (e: Exception) {
                // A failed request leaves traceId and the stored value unchanged, and the error is
                // only printed.
                e.printStackTrace()
            }
        }
    }
}
