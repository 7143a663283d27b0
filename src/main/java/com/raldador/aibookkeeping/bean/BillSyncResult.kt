/*
 * Holds a nullable lastTime and a billCount that defaults to zero.
 */
package com.raldador.aibookkeeping.bean

data class BillSyncResult (
    var lastTime: Long?=null,
    var billCount: Int = 0
)
