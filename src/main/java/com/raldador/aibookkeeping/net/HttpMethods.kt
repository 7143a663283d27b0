/*
 * Builds each network client once, on first access, by passing a base URL, an interceptor list and
 * an interface type to HttpClientCreator. Three of the clients implement Api but differ in base
 * URL and interceptors, so the same call can behave differently depending on which property it
 * goes through.
 */
package com.raldador.aibookkeeping.net

import com.raldador.aibookkeeping.net.interceptor.HttpInterceptor
import com.raldador.aibookkeeping.net.interceptor.MyHeadInterceptor2
import com.raldador.aibookkeeping.net.interceptor.TokenExpireInterceptor
import com.raldador.aibookkeeping.utils.DebugHelper
import com.raldador.module.base.net.HttpClientCreator

import okhttp3.Interceptor

object HttpMethods {

    /**
     * SYNCHRONIZED makes concurrent first accesses wait, so only one client is ever built.
     */
    val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The aibook.server system property wins when it is set; otherwise the debug flag picks
        // between two built-in URLs.
        val baseUrlStr = System.getProperty("aibook.server") ?:
            if (DebugHelper.isDebug()) "http://192.168.3.185:9991/" else "https://api-gateway.example/"

        HttpClientCreator(
            baseUrlStr,
        ).generate(
            listOf<Interceptor>(
                TokenExpireInterceptor(),
                HttpInterceptor()
            ),
            Api::class.java,
            20000L,
            20000L,
            20000L
        )
    }

    /**
     * Uses the same property fallback but without the debug switch or TokenExpireInterceptor, and
     * calls generate without the three 20000L values.
     */
    val feedApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpClientCreator(
            System.getProperty("aibook.server") ?: "https://api-gateway.example/",
        ).generate(
            listOf(
                HttpInterceptor()
            ),
            Api::class.java
        )
    }


    val api62234 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpClientCreator(
            "http://203.0.113.40/",
        ).generate(
            listOf(
                MyHeadInterceptor2()
            ),
            Api::class.java
        )
    }

    val adApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpClientCreator(
            "http://ad-log.example",
        ).generate(
            listOf(
                MyHeadInterceptor2()
            ),
            AdApi::class.java
        )
    }
}
