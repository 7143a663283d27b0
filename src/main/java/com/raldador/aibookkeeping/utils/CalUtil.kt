/*
 * Does decimal arithmetic on amount strings with BigDecimal, converting each operand through
 * Utils.toBig first. Sums, differences and products are exact; division is rounded to 10 places,
 * and the display helpers round to 2.
 */
package com.raldador.aibookkeeping.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额文字的精确计算，null 或无法解析的文字按 0 计算（同 Utils.toBig）
 */
object CalUtil {
    private const val DIV_SCALE = 10

    fun add(v1: String?, v2: String?): BigDecimal {
        return Utils.toBig(v1).add(Utils.toBig(v2))
    }

    fun subtract(v1: String?, v2: String?): BigDecimal {
        return Utils.toBig(v1).subtract(Utils.toBig(v2))
    }

    fun multiply(v1: String?, v2: String?): BigDecimal {
        return Utils.toBig(v1).multiply(Utils.toBig(v2))
    }

    /**
     * 保留 10 位小数（四舍五入）后去掉末尾的 0；除数为 0 时抛出 ArithmeticException
     */
    fun divide(v1: String?, v2: String?): BigDecimal {
        val result = Utils.toBig(v1).divide(Utils.toBig(v2), DIV_SCALE, RoundingMode.HALF_UP).stripTrailingZeros()
        // stripTrailingZeros can leave a negative scale: 100 / 1 becomes 1E+2, which setScale(0)
        // turns back into 100. By comparison, 10 / 4 becomes 2.5 and 1 / 3 stays 0.3333333333.
        return if (result.scale() < 0) result.setScale(0) else result
    }

    /**
     * 展示用金额：两位小数，四舍五入
     */
    fun text(amount: String?): String {
        // toPlainString avoids exponent notation, so 1E+3 prints as 1000.00 and 1.005 rounds to
        // 1.01.
        return Utils.toBig(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * 展示用金额：有 amount 时取 amount，否则取 big，两位小数，四舍五入
     */
    fun textBig(amount: String? = null, big: BigDecimal): BigDecimal {
        // A non-null amount wins even when it does not parse; big is used only when amount is
        // null.
        val value = if (amount != null) Utils.toBig(amount) else big
        return value.setScale(2, RoundingMode.HALF_UP)
    }

    fun strToInt(text: String): Int? {
        // Leading and trailing whitespace is ignored. Decimals, empty text and values outside the
        // Int range give null.
        return text.trim().toIntOrNull()
    }
}
