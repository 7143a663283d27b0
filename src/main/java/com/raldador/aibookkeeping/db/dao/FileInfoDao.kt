/*
 * Room access to the file_info table with REPLACE inserts, lookup by id and two lists of live
 * rows.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.aibookkeeping.bean.db.FileInfo

@Dao
interface FileInfoDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertFileInfo(fileInfo: FileInfo): Long

	/**
	 * A soft-deleted row gives null here, the same as a missing id.
	 */
	@Query("select * from file_info where id = :id and is_delete=0")
	fun queryFileInfoById(id: Int): FileInfo?

	@Query("select * from file_info where is_delete = :isDelete order by date desc ")
	fun getFileInfoList(isDelete: Boolean = false): MutableList<FileInfo>

	/**
	 * Existing rows with the same key are overwritten.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertFileInfoList(fileInfo: MutableList<FileInfo>): MutableList<Long>

	/**
	 * desc:查询文件列表，根据创建时间降序排列，已删除的文件不查询
	 */
	@Query("select * from file_info where is_delete = 0 order by create_time desc ")
	fun getFileList(): MutableList<FileInfo>
}
