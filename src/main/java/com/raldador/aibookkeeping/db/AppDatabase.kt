/*
 * Room database holding bills, ledgers, categories, assets, budgets, notices, file info and chat
 * rows, with a separate database file per user. Callers reach it through getDatabase() or the
 * database property. Each call reads the current user id, and when the id gives a file name other
 * than the one the open instance used, the old instance is closed and a new one is built. The DAO
 * accessors are then the entry points for all table reads and writes.
 */
package com.raldador.aibookkeeping.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.bean.db.FileInfo
import com.raldador.aibookkeeping.bean.db.Ledger
import com.raldador.aibookkeeping.bean.db.Notice
import com.raldador.aibookkeeping.db.dao.AssetsDao
import com.raldador.aibookkeeping.db.dao.BillDao
import com.raldador.aibookkeeping.db.dao.BudgetDao
import com.raldador.aibookkeeping.db.dao.CategoryDao
import com.raldador.aibookkeeping.db.dao.ChatDao
import com.raldador.aibookkeeping.db.dao.FileInfoDao
import com.raldador.aibookkeeping.db.dao.IntListConverter
import com.raldador.aibookkeeping.db.dao.LedgerDao
import com.raldador.aibookkeeping.db.dao.NoticeDao
import com.raldador.aibookkeeping.db.dao.StringListConverter
import com.raldador.aibookkeeping.utils.Configs

@Database(
	entities = [
		Bill::class,
		Ledger::class,
		Category::class,
		Assets::class,
		Budget::class,
		Notice::class,
		FileInfo::class,
		Chat::class
	],
	version = 1, exportSchema = false
)
/**
 * Lets Room store ArrayList<Int> and ArrayList<String> entity fields as &&-joined text columns.
 */
@TypeConverters(IntListConverter::class,StringListConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun billDao(): BillDao
    abstract fun ledgerDao(): LedgerDao
    abstract fun categoryDao(): CategoryDao
    abstract fun assetsDao(): AssetsDao
    abstract fun budgetDao(): BudgetDao
    abstract fun noticeDao(): NoticeDao
    abstract fun fileInfoDao(): FileInfoDao
    abstract fun chatDao(): ChatDao

    companion object {
        var databaseInstance: AppDatabase? = null

        val DATABASE_NAME = "tuan_tuan_account"

        /**
         * Holds the file name the current instance was opened with; getDatabase compares it
         * against the freshly built name to detect a user switch.
         */
        var dataName: String = DATABASE_NAME

        /**
         * The JVM name keeps this getter from clashing with getDatabase() in the same companion;
         * every read goes through getDatabase(), so it follows the current user.
         */
        @get:JvmName("database") val database: AppDatabase get() = getDatabase()

        // 每个用户使用单独的数据库，用户切换时重新创建实例
        @Synchronized
        fun getDatabase(): AppDatabase {
            val userId = Configs.instance.decodeInt("userId")
            // For example, userId 42 gives the file name tuan_tuan_account42.
            val database = "${DATABASE_NAME}$userId"
            if (databaseInstance == null || dataName != database) {
                // Any reference taken earlier to the previous instance is closed after this and
                // must not be reused.
                databaseInstance?.close()
                dataName = database
                // Main-thread queries are allowed, so DAO calls may run synchronously on the UI
                // thread.
                databaseInstance = Room
                    .databaseBuilder(
                        MyApplication.appContext!!,
                        AppDatabase::class.java,
                        database,
                    )
                    .allowMainThreadQueries()
                    .build()
            }
            return databaseInstance!!
        }
    }
}
