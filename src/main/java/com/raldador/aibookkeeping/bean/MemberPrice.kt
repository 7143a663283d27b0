/*
 * Holds one membership price option with its amounts, ranking, type and group codes.
 */
package com.raldador.aibookkeeping.bean

data class MemberPrice(
    val description: String,
    val falseMoney: String,
    val id: String,
    val isUse: Boolean,
    val name: String,
    val ranking: Int,
    val trueMoney: String,
    val type: Int,
    val updateDt: Any,
    val vipGroup: Int,
    val vipType: Int,
    val moneyByDay: Float = 0f
){
    /**
     * Keeps only the text before the first dot, so "12.50" gives "12"; a value with no dot comes
     * back whole.
     */
    fun getTrueMoneyStr() = try {
            trueMoney.substringBefore(".")
    } catch (e: Exception) {
        ""
    }

    /**
     * Same truncation, applied to falseMoney.
     */
    fun getFalseMoneyStr() = try {
             falseMoney.substringBefore(".")
    } catch (e: Exception) {
        ""
    }
}
