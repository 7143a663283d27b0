/*
 * Holds lastTime, a Ledger list and a Next value, each null by default.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.bean.db.Ledger

data class LedgerNetwork(var lastTime: Long? = null,
                         var list: ArrayList<Ledger>? = null,
                         var next: Next? = null)
