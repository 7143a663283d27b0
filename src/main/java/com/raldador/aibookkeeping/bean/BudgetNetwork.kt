/*
 * Holds a budget list with its lastTime and a Next value, all nullable.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.bean.db.Budget

data class BudgetNetwork(var lastTime: Long? = null,
                        var list: ArrayList<Budget>? = null,
                        var next: Next? = null)
