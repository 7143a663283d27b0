/*
 * An immutable holder for a membership order's ids, goods, money, pay status and times. payDt is
 * typed Any.
 */
package com.raldador.aibookkeeping.bean

data class MemberCreateOrder(
    val createDt: String,
    val goodsId: Int,
    val id: String,
    val money: Double,
    val payDt: Any,
    val payId: Int,
    val payStatus: Int,
    val payText: String,
    val type: Int,
    val updateDt: String,
    val userId: Int
)
