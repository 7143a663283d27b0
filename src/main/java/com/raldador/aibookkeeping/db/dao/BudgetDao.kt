/*
 * Room access to the budget table with REPLACE inserts, lookup by id, a list capped at three rows
 * and a filter on the sync flag.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.aibookkeeping.bean.db.Budget

// budget dao 看方法名就能看出什么意思
@Dao
interface BudgetDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBudget(budget: Budget): Long

    @Query("select * from budget where id = :id ")
    fun getBudgetById(id: Int): Budget?

    @Query("select * from budget limit 3")
    fun getBudgetList(): MutableList<Budget>

    /**
     * Rows whose key already exists are overwritten; the returned ids follow the input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBudgetList(budgetList: MutableList<Budget>): MutableList<Long>

    @Query("select * from budget where is_sync = :isSync ")
    fun getSyncBudget(isSync: Boolean): MutableList<Budget>
}
