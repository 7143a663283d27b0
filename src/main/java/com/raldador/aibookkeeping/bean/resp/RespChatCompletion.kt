/*
 * Turns recognized entries into Bill records plus an optional supplementary message. analysis
 * walks recognitionList and hands each entry to singleBillAnalysis. That method parses the amount,
 * the income/expense keyword, the date and the category separately, and drops any entry without a
 * positive numeric amount. A missing date falls back to the current time, and a missing category
 * falls back to a fixed id and name. The category list passed to analysis is used only for name
 * matching.
 */
package com.raldador.aibookkeeping.bean.resp

import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.utils.CalUtil
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

data class RespChatCompletion (
    val recognitionList:List<RespChatCompletionBill>?,
    val supplementaryInfo:String? = null
){
    fun analysis(categoryList: List<Category>?,isShowAIGreeting:Boolean):Pair<List<Bill>?,String?>{
        // A null or empty list returns supplementaryInfo whatever isShowAIGreeting is; otherwise
        // the message is returned only when that flag is true.
        if (recognitionList.isNullOrEmpty()) return Pair(null,supplementaryInfo)
        val billList = ArrayList<Bill>()
        for (i in recognitionList.indices){
            val respBill = recognitionList.getOrNull(i)?:continue
            // Unparseable entries are skipped, so billList can be empty but is never null here.
            val bill = singleBillAnalysis(respBill,categoryList)?:continue
            billList.add(bill)
        }
        return Pair(billList,if(isShowAIGreeting) supplementaryInfo else null)
    }

    private fun singleBillAnalysis(respBll: RespChatCompletionBill?,allCategoryList: List<Category>?):Bill?{
        respBll?:return null
        val amount = amountAnalysis(respBll.amount)
        val expend = expendAnalysis(respBll.categoryName)
        val (timestamp,date) = dateAnalysis(respBll.date)?:Pair<Long?,String?>(null,null)
        val category = categoryAnalysis(respBll.classification,allCategoryList)
        val remark = respBll.remark
        // The other parses above still run, but their results are discarded when the amount is
        // rejected.
        if(amount == null) return null
        val currentTimeMillis = System.currentTimeMillis()
        // Takes the first matched category whose isExpense equals (expend != false).
        val categoryFirst = category?.firstOrNull {
            if(expend != false) return@firstOrNull it.isExpense else return@firstOrNull !it.isExpense
        }

        return Bill(
            search = amount,
            isExpense = expend ?: true,
            fDate = timestamp?: currentTimeMillis,
            date = date?: Utils.getDateFromTimeMillis2(currentTimeMillis),
            remark = remark,
            isAI = true,
            // fallback category ids: 48 for expense, -15 for income
            categoryId = categoryFirst?.id ?: if(expend != false) 48 else -15,
            categoryName = categoryFirst?.name ?: "其他",
        )
    }

    private fun amountAnalysis(amount:String?):String?{
        // Example: "12.50" gives "12.50"; "0" or "-3" gives null; "abc" throws inside BigDecimal
        // and gives null.
        if(amount == null || amount.isEmpty()) return null
        try {
            val bigDecimal = BigDecimal(amount)
            // 只接受大于零的
            if(bigDecimal > BigDecimal.ZERO) return bigDecimal.toString()
            return null
        }catch (e:Exception){
            return null
        }
    }

    private fun expendAnalysis(str:String?):Boolean?{
        if(str == null) return null
        // Income is checked first, so a string containing both keywords counts as income.
        if(str.contains("收入")) return false
        if(str.contains("支出")) return true
        return null
    }

    private fun dateAnalysis(subStr:String?):Pair<Long,String>?{
        if(subStr == null || subStr.isEmpty()) return null
        val parts = subStr.split("-")
        // Only the dash-separated Y-M-D form with exactly three parts is accepted.
        if(parts.size != 3) return null
        var year:Int? = null
        var month:Int? = null
        var day:Int? = null
        parts.forEachIndexed { i,str ->
            when(i){
                0->{
                    year = CalUtil.strToInt(str)
                }
                1->{
                    month = CalUtil.strToInt(str)
                }
                else->{
                    day = CalUtil.strToInt(str)
                }
            }
        }
        // If any part parses to null, the current time is used, and a non-null Pair is still
        // returned.
        val timeInMillis = if(year != null && month != null && day != null){
            // The Calendar starts at now, so the time of day stays current; month is zero-based,
            // hence the -1, and the default lenient mode rolls month 13 into the next year.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR,year!!)
            calendar.set(Calendar.MONTH,month!! - 1 )
            calendar.set(Calendar.DAY_OF_MONTH,day!!)
            calendar.timeInMillis
        }else{
            System.currentTimeMillis()
        }
        val dateFromTimeMillis2 = Utils.getDateFromTimeMillis2(timeInMillis)
        return Pair(timeInMillis,dateFromTimeMillis2)
    }

    private fun categoryAnalysis(subStr:String?,categoryList: List<Category>?):List<Category>?{
        if(subStr == null||subStr.isEmpty()) return null
        if(categoryList == null) return null
        // Matching is by substring and keeps list order, so classification "FoodDining" matches a
        // category named "Food". Empty names are excluded because they would match everything.
        return categoryList.filter {
            val name = it.name ?: ""
            name.isNotEmpty() && subStr.contains(name)
        }
    }
}
