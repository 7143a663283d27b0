/*
 * Keeps the exchange-rate list in memory and stores it as JSON under "rateList" in Configs, with
 * each currency's manual rate under its own key. init must run first to load the stored list or
 * fall back to RateUtil.createDefRateList(); before that, getRateList returns an empty list.
 * setRateList cleans each rate, reattaches the cached manual rates, then replaces both the memory
 * copy and the stored copy.
 */
package com.raldador.aibookkeeping.biz

import com.raldador.aibookkeeping.bean.ExchangeRate
import com.raldador.aibookkeeping.bean.LocalCurrencyList
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

const val KEY_EXCHANGE_RATE_MANUAL_ID = "key_exchange_rate_manual_id"
object RateCacheHelper {
    /**
     * Stays null until init or setRateList runs.
     */
    private var mRateList: List<ExchangeRate>? = null

    fun init() {
        mRateList = setDefRateIfEmpty()
    }

    fun getRateList(): List<ExchangeRate> {
        return mRateList ?: ArrayList()
    }

    fun setRateList(rateList: List<ExchangeRate>?) {
        // Null or empty input is ignored, so the previous list stays in memory and in storage.
        if (rateList.isNullOrEmpty()) {
            return
        }
        rateList.forEach {
            // Each item has its own try, so a failure on one item skips the rest of that item's
            // update but not the other items.
            try {
                // 去掉汇率中的千位分隔符
                it.r1 = it.r1?.replace(",", "")
                // Manual rate keys are built as prefix + "_" + id, so id 3 reads
                // "key_exchange_rate_manual_id_3".
                it.manualR1 = getManualR1Cache(it.id)
            } catch (ignore: Exception) {
            }
        }
        mRateList = rateList
        // Written under the same key that setDefRateIfEmpty reads on the next init.
        Configs.getInstance().encode("rateList", Gson().toJson(rateList))
    }

    /**
     * 清除所有手动设置的汇率缓存
     */
    fun clearAllManualR1() {
        try {
            // An exception from any entry ends the loop, so later ids keep their manual rates.
            getRateList().forEach {
                setManualR1Cache(it.id, null)
            }
        } catch (ignore: Exception) {
        }
    }

    fun getSymbolById(id: Int?): String {
        // The first entry with a matching id wins; an unknown or null id returns "".
        getRateList().forEach {
            if (it.id == id) {
                return it.symbol
            }
        }
        return ""
    }

    fun getConvertCacheList(): Set<String> {
        val set = mutableSetOf<String>()
        // Returns a new mutable copy, which is empty when nothing is stored.
        val list = Configs.getInstance().decodeStringSet("convert_rate_list")
        if (!list.isNullOrEmpty()) {
            set.addAll(list)
        }
        return set
    }

    fun getManualR1Cache(amountId: Int): String? {
        return Configs.getInstance().decodeString("$KEY_EXCHANGE_RATE_MANUAL_ID${"_"}$amountId")
    }

    /**
     * 保存手动汇率，并同步到内存中对应的汇率
     */
    fun setManualR1Cache(amountId: Int, amountManual: String?) {
        // The in-memory rate comes from LocalCurrencyList and is changed before the stored value
        // is written.
        LocalCurrencyList.getExchangeRate(amountId).manualR1 = amountManual
        Configs.getInstance().encode("$KEY_EXCHANGE_RATE_MANUAL_ID${"_"}$amountId", amountManual)
    }

    private fun setDefRateIfEmpty(): List<ExchangeRate> {
        val json = Configs.getInstance().decodeString("rateList", null)
        val type = object : TypeToken<ArrayList<ExchangeRate>>() {}.type
        val list: List<ExchangeRate>? = try {
            Gson().fromJson(
                json,
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Missing, unparsable or empty stored data falls back to the defaults, which are not saved
        // here.
        return if (list.isNullOrEmpty()) RateUtil.createDefRateList() else list
    }
}
