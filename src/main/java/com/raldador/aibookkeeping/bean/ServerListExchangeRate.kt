package com.raldador.aibookkeeping.bean

/**
 * 汇率
 */
data class ServerListExchangeRate(val exchangeRates: List<ExchangeRate>?)
