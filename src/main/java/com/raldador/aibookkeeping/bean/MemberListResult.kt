/*
 * Holds three nullable price lists keyed 0, 1 and 2.
 */
package com.raldador.aibookkeeping.bean

data class MemberListResult(
    val `0`: List<MemberPrice>?,
    val `1`: List<MemberPrice>?,
    val `2`: List<MemberPrice>?
) {
    fun getListByIndex(index: Int): List<MemberPrice>? {
        return when (index) {
            0 -> `0`
            1 -> `1`
            2 -> `2`
            else -> null
        }
    }

    /**
     * Returns null for an index outside 0 to 2 or a null list. The catch turns an out-of-range
     * subIndex into null.
     */
    fun getPriceBean(index: Int, subIndex: Int): MemberPrice? {
        return try {
            val list = getListByIndex(index)
            list?.get(subIndex)
        } catch (e: Exception) {
            null
        }
    }
}
