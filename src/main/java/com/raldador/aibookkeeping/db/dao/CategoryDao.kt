/*
 * Room access to the category table: REPLACE inserts and an update, lookups by id and name, and
 * lists filtered by soft-delete, expense flag and sync flag.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldador.aibookkeeping.bean.db.Category

// category dao 分类
@Dao
interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategory(category: Category): Long

    /**
     * No is_delete filter here, so a soft-deleted category is still returned by id.
     */
    @Query("select * from category where id = :id")
    fun getCategory(id: Int): Category?

    // 全查询
    @Query("select * from category where is_delete = 0")
    fun getCategoryList(): MutableList<Category>

    /**
     * Higher sort values come first, e.g. sort 5 before sort 2.
     */
    @Query("select * from category where is_expend = :isExpend AND is_delete = 0 order by sort desc")
    fun getCategoryListIsExpend(isExpend: Boolean): MutableList<Category>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategoryList(category: List<Category>)

    /**
     * The same as insertCategoryList.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(category: List<Category>)

    /**
     * Several live categories can share a name, so a list comes back; a null name matches nothing
     * under SQL equality.
     */
    @Query("select * from category where name = :name and is_delete = 0")
    fun getCategoryByName(name: String?): MutableList<Category>

    @Query("select * from category where is_sync = :isSync and is_delete = 0 ")
    fun getSyncCategory(isSync: Boolean): MutableList<Category>

    @Update
    fun updateCategory(category: Category)
}
