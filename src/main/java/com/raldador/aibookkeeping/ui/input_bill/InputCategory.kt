/*
 * Groups a selected bill list, string-keyed bill lists and an integer type.
 */
package com.raldador.aibookkeeping.ui.input_bill

import com.raldador.aibookkeeping.bean.db.Bill

data class InputCategory(
    val selectedList: ArrayList<Bill>,
    val hashMap: HashMap<String, ArrayList<Bill>>,
    val type: Int,
)
