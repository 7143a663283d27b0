/*
 * Room access to chat records: REPLACE inserts, paged reads newest first, counts, unsynced
 * lookups, lookup by uuid and hard deletion.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.aibookkeeping.bean.db.Chat

@Dao
interface ChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChat(chat: Chat): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatList(chatList: MutableList<Chat>): MutableList<Long>

    /**
     * LIMIT startFrom, pageSize is SQLite's offset-then-count form, so page 2 of size 20 uses
     * startFrom 20.
     */
    @Query("select * from Chat where is_delete = :isDelete order by time desc limit :startFrom, :pageSize ")
    fun query(startFrom: Int, pageSize: Int, isDelete: Boolean = false): MutableList<Chat>

    /**
     * Counts every row, deleted or not.
     */
    @Query("select count(*) from chat")
    fun getCount(): Int

    @Query("select count(*) from chat where view_type = :viewType")
    fun getCountByViewType(viewType: Int): Int

    /**
     * desc:获取未同步的 AI 记账聊天记录
     */
    @Query("select * from chat where is_sync = :isSync and is_delete = 0")
    fun queryUnSync(isSync: Boolean = false): MutableList<Chat>

    /**
     * Removes the row outright by primary key, unlike the is_delete soft deletion used in queries.
     */
    @Delete
    fun delete(chat: Chat)

    @Query("select * from Chat where uuid = :uuid")
    fun queryByUUid(uuid: String): Chat?
}
