/*
 * Room queries and REPLACE inserts for the assets table, most of them filtering out rows whose
 * is_delete flag is set.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.aibookkeeping.bean.db.Assets

@Dao
interface AssetsDao {

    /**
     * REPLACE overwrites a row with the same primary key, so this both inserts and updates; the
     * return is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssets(assets: Assets): Long

    @Query("select * from assets where id = :id and is_delete = 0 ")
    fun queryAssetsById(id: Int): Assets?

    @Query("select * from assets where is_expend = 0 and is_delete = 0 ")
    fun getAssetsIncomeList(): MutableList<Assets>

    /**
     * is_expend splits assets into expense (1) and income (0) lists.
     */
    @Query("select * from assets where is_expend = 1 and is_delete = 0")
    fun getAssetsExpenseList(): MutableList<Assets>

    @Query("select * from assets where is_delete = :isDelete ")
    fun getAssetsList(isDelete: Boolean = false): MutableList<Assets>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssetsList(assetsList: MutableList<Assets>)

    @Query("select * from assets where is_sync = :isSync and is_delete = 0 ")
    fun getSyncAssets(isSync: Boolean): MutableList<Assets>

}
