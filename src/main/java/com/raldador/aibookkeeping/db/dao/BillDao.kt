/*
 * Room access to the bill table: single and batch REPLACE inserts, an update, and lookups by
 * record id, uuid, ledger, asset, category, date range, note keyword and sync flag. Most of these
 * skip soft-deleted rows and sort newest date first. DbBillHelper's uuid-based insert relies on
 * queryBillByUUID and insertBill from here.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldador.aibookkeeping.bean.db.Bill

@Dao
interface BillDao {

    /**
     * On a primary key conflict the stored row is replaced, so passing a bill with an existing key
     * updates it; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBill(bill: Bill): Long

    /**
     * desc:根据数据原本 id 查询账单
     * 建议优先根据 UUID 查询账单
     */
    @Query("select * from bill where record_id = :recordId and is_delete = 0")
    fun queryBillByRecordId(recordId: Int): Bill?

    @Query("select * from bill where uuid = :uuid and is_delete = 0")
    fun queryBillByUUID(uuid: String): Bill?

    @Query("select * from bill where is_delete = :isDelete order by date desc ")
    fun getBillList(isDelete: Boolean = false): MutableList<Bill>

    /**
     * Only updates the row matching the bill's primary key; a bill with no stored match changes
     * nothing.
     */
    @Update
    fun updateBill(bill: Bill)


    @Query("select * from bill where is_delete = :isDelete order by date desc ")
    fun getNormalBillList(isDelete: Boolean = false): MutableList<Bill>

    @Query("select * from Bill where ledger_id = :id and is_delete = 0 order by date desc")
    fun getBillListWithLedger(id: Int, isDelete: Boolean =false): MutableList<Bill>?

    @Query("select * from bill where assets_id = :id and is_delete = 0 order by date desc")
    fun getBillListWithAssets(id: Int, isDelete: Boolean =false): MutableList<Bill>?

    @Query("select * from bill where category_id = :categoryId and is_delete = 0 order by date desc")
    fun getBillListByCategoryId(categoryId : Int): MutableList<Bill>?

    @Query("select * from bill where is_delete = 0 and date between :startTime and  :endTime order by date desc, id desc ")
    fun queryByDate(startTime: Long, endTime: Long, isDelete: Boolean = false): MutableList<Bill>

    /**
     * Matches the keyword anywhere in the note, as with LIKE '%keyword%'; bills on the same date
     * come with the higher id first.
     */
    @Query("select * from bill where note like '%' || :keyword || '%' and is_delete = 0 order by date desc, id desc")
    fun requestByKeyWord(keyword: String?): MutableList<Bill>?

    @Query("select * from bill where is_sync = :isSync order by date desc ")
    fun getSyncBill(isSync: Boolean): MutableList<Bill>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBillList(bill: List<Bill>): MutableList<Long>

    /**
     * The same as insertBillList.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bill: List<Bill>): MutableList<Long>

}
