package com.raldador.aibookkeeping.bean.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 预算 of a ledger, for one category or (categoryId 0) for the whole ledger, per week or per month
 * from fDate on. billList is never stored nor sent to the server.
 */
@Entity(tableName = "Budget")
class Budget(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var ledgerId: Int? = null,
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var categoryIcon: String? = null,
    var amount: String? = null,
    var date: String? = null,
    var fDate: Long? = null,
    var isMonth: Boolean? = null,
    var isWeek: Boolean? = null,
    var isSync: Boolean? = null
) {
    @Ignore
    @Transient
    var billList: ArrayList<Bill>? = null
}
