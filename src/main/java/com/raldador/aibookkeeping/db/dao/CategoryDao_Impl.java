/*
 * Stores and reads Category rows through Room. The constructor builds an insert adapter and an
 * update adapter, and both fill their statements through __bindCategory. Each write runs inside
 * its own transaction, which rolls back unless setTransactionSuccessful is reached. Reads bind
 * their arguments to a pooled RoomSQLiteQuery and map each row with
 * __entityCursorConverter_Category. They close the cursor and release the statement in finally.
 * Booleans are stored as 1 or 0, and every query except getCategory filters on isDelete = 0, so a
 * soft-deleted category can only be reached by id.
 */
package com.raldador.aibookkeeping.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.aibookkeeping.bean.db.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Category table. fDate is the display order (ManagerCategoryActivity writes
 * it from the position), so getCategoryList comes in ascending fDate.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // Database that all statements run against; each write opens, marks and ends its transaction on
  // it.
  private final RoomDatabase __db;

  // Shared by insertCategory and insertCategoryList; an id that already exists replaces the whole
  // stored row instead of failing.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // Used only by updateCategory; it binds the row values as parameters 1 to 11 and the key as
  // parameter 12.
  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter compiles its statement from createQuery and calls bind once for every entity
    // before executing it.
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite assigns a new key.
        return "INSERT OR REPLACE INTO `Category` (`id`,`name`,`icon`,`isExpense`,`isShow`,`isSystem`,`isSync`,`isDelete`,`date`,`fDate`,`assetId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Category value) {
        __bindCategory(statement, value);
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches the row by its key only; a key that is not stored updates nothing.
        return "UPDATE OR ABORT `Category` SET `id` = ?,`name` = ?,`icon` = ?,`isExpense` = ?,`isShow` = ?,`isSystem` = ?,`isSync` = ?,`isDelete` = ?,`date` = ?,`fDate` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Category value) {
        __bindCategory(statement, value);
        // Parameter 12 fills the WHERE clause with the same id bound as parameter 1, so the
        // matched row keeps its key.
        statement.bindLong(12, value.getId());
      }
    };
  }

  /** Binds every column of Category in table order, from 1; the update adds its key after them. */
  private void __bindCategory(@NonNull final SupportSQLiteStatement statement, @NonNull final Category value) {
    // Column 1 gets the raw id: the insert wraps it in nullif so that 0 becomes a new key, while
    // the update writes it as is.
    statement.bindLong(1, value.getId());
    // Nullable text columns bind SQL NULL when the getter returns null, and the cursor converter
    // turns that NULL back into null.
    if (value.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getName());
    }
    if (value.getIcon() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getIcon());
    }
    // Booleans go in as 1 or 0, which matches the nonzero test that
    // __entityCursorConverter_Category uses to read them back.
    final int _tmp = value.isExpense() ? 1 : 0;
    statement.bindLong(4, _tmp);
    final int _tmp_1 = value.isShow() ? 1 : 0;
    statement.bindLong(5, _tmp_1);
    final int _tmp_2 = value.isSystem() ? 1 : 0;
    statement.bindLong(6, _tmp_2);
    final int _tmp_3 = value.isSync() ? 1 : 0;
    statement.bindLong(7, _tmp_3);
    final int _tmp_4 = value.isDelete() ? 1 : 0;
    statement.bindLong(8, _tmp_4);
    if (value.getDate() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getDate());
    }
    // fDate is bound as a long and read back with getLong, so the full range of the order value
    // survives.
    statement.bindLong(10, value.getFDate());
    statement.bindLong(11, value.getAssetId());
  }

  @Override
  public long insertCategory(final Category category) {
    // Returns the row id, which is the category id, also when id 0 had a new one assigned.
    __db.assertNotSuspendingTransaction();
    // If binding or the insert throws, endTransaction runs without the success mark and the row is
    // rolled back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategoryList(final List<Category> category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so one failing row leaves none of the list
      // stored; an empty list commits with no change.
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Category> category) {
    // Behaves exactly as insertCategoryList, with one transaction for the whole list.
    insertCategoryList(category);
  }

  @Override
  public void updateCategory(final Category category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is not passed back, so the caller cannot tell
      // whether the key matched.
      __updateAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Category getCategory(final int id) {
    // There is no isDelete filter here, so a category marked deleted is still returned by its id.
    final String _sql = "SELECT * FROM Category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Category _result;
      // moveToFirst is false on an empty result, so an unknown id gives null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Category(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the statement to Room's shared query pool; it sits in finally so that a
      // failure while reading still frees it.
      _statement.release();
    }
  }

  @Override
  public List<Category> getCategoryList() {
    // Rows whose isDelete is NULL also fail isDelete = 0, so only rows stored with exactly 0 are
    // listed.
    final String _sql = "SELECT * FROM Category WHERE isDelete = 0 ORDER BY fDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The capacity comes from the row count, so the list never has to grow; a table with no
      // matching rows gives an empty list, never null.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Category(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> getCategoryListIsExpend(final boolean isExpend) {
    // Higher fDate first, as the interface orders by its sort column.
    final String _sql = "SELECT * FROM Category WHERE isExpense = ? AND isDelete = 0 ORDER BY fDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // true binds 1 and false binds 0; for example, getCategoryListIsExpend(true) returns only
    // undeleted rows stored with isExpense 1.
    final int _tmp = isExpend ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Category(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> getCategoryByName(final String name) {
    final String _sql = "SELECT * FROM Category WHERE name = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so the result is then an empty
    // list; several undeleted rows sharing a name all come back.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Category(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> getSyncCategory(final boolean isSync) {
    // Rows marked deleted are left out whatever their isSync value, so a deleted category never
    // appears in either list.
    final String _sql = "SELECT * FROM Category WHERE isSync = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Category(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /** Reads the row the cursor stands on; every query here selects all columns of Category. */
  @NonNull
  private Category __entityCursorConverter_Category(@NonNull final Cursor _cursor) {
    // Columns are looked up by name for each row, so their order in the table does not matter; a
    // missing column throws instead of reading a wrong one.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfIsExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpense");
    final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
    final Category _entity;
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpName;
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpIcon;
    if (_cursor.isNull(_cursorIndexOfIcon)) {
      _tmpIcon = null;
    } else {
      _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
    }
    final boolean _tmpIsExpense;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfIsExpense);
    // Any nonzero value reads as true: a stored 2 becomes true and only 0 becomes false.
    _tmpIsExpense = _tmp != 0;
    final boolean _tmpIsShow;
    final int _tmp_1;
    _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
    _tmpIsShow = _tmp_1 != 0;
    final boolean _tmpIsSystem;
    final int _tmp_2;
    _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystem);
    _tmpIsSystem = _tmp_2 != 0;
    final boolean _tmpIsSync;
    final int _tmp_3;
    _tmp_3 = _cursor.getInt(_cursorIndexOfIsSync);
    _tmpIsSync = _tmp_3 != 0;
    final boolean _tmpIsDelete;
    final int _tmp_4;
    _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelete);
    _tmpIsDelete = _tmp_4 != 0;
    final String _tmpDate;
    if (_cursor.isNull(_cursorIndexOfDate)) {
      _tmpDate = null;
    } else {
      _tmpDate = _cursor.getString(_cursorIndexOfDate);
    }
    final long _tmpFDate;
    _tmpFDate = _cursor.getLong(_cursorIndexOfFDate);
    final int _tmpAssetId;
    _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
    // The constructor takes nine values; isDelete and assetId are not among them, so they are set
    // afterwards through their setters.
    _entity = new Category(_tmpId,_tmpName,_tmpIcon,_tmpIsExpense,_tmpIsShow,_tmpIsSystem,_tmpIsSync,_tmpDate,_tmpFDate);
    _entity.setDelete(_tmpIsDelete);
    _entity.setAssetId(_tmpAssetId);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every Category column is an int, long, boolean or String, so no converter is needed.
    return Collections.emptyList();
  }
}
