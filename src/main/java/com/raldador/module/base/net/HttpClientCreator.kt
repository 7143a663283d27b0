/*
 * Creates Retrofit service proxies for one base URL. Each generate call builds a new OkHttpClient
 * from the caller's interceptors plus a body logger, applies any given timeouts and adds Gson
 * conversion.
 */
package com.raldador.module.base.net

import com.raldador.module.base.log.LogUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit构造器
 *
 */
class HttpClientCreator(private val url: String) {

    fun <T> generate(
        interceptors: List<Interceptor> = listOf(),
        clazz: Class<T>,
        connectTimeout: Long? = null,
        readTimeout: Long? = null,
        writeTimeout: Long? = null
    ): T {
        val builder = OkHttpClient.Builder()
        interceptors.forEach {
            builder.addInterceptor(it)
        }
        val logInterceptor =
            HttpLoggingInterceptor { message: String -> LogUtil.d("HttpLog", msg = message) }
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // The logger comes after the caller's interceptors, so it logs requests after they have
        // changed them.
        builder.addInterceptor(logInterceptor)
        // A null timeout keeps OkHttp's default. Values are in seconds, so 30 means thirty
        // seconds.
        connectTimeout?.let {
            builder.connectTimeout(it, TimeUnit.SECONDS)
        }
        readTimeout?.let {
            builder.readTimeout(it, TimeUnit.SECONDS)
        }
        writeTimeout?.let {
            builder.writeTimeout(it, TimeUnit.SECONDS)
        }

        // Retrofit throws here if url is malformed or its path lacks a trailing slash.
        return Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url)
            .build()
            .create(clazz)
    }

}
