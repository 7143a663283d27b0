/*
 * Room access to the notice table with REPLACE inserts, lookup by id, and lists filtered by
 * soft-delete and sync flag.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.aibookkeeping.bean.db.Notice

@Dao
interface NoticeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotice(notice: Notice): Long

    /**
     * Null when the id is missing or the row is soft-deleted.
     */
    @Query("select * from notice where id = :id and is_delete = 0")
    fun queryNoticeById(id: Int): Notice?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNoticeList(notice: MutableList<Notice>): MutableList<Long>

    @Query("select * from notice where is_delete = 0 ")
    fun getNoticeList(): MutableList<Notice>

    @Query("select * from notice where is_sync = :isSync and is_delete = 0 ")
    fun getSyncNotice(isSync: Boolean): MutableList<Notice>

    /**
     * Overloads the no-argument getNoticeList; passing true returns only deleted notices.
     */
    @Query("select * from notice where is_delete = :isDelete ")
    fun getNoticeList(isDelete: Boolean = false): MutableList<Notice>
}
