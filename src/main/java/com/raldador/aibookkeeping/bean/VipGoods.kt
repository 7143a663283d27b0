/*
 * Immutable pair of a goods type and a VIP type, both Int codes.
 */
package com.raldador.aibookkeeping.bean

data class VipGoods(
    val type: Int,
    val vipType: Int
)
