/*
 * Describes a category with an expense flag; sorting orders categories by ascending rank.
 */
package com.raldador.aibookkeeping.bean

data class DefaultCategory(var id:Int = 0,var name:String? = null,var image:String? = null,var isExpense:Boolean = true,var rank:Int = 0):Comparable<DefaultCategory> {
    override fun compareTo(other: DefaultCategory): Int {
        return rank.compareTo(other.rank)
    }
}
