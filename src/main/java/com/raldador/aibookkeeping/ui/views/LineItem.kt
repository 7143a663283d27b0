/*
 * Holds one mutable entry made of its text, a BigDecimal amount, a DateBean date and two selected
 * strings.
 */
package com.raldador.aibookkeeping.ui.views

import com.raldador.aibookkeeping.bean.DateBean
import java.math.BigDecimal

data class LineItem(var text: String, var amount: BigDecimal, var dateBean: DateBean, var selectedText1 : String, var selectedText2 : String)
