/*
 * Keeps the chosen set of currency ids, the last entered amount and that amount's currency id in
 * memory, and mirrors each one into Configs storage. init() must run first: it loads the set from
 * Gson JSON and reads both amount values. add and remove rewrite the whole set after every change.
 * setDefaultIfEmpty seeds an empty set from LocalCurrencyList.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

//本地选择列表缓存
object LocalExchangeRateCache {

    private const val keyCache = "LocalExchangeRateCache"
    private const val keyEditAmount = "LocalExchangeRateCache_lastAmount"
    private const val keyEditAmountType = "LocalExchangeRateCache_lastAmountType"

    /**
     * A set, so adding the same id twice stores it once.
     */
    private var set = mutableSetOf<Int>()
    private var lastEditAmount = "0"
    private var lastEditAmountType = RateUtil.getSystemCurrencyAmountId()

    val size: Int
        get() = set.size

    val lastAmount: String
        get() = lastEditAmount

    val lastAmountType: Int
        get() = lastEditAmountType

    fun init() {
        val json = Configs.instance.decodeString(keyCache)
        val result = Gson().fromJson<MutableSet<Int>>(
            json,
            object : TypeToken<Set<Int>>() {}.type
        )

        // With no stored JSON, Gson returns null, so the set falls back to empty.
        set = result ?: mutableSetOf()

        lastEditAmount = Configs.instance.decodeString(keyEditAmount, "0") ?: "0"

        lastEditAmountType = Configs.instance.decodeInt(
            keyEditAmountType,
            RateUtil.getSystemCurrencyAmountId()
        )
    }

    fun setDefaultIfEmpty() {
        if (size != 0) {
            return
        }

        try {
            // Takes at most four entries. With an empty list, list[0] throws and the catch leaves
            // the amount as it was.
            val list = LocalCurrencyList.getExchangeRateList().take(4)

            list.forEach {
                add(it.id)
            }

            setEditAmount("100", list[0].id)
        } catch (e: Exception) {
        }
    }

    fun add(id: Int) {
        set.add(id)
        saveCache()
    }

    fun remove(id: Int) {
        set.remove(id)
        saveCache()
    }

    private fun saveCache() {
        // The whole set is serialized each time, for example [3,7] as a JSON array.
        val json = Gson().toJson(set)
        Configs.instance.encode(keyCache, json)
    }

    fun isContain(id: Int): Boolean {
        return set.contains(id)
    }

    fun setEditAmount(amount: String, amountType: Int) {
        lastEditAmount = amount
        lastEditAmountType = amountType

        Configs.instance.encode(keyEditAmount, amount)
        Configs.instance.encode(keyEditAmountType, amountType)
    }

}
