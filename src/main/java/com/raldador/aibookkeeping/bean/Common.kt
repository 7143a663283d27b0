/*
 * Groups counters, ids and timestamps as nullable fields; shutUp accepts a value of any type.
 */
package com.raldador.aibookkeeping.bean

data class Common(
    var adNumber: Int?,
    var interactUpdateDt: Int?,
    var loginTimes: Int?,
    var lotteryNumber: Int?,
    var maxMessageId: Long?,
    var refreshAccount:Long?,
    var shutUp: Any?,
    var sysDt: Long?
)
