/*
 * A bottom-anchored calculator keypad dialog that edits an amount as a text equation. The equation
 * holds one operand, or one operand with a pending plus or minus and a second operand, and may
 * start with a minus. Every key handler first calls clickOperate, then changes the shared equation
 * string and pushes the new text through listener.setEquation. operate and equal fold a pending
 * operation into a single value using the Utils currency helpers. equal also reports the parsed
 * BigDecimal through setAmount, and dismissal runs equal before onDismiss when the initial amount
 * is cared about.
 */
package com.raldador.aibookkeeping.ui.views

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseDialogFragment
import com.raldador.aibookkeeping.databinding.LayoutKeyboardBinding
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal

class KeyboardDialog : BaseDialogFragment<LayoutKeyboardBinding>() {
    /**
     * Maximum number of digits allowed after the decimal point in any operand. It is 2 unless the
     * "scale" argument overrides it.
     */
    private var scale = 2
    /**
     * Parsed from the "amount" argument. It stays zero when that string is empty or cannot be
     * parsed.
     */
    private var amount = BigDecimal(0)

    private var amountStr: String? = null

    /**
     * When true, the initial amount is always shown and dismissal commits the equation through
     * equal. When false, the initial amount is shown only if its raw string is digits only.
     */
    private var isCareInitAmount = true // 关心初始化的金额

    var listener: ChooserListener? = null

    /**
     * When false, equal reports the absolute value, so "3-5" gives an amount of 2 while the text
     * still shows the signed result.
     */
    private var isAllowMinus = false

    override val inflate: (inflater: LayoutInflater) -> LayoutKeyboardBinding
        get() = LayoutKeyboardBinding::inflate

    override fun init() {
        var customDimAmount: Float? = null
        arguments?.apply {
            val amountStr = getString("amount")
            isCareInitAmount = getBoolean("isCareInitAmount", true)
            this@KeyboardDialog.amountStr = amountStr
            // The -1 default marks the key as absent. customDimAmount stays null only when there
            // are no arguments.
            customDimAmount = getFloat("customDimAmount", -1f)
            try {
                if (!TextUtils.isEmpty(amountStr)) {
                    amount = BigDecimal(amountStr!!)
                }
            } catch (e: Exception) {
                // 金额无法解析时保留原值
            }
            isAllowMinus = getBoolean("isAllowMinus")
            scale = getInt("scale", 2)
        }
        gravity = Gravity.BOTTOM
        // Both the absent cases (null or -1) give no dimming behind the dialog.
        setDimAmount(if (customDimAmount == null || customDimAmount == -1f) 0f else customDimAmount!!)

        setWindowAnimations(R.style.dialog_anim_bottom_up)
        if (isCareInitAmount) {
            setAmountInfo(amount)
        } else {
            val amountStr = this.amountStr
            // For example, "12.5" is not digits only, so the equation stays "0" and the listener
            // is not told of the initial amount.
            if (amountStr != null && TextUtils.isDigitsOnly(amountStr)) {
                setAmountInfo(amount)
            }
        }

        binding.num0.setOnClickListener {
            clickOperate()
            appendNum(0)
        }
        binding.num1.setOnClickListener {
            clickOperate()
            appendNum(1)
        }
        binding.num2.setOnClickListener {
            clickOperate()
            appendNum(2)
        }
        binding.num3.setOnClickListener {
            clickOperate()
            appendNum(3)
        }
        binding.num4.setOnClickListener {
            clickOperate()
            appendNum(4)
        }
        binding.num5.setOnClickListener {
            clickOperate()
            appendNum(5)
        }
        binding.num6.setOnClickListener {
            clickOperate()
            appendNum(6)
        }
        binding.num7.setOnClickListener {
            clickOperate()
            appendNum(7)
        }
        binding.num8.setOnClickListener {
            clickOperate()
            appendNum(8)
        }
        binding.num9.setOnClickListener {
            clickOperate()
            appendNum(9)
        }

        refreshByKeyboardStyle()

        binding.dotText.setOnClickListener {
            clickOperate()
            appendDot()
        }
        binding.deleteImg.setOnClickListener {
            clickOperate()
            delete()
        }

        binding.addText.setOnClickListener {
            clickOperate()
            operate("+")
        }
        binding.reduceText.setOnClickListener {
            clickOperate()
            operate("-")
        }
        binding.equalText.setOnClickListener {
            clickOperate()
            equal()
        }
        binding.completeText.setOnClickListener {
            clickOperate()
            listener?.complete()
        }
        // Runs equal first so the listener gets the final amount before onDismiss.
        setOnDismiss {
            if (this.isCareInitAmount) {
                equal()
            }
            listener?.onDismiss()
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {
    }

    /**
     * The expression shown to the user. "0" means empty, and the first typed digit replaces it.
     */
    private var equation = "0"

    private fun setAmountInfo(amount: BigDecimal) {
        // BigDecimal.toString keeps the scale, so an amount of 5.50 shows as "5.50" rather than
        // "5.5".
        equation = amount.toString()
        listener?.setEquation(equation)
        listener?.setAmount(amount)
    }

    private fun appendNum(num: Int) {
        if (equation == "0") {
            equation = "$num"
            listener?.setEquation(equation)
            return
        }

        // Splitting on "." and checking that the last piece has no operator tells whether that
        // piece is the fraction of the current operand. For example, with scale 2, "3.14" gives
        // "14" and the digit is rejected, while "3.1+2" gives "1+2" and the check is skipped.
        if (equation.contains(".")) {
            val arrByDot = equation.split(".")
            val lastNum = arrByDot[arrByDot.size - 1]
            // 限制小数位后多于scale位数
            if (!lastNum.contains("+") && !lastNum.contains("-") && lastNum.length >= scale) {
                return
            }
        }
        // Only the operand after the plus is checked. A fraction is limited to scale digits, and
        // an integer part is limited to 11 characters. An operand equal to zero cannot take
        // another 0, so "5+0" ignores a further 0.
        if (equation.contains("+")) {
            val arrByDot = equation.split("+")
            val lastNum = arrByDot[arrByDot.size - 1]
            if (lastNum.contains(".")) {
                if (lastNum.split(".")[1].length >= scale) {
                    return
                }
            } else {
                if (lastNum.length >= 11) {
                    return
                } else {
                    if (!TextUtils.isEmpty(lastNum) && BigDecimal(lastNum) == BigDecimal(0) && num == 0) {
                        return
                    }
                }
            }
        } else if (equation.contains("-")) {
            val arrByDot = equation.split("-")
            val lastNum = arrByDot[arrByDot.size - 1]
            if (lastNum.contains(".")) {
                if (lastNum.split(".")[1].length >= scale) {
                    return
                }
            } else {
                if (lastNum.length >= 11) {
                    return
                } else {
                    if (!TextUtils.isEmpty(lastNum) && BigDecimal(lastNum) == BigDecimal(0) && num == 0) {
                        return
                    }
                }
            }
        } else {
            // With no operator, the whole equation is one operand and gets the same fraction and
            // 11-character limits.
            if (equation.contains(".")) {
                if (equation.split(".")[1].length >= scale) {
                    return
                }
            } else {
                if (equation.length >= 11) {
                    return
                }
            }
        }

        equation += "$num"
        listener?.setEquation(equation)
    }

    private fun appendDot() {
        // Right after an operator, a dot becomes "0.", so "5+" turns into "5+0.".
        if (equation.contains("+")) {
            val arrByAdd = equation.split("+")
            val lastOperand = arrByAdd[arrByAdd.size - 1]
            if (TextUtils.isEmpty(lastOperand)) {
                equation += "0."
                listener?.setEquation(equation)
                return
            }
        }
        if (equation.contains("-")) {
            val arrByReduce = equation.split("-")
            val lastOperand = arrByReduce[arrByReduce.size - 1]
            if (TextUtils.isEmpty(lastOperand)) {
                equation += "0."
                listener?.setEquation(equation)
                return
            }
        }
        // If the last dot-separated piece has no operator, the current operand already has a dot
        // and the key is ignored. "3.5+2" still accepts a dot because its last piece is "5+2".
        if (equation.contains(".")) {
            val arrByDot = equation.split(".")
            val lastNum = arrByDot[arrByDot.size - 1]
            if (lastNum.contains("+") || lastNum.contains("-")) {
            } else {
                return
            }
        }

        equation += "."
        listener?.setEquation(equation)
    }

    private fun delete() {
        // Removes one character. A one-character equation falls back to "0", so "7" becomes "0".
        equation = if (equation.length > 1) {
            equation.removeRange(equation.length - 1, equation.length)
        } else {
            "0"
        }
        listener?.setEquation(equation)
    }

    private fun equal() {
        // Splitting on "+" gives the first two pieces as the two operands.
        if (equation.contains("+")) {
            val arrByAdd = equation.split("+")
            equation = Utils.addSameCurrency(arrByAdd[0], arrByAdd[1])
        } else if (equation.contains("-")) {
            val arrByReduce = equation.split("-")
            // A leading minus gives three pieces; for example, "-5-3" gives an empty piece, "5"
            // and "3". The code subtracts the second piece from the first, then subtracts the
            // third from that result.
            if (arrByReduce.size > 2) {
                equation = Utils.subtractSameCurrency(arrByReduce[0], arrByReduce[1])
                equation = Utils.subtractSameCurrency(equation, arrByReduce[2])
            } else {
                equation = Utils.subtractSameCurrency(arrByReduce[0], arrByReduce[1])
            }
        }
        // Any text that still fails to parse reports an amount of zero, while the unparsed text is
        // still pushed back through setEquation.
        val amount: BigDecimal = try {
            if (!isAllowMinus) BigDecimal(equation).abs() else BigDecimal(equation)
        } catch (e: Exception) {
            BigDecimal(0)
        }
        listener?.setEquation(equation)
        listener?.setAmount(amount)
    }

    private fun operate(op: String) {
        if (equation.contains("+")) {
            val arrByAdd = equation.split("+")
            val lastOperand = arrByAdd[arrByAdd.size - 1]
            // A trailing operator is replaced, not stacked, so "5+" followed by minus becomes
            // "5-".
            if (TextUtils.isEmpty(lastOperand)) {
                equation = equation.substring(0, equation.length - 1)
                equation += op
                listener?.setEquation(equation)
                return
            }
            // A complete pending sum is evaluated before the new operator is appended, so "2+3"
            // followed by plus becomes the sum followed by "+".
            equation = Utils.addSameCurrency(arrByAdd[0], arrByAdd[1])
            equation += op
            listener?.setEquation(equation)
            return
        }
        if (equation.contains("-")) {
            val arrByReduce = equation.split("-")
            val lastOperand = arrByReduce[arrByReduce.size - 1]
            if (TextUtils.isEmpty(lastOperand)) {
                equation = equation.substring(0, equation.length - 1)
                equation += op
                listener?.setEquation(equation)
                return
            }
            if (arrByReduce.size <= 2 && arrByReduce[0] == "-") {
                equation += op
                listener?.setEquation(equation)
                return
            }
            // Like equal, this covers the three pieces from a leading minus by chaining two
            // subtractions before appending the new operator.
            if (arrByReduce.size > 2) {
                equation = Utils.subtractSameCurrency(arrByReduce[0], arrByReduce[1])
                equation = Utils.subtractSameCurrency(equation, arrByReduce[2])
            } else {
                equation = Utils.subtractSameCurrency(arrByReduce[0], arrByReduce[1])
            }
            equation += op
            listener?.setEquation(equation)
            return
        }
        // A nonzero single operand gets the operator appended. A zero is replaced by the operator,
        // so pressing minus on "0" starts a negative entry "-".
        if (BigDecimal(equation) != BigDecimal(0)) {
            equation += op
        } else {
            equation = op
        }
        listener?.setEquation(equation)
    }

    private fun refreshByKeyboardStyle() {

    }

    /**
     * setEquation receives the raw text after each change, and setAmount receives the evaluated
     * number from setAmountInfo and equal. complete fires on the done key, and onDismiss fires
     * after any commit on dismissal.
     */
    interface ChooserListener {
        fun setAmount(num: BigDecimal)
        fun setEquation(equation: String)
        fun onDismiss()
        fun complete()
    }
}
