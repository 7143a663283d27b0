/*
 * Holds a bill list with its lastTime, a Next value and a billCount.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.bean.db.Bill

data class BillNetwork(var lastTime: Long? = null,
                       var list: ArrayList<Bill>? = null,
                       var next: Next? = null,
                       var billCount: Int = 0
)
