/*
 * Connects the app's SQLite schema to Room. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops and checks eight tables, and hands it to the open-helper factory from the
 * builder's configuration. createInvalidationTracker names the same eight tables, so observers of
 * any of them are told about writes, and clearAllTables empties them all in one transaction. Each
 * DAO accessor builds its implementation at most once, bound to this database, and caches it in a
 * volatile field. The table list must stay identical across create, drop, validate, tracker and
 * clear.
 */
package com.raldador.aibookkeeping.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.raldador.aibookkeeping.db.dao.BillDao;
import com.raldador.aibookkeeping.db.dao.LedgerDao;
import com.raldador.aibookkeeping.db.dao.CategoryDao;
import com.raldador.aibookkeeping.db.dao.AssetsDao;
import com.raldador.aibookkeeping.db.dao.BudgetDao;
import com.raldador.aibookkeeping.db.dao.NoticeDao;
import com.raldador.aibookkeeping.db.dao.FileInfoDao;
import com.raldador.aibookkeeping.db.dao.ChatDao;
import com.raldador.aibookkeeping.db.dao.BillDao_Impl;
import com.raldador.aibookkeeping.db.dao.LedgerDao_Impl;
import com.raldador.aibookkeeping.db.dao.CategoryDao_Impl;
import com.raldador.aibookkeeping.db.dao.AssetsDao_Impl;
import com.raldador.aibookkeeping.db.dao.BudgetDao_Impl;
import com.raldador.aibookkeeping.db.dao.NoticeDao_Impl;
import com.raldador.aibookkeeping.db.dao.FileInfoDao_Impl;
import com.raldador.aibookkeeping.db.dao.ChatDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The AppDatabase that Room.databaseBuilder loads by name. Tables and columns are named after the
 * entity classes and their fields, as every *Dao_Impl reads and writes them: Chat is the table
 * `Chat` with camelCase columns including recordId, and FileInfo keeps ids and uuids. Version 1,
 * no migrations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, inside the lock in its accessor. Because
  // it is volatile, the unlocked read on the fast path sees an instance only after another thread
  // has fully built and published it.
  private volatile BillDao _billDao;

  private volatile LedgerDao _ledgerDao;

  private volatile CategoryDao _categoryDao;

  private volatile AssetsDao _assetsDao;

  private volatile BudgetDao _budgetDao;

  private volatile NoticeDao _noticeDao;

  private volatile FileInfoDao _fileInfoDao;

  private volatile ChatDao _chatDao;

  // Called once by RoomDatabase during init with the builder's configuration. The result is the
  // helper that every DAO query later opens connections through.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 1 is compared with the file's user_version. A new file goes through
    // createAllTables then onCreate. An older version goes through the migration path, with
    // onPreMigrate and onPostMigrate around it and onValidateSchema after it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // recordId is a nullable INTEGER PRIMARY KEY with AUTOINCREMENT, so inserting a null
        // recordId makes SQLite assign one above every id ever used in this table. Columns marked
        // NOT NULL, such as ledgerId, assetsId and uuid, reject a null value on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bill` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `categoryId` INTEGER, `categoryName` TEXT, `categoryIcon` TEXT, `ledgerId` INTEGER NOT NULL, `ledgerName` TEXT, `assetsId` INTEGER NOT NULL, `assetsName` TEXT, `petId` INTEGER, `search` TEXT, `amountType` INTEGER NOT NULL, `isExpense` INTEGER NOT NULL, `fDate` INTEGER NOT NULL, `date` TEXT, `remark` TEXT, `remarkImages` TEXT, `isDelete` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `correlation` TEXT, `isTitle` INTEGER NOT NULL, `titleText` TEXT, `isAuto` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `isAI` INTEGER NOT NULL, `chatUuid` TEXT)");
        // Unlike Bill, Ledger's id is declared NOT NULL as well as AUTOINCREMENT. The validation
        // map below must repeat that with notNull true, or the check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Ledger` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `coverId` INTEGER NOT NULL, `amountType` INTEGER NOT NULL, `monthStartTime` INTEGER NOT NULL, `date` TEXT, `fDate` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `amount` TEXT, `size` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `isExpense` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `date` TEXT, `fDate` INTEGER NOT NULL, `assetId` INTEGER NOT NULL)");
        // In Assets, fDate, type, isDelete and isSync are nullable INTEGERs, while amountType is
        // NOT NULL. The Assets column map below mirrors that split exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Assets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `accountName` TEXT, `remark` TEXT, `amount` TEXT, `date` TEXT, `fDate` INTEGER, `type` INTEGER, `isDelete` INTEGER, `isSync` INTEGER, `amountType` INTEGER NOT NULL)");
        // Nearly every Budget column except the key is nullable, including the flags isMonth and
        // isWeek.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Budget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ledgerId` INTEGER, `categoryId` INTEGER, `categoryName` TEXT, `categoryIcon` TEXT, `amount` TEXT, `date` TEXT, `fDate` INTEGER, `isMonth` INTEGER, `isWeek` INTEGER, `isSync` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOpen` INTEGER, `pushTime` TEXT, `title` TEXT, `content` TEXT, `isDelete` INTEGER, `isSync` INTEGER)");
        // FileInfo is keyed by fileId. Its separate id column is an ordinary NOT NULL integer with
        // no uniqueness, so two rows may share an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileInfo` (`fileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDt` TEXT, `updateDt` TEXT, `id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `fileName` TEXT, `count` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `ids` TEXT, `uuids` TEXT)");
        // Chat is keyed by a caller-supplied TEXT uuid rather than an autoincrement integer.
        // Inserting a second row with an existing uuid hits the primary-key constraint, and the
        // DAO's conflict strategy decides the outcome.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`uuid` TEXT NOT NULL, `billUuid` TEXT, `chatText` TEXT, `clickItem` TEXT, `suffixItem` TEXT, `isUser` INTEGER, `isGreeting` INTEGER, `time` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `recordId` INTEGER, PRIMARY KEY(`uuid`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on each open to
        // detect a schema that no longer matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row even if this runs twice. The
        // string must equal the identity hash passed to RoomOpenHelper below, or every open fails
        // the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b32795e29aa20b1fa742b507e8d150f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this during destructive fallback before createAllTables runs again, so every
        // row in these tables is lost. No table declares a foreign key, so the order of the drops
        // does not matter.
        db.execSQL("DROP TABLE IF EXISTS `Bill`");
        db.execSQL("DROP TABLE IF EXISTS `Ledger`");
        db.execSQL("DROP TABLE IF EXISTS `Category`");
        db.execSQL("DROP TABLE IF EXISTS `Assets`");
        db.execSQL("DROP TABLE IF EXISTS `Budget`");
        db.execSQL("DROP TABLE IF EXISTS `Notice`");
        db.execSQL("DROP TABLE IF EXISTS `FileInfo`");
        db.execSQL("DROP TABLE IF EXISTS `Chat`");
        // mCallbacks is null when the builder registered no callbacks, hence the check. Callbacks
        // are told only after all eight tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks registered on the builder can seed
      // rows into tables that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration and after validation has passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is set up on it before user
        // callbacks run. Any callback work therefore meets a database the rest of RoomDatabase can
        // already use.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers before migration steps run. None of the tables
      // created here is an FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to be restored after migration, because no FTS triggers are set up here.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Runs when a file has no identity hash yet: every table must match the CREATE TABLE above.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity 25 equals Bill's column count. Each Column takes a name, an affinity,
        // notNull, a primary-key position (0 means not part of the key) and a default value.
        // Position 1 on recordId makes it the sole key column.
        final HashMap<String, TableInfo.Column> _columnsBill = new HashMap<String, TableInfo.Column>(25);
        // notNull is false for recordId, matching Bill's CREATE statement, whereas the id columns
        // of Ledger, Category and the other tables use true. Changing either side alone makes
        // validation fail.
        _columnsBill.put("recordId", new TableInfo.Column("recordId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("categoryIcon", new TableInfo.Column("categoryIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("ledgerId", new TableInfo.Column("ledgerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("ledgerName", new TableInfo.Column("ledgerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("assetsId", new TableInfo.Column("assetsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("assetsName", new TableInfo.Column("assetsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("petId", new TableInfo.Column("petId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("search", new TableInfo.Column("search", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("amountType", new TableInfo.Column("amountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("isExpense", new TableInfo.Column("isExpense", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("fDate", new TableInfo.Column("fDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("remarkImages", new TableInfo.Column("remarkImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("correlation", new TableInfo.Column("correlation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("isTitle", new TableInfo.Column("isTitle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("titleText", new TableInfo.Column("titleText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("isAuto", new TableInfo.Column("isAuto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("isAI", new TableInfo.Column("isAI", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBill.put("chatUuid", new TableInfo.Column("chatUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must have none. An index added to
        // the file by hand would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBill = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBill = new TableInfo("Bill", _columnsBill, _foreignKeysBill, _indicesBill);
        final TableInfo _existingBill = TableInfo.read(db, "Bill");
        // Example: if an older file's Bill lacks chatUuid, the read map has 24 columns against the
        // expected 25, so equals is false. Validation stops here and never checks the seven tables
        // after Bill.
        if (!_infoBill.equals(_existingBill)) {
          // A false result makes RoomOpenHelper throw, using this text, which names the table and
          // the entity class along with both schemas.
          return new RoomOpenHelper.ValidationResult(false, "Bill(com.raldador.aibookkeeping.bean.db.Bill).\n"
                  + " Expected:\n" + _infoBill + "\n"
                  + " Found:\n" + _existingBill);
        }
        // Ledger's 11 columns must line up one for one with its CREATE statement, including
        // notNull on id, coverId, monthStartTime and size.
        final HashMap<String, TableInfo.Column> _columnsLedger = new HashMap<String, TableInfo.Column>(11);
        _columnsLedger.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("coverId", new TableInfo.Column("coverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("amountType", new TableInfo.Column("amountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("monthStartTime", new TableInfo.Column("monthStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("fDate", new TableInfo.Column("fDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedger.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLedger = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLedger = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLedger = new TableInfo("Ledger", _columnsLedger, _foreignKeysLedger, _indicesLedger);
        final TableInfo _existingLedger = TableInfo.read(db, "Ledger");
        if (!_infoLedger.equals(_existingLedger)) {
          return new RoomOpenHelper.ValidationResult(false, "Ledger(com.raldador.aibookkeeping.bean.db.Ledger).\n"
                  + " Expected:\n" + _infoLedger + "\n"
                  + " Found:\n" + _existingLedger);
        }
        // Category, like Ledger, has a NOT NULL autoincrement id at key position 1. assetId is a
        // required integer.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(11);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isExpense", new TableInfo.Column("isExpense", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("fDate", new TableInfo.Column("fDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.raldador.aibookkeeping.bean.db.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // The 12 Assets columns include the four nullable INTEGER flags, so notNull is false for
        // each of them here.
        final HashMap<String, TableInfo.Column> _columnsAssets = new HashMap<String, TableInfo.Column>(12);
        _columnsAssets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("fDate", new TableInfo.Column("fDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("isSync", new TableInfo.Column("isSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("amountType", new TableInfo.Column("amountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssets = new TableInfo("Assets", _columnsAssets, _foreignKeysAssets, _indicesAssets);
        final TableInfo _existingAssets = TableInfo.read(db, "Assets");
        if (!_infoAssets.equals(_existingAssets)) {
          return new RoomOpenHelper.ValidationResult(false, "Assets(com.raldador.aibookkeeping.bean.db.Assets).\n"
                  + " Expected:\n" + _infoAssets + "\n"
                  + " Found:\n" + _existingAssets);
        }
        // Budget's map marks every column except id as nullable, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBudget = new HashMap<String, TableInfo.Column>(11);
        _columnsBudget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("ledgerId", new TableInfo.Column("ledgerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("categoryIcon", new TableInfo.Column("categoryIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("fDate", new TableInfo.Column("fDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("isMonth", new TableInfo.Column("isMonth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("isWeek", new TableInfo.Column("isWeek", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("isSync", new TableInfo.Column("isSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBudget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBudget = new TableInfo("Budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        final TableInfo _existingBudget = TableInfo.read(db, "Budget");
        if (!_infoBudget.equals(_existingBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "Budget(com.raldador.aibookkeeping.bean.db.Budget).\n"
                  + " Expected:\n" + _infoBudget + "\n"
                  + " Found:\n" + _existingBudget);
        }
        // Notice has seven columns. pushTime is TEXT, and isOpen, isDelete and isSync are nullable
        // integers.
        final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(7);
        _columnsNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("pushTime", new TableInfo.Column("pushTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("isSync", new TableInfo.Column("isSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotice = new TableInfo("Notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
        final TableInfo _existingNotice = TableInfo.read(db, "Notice");
        if (!_infoNotice.equals(_existingNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "Notice(com.raldador.aibookkeeping.bean.db.Notice).\n"
                  + " Expected:\n" + _infoNotice + "\n"
                  + " Found:\n" + _existingNotice);
        }
        // fileId is the key at position 1, while id is given position 0, so only fileId counts as
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsFileInfo.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("createDt", new TableInfo.Column("createDt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("updateDt", new TableInfo.Column("updateDt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("uuids", new TableInfo.Column("uuids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileInfo = new TableInfo("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final TableInfo _existingFileInfo = TableInfo.read(db, "FileInfo");
        if (!_infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FileInfo(com.raldador.aibookkeeping.bean.db.FileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        // Chat's only key column is uuid, a TEXT column with notNull true. recordId is an ordinary
        // nullable integer here, not a key.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(12);
        _columnsChat.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("billUuid", new TableInfo.Column("billUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("chatText", new TableInfo.Column("chatText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("clickItem", new TableInfo.Column("clickItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("suffixItem", new TableInfo.Column("suffixItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("isUser", new TableInfo.Column("isUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("isGreeting", new TableInfo.Column("isGreeting", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("recordId", new TableInfo.Column("recordId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(db, "Chat");
        if (!_infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "Chat(com.raldador.aibookkeeping.bean.db.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // Reached only when all eight tables matched their expected descriptions, so
        // RoomOpenHelper goes on to record the identity hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b32795e29aa20b1fa742b507e8d150f", "4b32795e29aa20b1fa742b507e8d150f");
    // The file name comes from config.name. For a Room in-memory database that name is null, and
    // no file is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, so a custom SupportSQLiteOpenHelper.Factory set there
    // replaces the default helper here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no database views for
    // the tracker to map onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly. The tracker reports a write only for a
    // table listed here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Bill","Ledger","Category","Assets","Budget","Notice","FileInfo","Chat");
  }

  // Deletes rows but keeps the tables and the room_master_table row, so the next open still passes
  // the identity check.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through RoomDatabase rather than on _db directly keeps the
      // invalidation tracker in step, so observers see one change covering all eight tables.
      super.beginTransaction();
      // A DELETE without WHERE does not reset AUTOINCREMENT counters. If Bill's highest recordId
      // was 120, the next inserted bill after clearing gets an id above 120, not 1.
      _db.execSQL("DELETE FROM `Bill`");
      _db.execSQL("DELETE FROM `Ledger`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Assets`");
      _db.execSQL("DELETE FROM `Budget`");
      _db.execSQL("DELETE FROM `Notice`");
      _db.execSQL("DELETE FROM `FileInfo`");
      _db.execSQL("DELETE FROM `Chat`");
      // Without this mark, endTransaction rolls back and all eight deletes are undone.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so that an exception from any DELETE still ends the transaction, rolling
      // it back.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file, so the VACUUM below can
      // actually shrink it. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller had an outer transaction open, the file
      // is left at its current size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks this map against the converters supplied on the builder and fails at build time if
  // a DAO needs one that is missing.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BillDao.class, BillDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LedgerDao.class, LedgerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssetsDao.class, AssetsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BudgetDao.class, BudgetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoticeDao.class, NoticeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, since there are no auto-migrations and therefore no specs that Room must
    // instantiate.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, so only migrations added on the builder, if any, can move a file to a new
    // version.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first check avoids the lock once the DAO exists, and the
  // second check inside the lock stops two racing threads from each building a BillDao_Impl.
  @Override
  public BillDao billDao() {
    if (_billDao != null) {
      return _billDao;
    } else {
      // The lock is this database instance, shared by all eight accessors, so building one DAO
      // briefly blocks first calls to the others.
      synchronized(this) {
        if(_billDao == null) {
          _billDao = new BillDao_Impl(this);
        }
        return _billDao;
      }
    }
  }

  // Same lazy, single-instance pattern as billDao, caching LedgerDao_Impl in _ledgerDao.
  @Override
  public LedgerDao ledgerDao() {
    if (_ledgerDao != null) {
      return _ledgerDao;
    } else {
      synchronized(this) {
        if(_ledgerDao == null) {
          _ledgerDao = new LedgerDao_Impl(this);
        }
        return _ledgerDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // Same pattern, and each implementation receives this database, so every DAO shares one open
  // helper and one invalidation tracker.
  @Override
  public AssetsDao assetsDao() {
    if (_assetsDao != null) {
      return _assetsDao;
    } else {
      synchronized(this) {
        if(_assetsDao == null) {
          _assetsDao = new AssetsDao_Impl(this);
        }
        return _assetsDao;
      }
    }
  }

  @Override
  public BudgetDao budgetDao() {
    if (_budgetDao != null) {
      return _budgetDao;
    } else {
      synchronized(this) {
        if(_budgetDao == null) {
          _budgetDao = new BudgetDao_Impl(this);
        }
        return _budgetDao;
      }
    }
  }

  @Override
  public NoticeDao noticeDao() {
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDao_Impl(this);
        }
        return _noticeDao;
      }
    }
  }

  // Same pattern for FileInfoDao_Impl, built against this database on the first call only.
  @Override
  public FileInfoDao fileInfoDao() {
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  // Last accessor, following the same pattern. Once set, _chatDao is returned by later calls
  // without taking the lock.
  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
