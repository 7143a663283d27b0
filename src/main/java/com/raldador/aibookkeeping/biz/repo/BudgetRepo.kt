/*
 * Picks which budget applies to a ledger, a category and a moment, and totals the bills attached
 * to a budget. getBudgetList loads the budgets from the database, and getBudget scans such a list.
 * For each of four kinds it keeps the budget whose period began closest before the period
 * containing time: weekly and monthly for the category, then weekly and monthly with categoryId 0
 * as the ledger default. getBudget returns the first of those four with a positive amount, in that
 * order. getTotal adds up a budget's bills with the Utils currency helpers and returns the sum as
 * a string.
 */
package com.raldador.aibookkeeping.biz.repo

import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.Utils
import java.math.BigDecimal

object BudgetRepo {

    suspend fun getBudgetList(): List<Budget>{
        return AppDatabase.database.budgetDao().getBudgetList() ?: listOf()
    }

    fun getBudget(mBudgetList: ArrayList<Budget>, ledger: Ledger?, category: Category?, time: Long): Budget?{
        var weekBudget: Budget? = null
        var monthBudget: Budget? = null
        var weekDefaultBudget: Budget? = null
        var monthDefaultBudget: Budget? = null
        for (budget in mBudgetList) {
            // Branches are tried in order, so a budget that matches a category branch is never
            // counted as a default one. When category is null, only budgets with a null categoryId
            // match here.
            if (ledger?.id == budget.ledgerId && budget.isWeek == true && budget.categoryId == category?.id) { // 等于某天的，最近的周预算
                // A candidate wins when its week start is at or before the week start of time and
                // nearer than the current pick. With no pick yet, the comparison is against the
                // week of time 0. Example: for a time in week W, budgets starting at W-14d and
                // then W-7d are taken in turn, while one starting at W+7d gives a negative
                // distance and is skipped. On equal distances the earlier list entry stays.
                val dayWeek = Utils.getWeekFirstDay1(time)
                val budgetWeek = Utils.getWeekFirstDay1(budget.fDate ?: 0)
                val dayWeekOld = Utils.getWeekFirstDay1(weekBudget?.fDate ?: 0)
                if (dayWeek.timeInMillis - budgetWeek.timeInMillis < dayWeek.timeInMillis - dayWeekOld.timeInMillis
                    && dayWeek.timeInMillis - budgetWeek.timeInMillis >= 0) {
                    weekBudget = budget
                }
            } else if (ledger?.id == budget.ledgerId && budget.isMonth == true && budget.categoryId == category?.id) { // 等于某天的，最近的月预算用
                // Months are cut at the ledger's monthStartTime, which defaults to 1 when the
                // ledger or its field is null.
                val dayMonth = Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1)
                val budgetMonth = Utils.getCustomFirstDayMonth1(budget.fDate ?: 0, ledger?.monthStartTime ?: 1)
                val dayMonthOld = Utils.getCustomFirstDayMonth1(monthBudget?.fDate ?: 0, ledger?.monthStartTime ?: 1)
                if (dayMonth.timeInMillis - budgetMonth.timeInMillis < dayMonth.timeInMillis - dayMonthOld.timeInMillis
                    && dayMonth.timeInMillis - budgetMonth.timeInMillis >= 0) {
                    monthBudget = budget
                }
            } else if (ledger?.id == budget.ledgerId && budget.isWeek == true && budget.categoryId == 0) { // 等于某天的，最近的周预算用
                val dayWeek = Utils.getWeekFirstDay1(time)
                val budgetWeek = Utils.getWeekFirstDay1(budget.fDate ?: 0)
                val dayWeekOld = Utils.getWeekFirstDay1(weekDefaultBudget?.fDate ?: 0)
                if (dayWeek.timeInMillis - budgetWeek.timeInMillis < dayWeek.timeInMillis - dayWeekOld.timeInMillis
                    && dayWeek.timeInMillis - budgetWeek.timeInMillis >= 0) {
                    weekDefaultBudget = budget
                }
            } else if (ledger?.id == budget.ledgerId && budget.isMonth == true && budget.categoryId == 0) { // 等于某天的，最近的月预算用
                val dayMonth = Utils.getCustomFirstDayMonth1(time, ledger?.monthStartTime ?: 1)
                val budgetMonth = Utils.getCustomFirstDayMonth1(budget.fDate ?: 0, ledger?.monthStartTime ?: 1)
                val dayMonthOld = Utils.getCustomFirstDayMonth1(monthDefaultBudget?.fDate ?: 0, ledger?.monthStartTime ?: 1)
                if (dayMonth.timeInMillis - budgetMonth.timeInMillis < dayMonth.timeInMillis - dayMonthOld.timeInMillis
                    && dayMonth.timeInMillis - budgetMonth.timeInMillis >= 0) {
                    monthDefaultBudget = budget
                }
            }
        }
        // Category budgets beat defaults, and weekly beats monthly. A found budget with a zero,
        // negative or null amount is passed over for the next kind, and null is returned when none
        // qualifies.
        if (weekBudget != null && BigDecimal(weekBudget.amount ?: "0").compareTo(BigDecimal(0)) > 0) {
            return weekBudget
        } else if (monthBudget != null && BigDecimal(monthBudget.amount ?: "0").compareTo(BigDecimal(0)) > 0) {
            return monthBudget
        } else if (weekDefaultBudget != null && BigDecimal(weekDefaultBudget.amount ?: "0")
                .compareTo(BigDecimal(0)) > 0) {
            return weekDefaultBudget
        } else if (monthDefaultBudget != null && BigDecimal(monthDefaultBudget.amount ?: "0")
                .compareTo(BigDecimal(0)) > 0) {
            return monthDefaultBudget
        }
        return null
    }


    /**
     * Starts from "0" and returns it unchanged for a null budget, a null bill list or an empty
     * one. Null entries are skipped.
     */
    fun getTotal(budget: Budget?): String{
        var total = "0"
        var rmbtotal: String
        val billList = budget?.billList
        if (billList != null) {
            for (bill in billList) {
                if (bill == null) continue
                // Each bill's search value is turned into an RMB string using its amountType
                // before it is added to the running total.
                rmbtotal = Utils.toRMBString(bill.search, bill.amountType)
                total = Utils.addSameCurrency(total, rmbtotal)
            }
        }
        return total
    }



}
