/*
 * Checks server status codes for login handling and sends the push device token to the backend.
 * isNeedReLogin matches either 2002002 or 2002003, while isMustThirdLogin and isTokenExpire each
 * match one of those codes. specialErrorCheck merges these checks. updateDeviceToken posts a JSON
 * body from a coroutine on the IO dispatcher and returns without waiting for it.
 */
package com.raldador.aibookkeeping.user

import android.content.Context
import com.raldador.aibookkeeping.net.HttpMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object LoginHelper {

    private val mApi by lazy {
        HttpMethods.api
    }


    /**
     * 当前是否需要重新登录
     */
    fun isNeedReLogin(status: Int?): Boolean {
        // A null status never matches.
        return (status != null && status == 2002002) || (status != null && status == 2002003)
    }

    /**
     *  特定错误检查
     */
    fun specialErrorCheck(code: Int?, message: String?): Boolean {
        // Gives the same result as isNeedReLogin, because 2002003 is already covered there;
        // message does not change the result.
        return isNeedReLogin(code) || isTokenExpire(code)
    }

    /**
     * 当前是否必须重新登录
     */
    fun isMustThirdLogin(status: Int?): Boolean {
        return status != null && status == 2002002
    }

    /**
     * token是否过期
     */
    fun isTokenExpire(status: Int?): Boolean {
        return status != null && status == 2002003
    }

    fun updateDeviceToken(deviceToken: String) {
        // Each call creates a new scope that is not tied to any lifecycle. Request exceptions are
        // caught and dropped, so the caller gets no sign of failure.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                HttpMethods.api.updateDeviceToken(JSONObject().apply {
                    try {
                        put("deviceToken", deviceToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            } catch (_: Exception) {
            }
        }
    }


    fun startLoginPage(context: Context?, isShowNoLogin: Boolean = true) {

    }

}
