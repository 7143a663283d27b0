/*
 * Stores the last manual-rate currency id, which defaults to RateUtil's system currency id.
 * setLastId also makes that id the new system currency.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.RateUtil

object LocalManualRateCache {

    private const val keyCacheLastId = "LocalManualRateCache_lastId"

    fun getLastId(): Int = Configs.instance.decodeInt(
        keyCacheLastId,
        RateUtil.getSystemCurrencyAmountId()
    )


    fun setLastId(id: Int) {
        Configs.instance.encode(keyCacheLastId, id)
        RateUtil.setSystemCurrencyAmountId(id)
    }
}
