/*
 * Holds bill filter criteria (amount bounds, expense and income category sets, remark text, image
 * requirement) and judges each bill against them. isFilter returns true, meaning the bill is
 * excluded, as soon as any one of its four checks rejects it. isIllegal flags a range whose low
 * bound exceeds the high bound.
 */
package com.raldador.aibookkeeping.bean

import android.text.TextUtils
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal

data class BillFilterEntity(
    var lowPrice: BigDecimal? = null,
    var highPrice: BigDecimal? = null,
    var expendSet: MutableSet<Int> = mutableSetOf(),
    var incomeSet: MutableSet<Int> = mutableSetOf(),
    var remark: String? = "",
    var isRemarkImg: Boolean? = false
) {
    /**
     * 是否过滤了该订单
     */
    fun isFilter(bill: Bill, amountType: Int?): Boolean =
        isFilterRemarkImg(bill) || isFilterRemark(bill) || isFilterPrice(bill,amountType) || isFilterCategory(bill)

    /**
     * 是否过滤了图片备注订单
     */
    private fun isFilterRemarkImg(bill: Bill) =
        isRemarkImg == true && bill.remarkImages.isNullOrEmpty()

    /**
     * 是否过滤了备注订单
     */
    private fun isFilterRemark(bill: Bill): Boolean = if (TextUtils.isEmpty(remark))
        /**
         * An empty or null remark disables this check; otherwise a bill is excluded unless its
         * remark contains the text.
         */
        false
    else
        bill.remark.isNullOrEmpty() || !bill.remark!!.contains(remark!!)

    /**
     * 是否过滤了类别
     */
    private fun isFilterCategory(bill: Bill): Boolean = when {
        // If only one set has entries, every bill of the other kind is excluded, because its empty
        // set contains nothing.
        expendSet.isEmpty() && incomeSet.isEmpty() -> false
        bill.isExpense -> !expendSet.contains(bill.categoryId)
        else -> !incomeSet.contains(bill.categoryId)
    }

    /**
     * 是否过滤了价格
     */
    private fun isFilterPrice(bill: Bill, amountType: Int?): Boolean {
        return when {
            // A null amountType turns the price check off.
            amountType == null -> false
            (lowPrice == null && highPrice == null) -> false
            else -> {
                // Bounds are compared after converting to amountType and are inclusive, so a price
                // equal to lowPrice still passes.
                val price = Utils.convertCurrencyBetween(bill.search, bill.amountType, amountType)
                (lowPrice != null && price < lowPrice!!) || (highPrice != null && price > highPrice!!)
            }
        }
    }

    /**
     * 价格是否非法
     */
    fun isIllegal(): Boolean = (lowPrice != null && highPrice != null) && (lowPrice!! > highPrice!!)

}
