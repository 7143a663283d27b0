package com.raldador.aibookkeeping.net.adbehavior

import android.text.TextUtils
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.utils.Configs

object BehaviorHelper {

    fun init() {
        // Reuse the stored trace id, otherwise request a new one
        val traceId = Configs.getInstance().decodeString("behavior_trace_id", "")
        if (TextUtils.isEmpty(traceId)) {
            RaldadorReportApi.networkLocation(MyApplication.appContext)
        } else {
            RaldadorReportApi.traceId = traceId
        }
    }

    /**
     * Reads RaldadorReportApi directly, so the result depends on whether init has already run.
     */
    fun getTraceId(): String {
        return RaldadorReportApi.traceId
    }
}
