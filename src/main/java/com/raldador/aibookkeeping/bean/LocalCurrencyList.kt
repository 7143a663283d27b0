/*
 * Keeps two lazily filled caches built from RateCacheHelper.getRateList(): one of Currency objects
 * and one of ExchangeRate objects. Each cache is rebuilt only when it is empty or a refresh is
 * forced. The symbol, name and currency lookups scan the currency cache by id.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.utils.RateUtil
import java.util.Collections

object LocalCurrencyList {
    /**
     * getCurrencyList returns this live list itself, so a later forced refresh clears and refills
     * whatever a caller is holding.
     */
    private val localList = Collections.synchronizedList(mutableListOf<Currency?>())

    /**
     * Locking the object makes the check, clear and refill run as one step. An empty rate source
     * leaves the cache empty, so the next call tries again.
     */
    @Synchronized
    fun getCurrencyList(isForceRefresh: Boolean = false): List<Currency?> {
        if (!isForceRefresh && localList.isNotEmpty()) {
            return localList
        }
        localList.clear()
        val rateList = RateCacheHelper.getRateList()
        rateList.forEach { rate ->
            localList.add(
                Currency(
                    rate.id,
                    rate.cn,
                    rate.en,
                    rate.symbol,
                    "exchange_rate_" + rate.id
                )
            )
        }
        return localList
    }

    /**
     * 金额本位符号
     */
    fun getSymbol(amountType: Int?): String? {
        // The system symbol is used when amountType is null or unmatched, and also when the
        // matching currency's symbol is null.
        var symbol = RateUtil.getSystemCurrencySymbol()
        getCurrencyList().forEach { c ->
            if (c == null) {
                return@forEach
            }
            val id = c.id
            if (amountType != null && id == amountType) {
                symbol = c.symbol ?: RateUtil.getSystemCurrencySymbol()
                // Because forEach is inline, this return exits getSymbol at the first match.
                return symbol
            }
        }
        return symbol
    }

    /**
     * 金额本位名称
     */
    fun getName(amountType: Int?): String? {
        // Falls back to the system currency name exactly as getSymbol falls back to the system
        // symbol.
        var name = RateUtil.getSystemCurrencyName()
        getCurrencyList().forEach { c ->
            if (c == null) {
                return@forEach
            }
            val id = c.id
            if (amountType != null && id == amountType) {
                name = c.name ?: RateUtil.getSystemCurrencyName()
                return name
            }
        }
        return name
    }

    /**
     * 货币信息
     */
    fun getCurrency(amountType: Int?): Currency? {
        // Returns null when amountType is null or no cached currency has that id.
        var currency: Currency? = null
        getCurrencyList().forEach { c ->
            if (c == null) {
                return@forEach
            }
            val id = c.id
            if (amountType != null && id == amountType) {
                currency = c
                return currency
            }
        }
        return currency
    }

    /**
     * 汇率
     */
    private val localRateList = arrayListOf<ExchangeRate>()

    @Synchronized
    fun getExchangeRateList(isForceRefresh: Boolean = false): ArrayList<ExchangeRate> {
        if (!isForceRefresh && localRateList.isNotEmpty()) {
            return localRateList
        }
        localRateList.clear()
        val rateList = RateCacheHelper.getRateList()
        if (rateList.isEmpty()) {
            return localRateList
        }
        rateList.forEach { rate ->
            if (rate == null) {
                return@forEach
            }
            localRateList.add(rate)
        }
        return localRateList
    }

    /**
     * Unlike the other lookups, this one keeps scanning, so the last match wins. When nothing
     * matches, it returns a default ExchangeRate.
     */
    fun getExchangeRate(amountType: Int?): ExchangeRate {
        var r = ExchangeRate()
        getExchangeRateList().forEach { rate ->
            val rateId = rate?.id
            if (amountType != null && rateId == amountType) {
                r = rate
            }
        }
        return r
    }

}
