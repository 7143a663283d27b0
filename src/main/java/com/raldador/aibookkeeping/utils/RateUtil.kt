/*
 * Holds a fixed currency dictionary keyed by id and the chosen system currency id, which init
 * loads from Configs and setSystemCurrencyAmountId writes back. The getSystemCurrency methods look
 * the current id up through getItem and fall back to renminbi text and a default icon when the id
 * has no entry.
 */
package com.raldador.aibookkeeping.utils

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.bean.ExchangeRate

class RateUtil {
    companion object {

        /**
         * Built once on first access; mapOf keeps insertion order, which createDefRateList
         * follows.
         */
        private val map: Map<Int, RateDictItem> by lazy {
            mapOf(
            )
        }

        /**
         * Stays 0 until init or setSystemCurrencyAmountId runs, so init must run at startup before
         * the system currency is read.
         */
        private var systemCurrencyId = 0

        fun init() {
            systemCurrencyId = Configs.getInstance()
                .decodeInt("rateUtil_system_currency_id", 0)
        }

        fun getDictMap(): Map<Int, RateDictItem> {
            return map
        }

        fun getItem(id: Int): RateDictItem? {
            val dictMap = RateUtil.getDictMap()
            val item: RateDictItem? = if (dictMap.containsKey(id)) {
                dictMap[id]
            } else {
                null
            }
            return item
        }

        fun createDefRateList(): List<ExchangeRate> {
            val list = ArrayList<ExchangeRate>()
            RateUtil.getDictMap().entries.forEach {
                val item = it.value
                // Copies id, r1, symbol and both names into ExchangeRate, with 0 fixed in the
                // third position.
                list.add(
                    ExchangeRate(
                        item.id,
                        item.r1,
                        0,
                        item.symbol,
                        item.moneyCNName,
                        item.moneyENName
                    )
                )
            }

            return list
        }

        fun getMoneyIconRes(id: Int?): Int? {
            if (id == null) return null
            var imgRes: Int? = null
            if (map.containsKey(id)) {
                imgRes = map[id]?.imgRes
            }
            return imgRes
        }

        /**
         * Same lookup as getItem, but a null id is accepted and gives null.
         */
        fun getMoney(id: Int?): RateDictItem? {
            var item: RateDictItem? = null
            if (id == null) return null
            if (map.containsKey(id)) {
                item = map[id]
            }
            return item
        }

        /**
         * An id with no map entry yields 人民币 here, CNY and ￥ in the next two getters.
         */
        fun getSystemCurrencyName(): String {
            val item = getItem(getSystemCurrencyAmountId())
            return item?.moneyCNName ?: "人民币"
        }

        fun getSystemCurrencyENName(): String {
            val item = getItem(getSystemCurrencyAmountId())
            return item?.moneyENName ?: "CNY"
        }

        fun getSystemCurrencySymbol(): String {
            val item = getItem(getSystemCurrencyAmountId())
            return item?.symbol ?: "￥"
        }

        fun getSystemCurrencyAmountId(): Int {
            return systemCurrencyId
        }

        /**
         * Storage is written first, then the cached id, so later getters and the next init agree.
         */
        fun setSystemCurrencyAmountId(id: Int) {
            Configs.getInstance().encode("rateUtil_system_currency_id", id)
            systemCurrencyId = id
        }

        fun getSystemCurrencyIcon(): Int {
            val item = getItem(getSystemCurrencyAmountId())
            return item?.imgRes ?: R.drawable.icon_account_default
        }
    }
}
