/*
 * Raw string fields of one recognized entry, which analysis parses into a Bill.
 */
package com.raldador.aibookkeeping.bean.resp

data class RespChatCompletionBill (
    val amount:String?,
    val categoryName:String?,
    val classification:String?,
    val date:String?,
    val remark:String?,
    val supplementaryInfo:String?
)
