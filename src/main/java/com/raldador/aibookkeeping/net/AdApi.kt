package com.raldador.aibookkeeping.net

/**
 * 广告日志接口（HttpMethods.adApi），目前没有请求
 */
interface AdApi
