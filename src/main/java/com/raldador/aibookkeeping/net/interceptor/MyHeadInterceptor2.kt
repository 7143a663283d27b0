/*
 * Adds device, channel and version headers to each request, then proceeds with the rebuilt
 * request.
 */
package com.raldador.aibookkeeping.net.interceptor

import com.raldador.aibookkeeping.umeng.UMengHelper
import com.raldador.aibookkeeping.utils.ChannelUtil
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor2 :Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalBuilder = request.newBuilder()
        // did and umid carry the same cached value, or an empty string when nothing is cached.
        originalBuilder.addHeader("did",UMengHelper.getUMidCache()?:"")
        originalBuilder.addHeader("umid",UMengHelper.getUMidCache()?:"")
        // Always "1", independent of the versionCode that HttpInterceptor reads from Configs.
        originalBuilder.addHeader("versionCode","1")
        originalBuilder.addHeader("subChannel",ChannelUtil.getChannel())
        val newRequest = originalBuilder.build()
        return chain.proceed(newRequest)
    }

}
