/*
 * Defines a ClickableSpan that draws its text with a given color, an optional underline and fake
 * bold (on by default). When a size is given, it is applied through Utils.dp2px. onClick does
 * nothing, so subclasses supply the behavior.
 */
package com.raldador.aibookkeeping.ui.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.raldador.aibookkeeping.utils.Utils

open class MyClickSpan(
    private val colorId: Int, private val isUnderline: Boolean, private val isBold : Boolean = true,
    private val textSize : Float? = null) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // `colorId` is assigned straight to the paint, so it must already be a resolved color int.
        ds.color = colorId
        if (textSize != null) {
            ds.textSize = Utils.dp2px(textSize).toFloat()
        }
        ds.isUnderlineText = isUnderline
        ds.isFakeBoldText = isBold
    }

    override fun onClick(widget: View) {
        //具体实现可以在外部实现
    }
}
