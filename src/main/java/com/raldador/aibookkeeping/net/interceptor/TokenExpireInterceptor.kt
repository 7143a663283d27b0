/*
 * Sends the request first, then reads the whole response body as text and checks its JSON "status"
 * with LoginHelper.isTokenExpire, opening TokenExpireActivity on a match. Because reading consumes
 * the body, the response is rebuilt from the saved string before it is returned.
 */
package com.raldador.aibookkeeping.net.interceptor

import com.raldador.aibookkeeping.ui.token_expire.TokenExpireActivity
import com.raldador.aibookkeeping.user.LoginHelper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 检查响应中的 status，token 过期时打开过期页面
 */
class TokenExpireInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request  = chain.request()
        var response = chain.proceed(request)
        val body = response.body
        body?.let {
            // string() consumes the body stream, which is why a replacement body is built below.
            val responseStr = it.string()
            /********对于服务端返回的异常码做处理，对应着token已经过期***************/
            try {
                val jsonObject = JSONObject(responseStr)
                // A missing status is treated as 0.
                var status = jsonObject.optInt("status", 0)
                if (LoginHelper.isTokenExpire(status)) {
                    TokenExpireActivity.start()
                }
            }catch (ex: Exception){
                // Bodies that are not JSON objects end up here; the response is still returned
                // normally.
                ex.printStackTrace()
            }
            // Rebuilt with the original content type so callers further up can read the body
            // again.
            response = response.newBuilder().body(ResponseBody.create(
                body.contentType(), responseStr)).build()
        }

        return response
    }

}
