/*
 * Pairs user info with optional VIP goods.
 */
package com.raldador.aibookkeeping.bean

data class MemberOrderQuery(
    val user: UserInfo,
    val vipGoods: VipGoods?
){
    fun isForever(): Boolean {
        // A null flag counts as not forever.
        return user.normalVipForever == true
    }
}
