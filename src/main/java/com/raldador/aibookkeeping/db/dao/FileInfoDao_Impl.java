/*
 * Stores FileInfo records in a SQLite table through Room and reads them back, one row per object
 * with eleven columns. Writes go through a single insertion adapter whose bind step fills the
 * placeholders of an INSERT OR REPLACE statement, and each insert method runs it inside a
 * transaction. The three read methods run a SELECT, find each column's index by name, and build
 * one FileInfo per row with the same field-by-field mapping. The two list fields, ids and uuids,
 * go through IntListConverter and StringListConverter, which are shared by the write and read
 * paths so that both use one string form.
 */
package com.raldador.aibookkeeping.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.aibookkeeping.bean.db.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileInfoDao_Impl implements FileInfoDao {
  /**
   * Database handle shared by every method; it opens the transactions and runs the queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert; it holds the SQL and the binding of
   * FileInfo fields to placeholders.
   */
  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  /**
   * Turns the ids list into the string kept in the ids column on write, and turns that string back
   * into a list on read.
   */
  private final IntListConverter __intListConverter = new IntListConverter();

  /**
   * Does the same for the uuids list and the uuids column.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  public FileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 11 must follow the column order in createQuery below; if one is
    // swapped, values are stored in the wrong columns with no error.
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        stmt.bindLong(1, value.getFileId());
        // Nullable strings are bound with bindNull when absent, because bindString does not accept
        // a null value.
        if (value.getCreateDt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateDt());
        }
        if (value.getUpdateDt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateDt());
        }
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getUserId());
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        stmt.bindLong(7, value.getCount());
        stmt.bindLong(8, value.getStatus());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // If the converter returns null, the column is stored as NULL; on read, a NULL column
        // passes null back to the converter.
        final String _tmp_1 = __intListConverter.storeIntsToString(value.getIds());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __stringListConverter.storeStringsToString(value.getUuids());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores a fileId of 0 as NULL, while a fileId of 7 is stored as 7. OR
        // REPLACE deletes a row that conflicts on a key or unique column and writes the new one,
        // so reinserting an existing key overwrites that row. The table name here differs in case
        // from the SELECTs, but SQLite matches table names without regard to case.
        return "INSERT OR REPLACE INTO `FileInfo` (`fileId`,`createDt`,`updateDt`,`id`,`userId`,`fileName`,`count`,`status`,`isDelete`,`ids`,`uuids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public long insertFileInfo(final FileInfo fileInfo) {
    // Room refuses the call while a suspending transaction is in progress on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the insert back. Otherwise the returned row id is handed to the caller.
      long _result = __insertionAdapterOfFileInfo.insertAndReturnId(fileInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertFileInfoList(final List<FileInfo> fileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row is inserted in one transaction, so a failure on any element rolls back the rows
      // inserted before it. The returned ids follow the order of the input list.
      List<Long> _result = __insertionAdapterOfFileInfo.insertAndReturnIdsList(fileInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FileInfo queryFileInfoById(final int id) {
    // The argument is compared against the fileId column, not the id column.
    final String _sql = "SELECT * FROM fileInfo WHERE fileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The final null passes no cancellation signal, and false leaves the cursor unwrapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name rather than fixed by position, so SELECT * keeps working if the
      // table's column order changes. If a column is missing, getColumnIndexOrThrow throws before
      // any row is read.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "createDt");
      final int _cursorIndexOfUpdateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "uuids");
      final FileInfo _result;
      // Only the first matching row is read, and when nothing matches the result is null rather
      // than an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final String _tmpCreateDt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreateDt = null;
        } else {
          _tmpCreateDt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        final String _tmpUpdateDt;
        if (_cursor.isNull(_cursorIndexOfUpdateDt)) {
          _tmpUpdateDt = null;
        } else {
          _tmpUpdateDt = _cursor.getString(_cursorIndexOfUpdateDt);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        // Any nonzero value reads as true, so a stored 2 also becomes true.
        _tmpIsDelete = _tmp != 0;
        final ArrayList<Integer> _tmpIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIds);
        }
        _tmpIds = __intListConverter.getIntsFromString(_tmp_1);
        final ArrayList<String> _tmpUuids;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUuids)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUuids);
        }
        _tmpUuids = __stringListConverter.getStringsFromString(_tmp_2);
        // The constructor arguments follow the same field order as the columns bound on insert.
        _result = new FileInfo(_tmpFileId,_tmpCreateDt,_tmpUpdateDt,_tmpId,_tmpUserId,_tmpFileName,_tmpCount,_tmpStatus,_tmpIsDelete,_tmpIds,_tmpUuids);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is released back to Room's pool even when reading
      // throws; a released statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getFileInfoList(final boolean isDelete) {
    // The flag is bound as 1 or 0, so asking for true matches only rows that store exactly 1. A
    // row holding 2 is not returned by either query, although it would read back as true.
    final String _sql = "SELECT * FROM fileInfo WHERE isDelete = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "createDt");
      final int _cursorIndexOfUpdateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "uuids");
      // The list is sized from the row count, and when no row matches the method returns an empty
      // list, not null.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final String _tmpCreateDt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreateDt = null;
        } else {
          _tmpCreateDt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        final String _tmpUpdateDt;
        if (_cursor.isNull(_cursorIndexOfUpdateDt)) {
          _tmpUpdateDt = null;
        } else {
          _tmpUpdateDt = _cursor.getString(_cursorIndexOfUpdateDt);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        // This uses the same nonzero test as the single-row read, so a row can only come back with
        // the flag value that was requested.
        _tmpIsDelete = _tmp_1 != 0;
        final ArrayList<Integer> _tmpIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIds);
        }
        _tmpIds = __intListConverter.getIntsFromString(_tmp_2);
        final ArrayList<String> _tmpUuids;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUuids)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUuids);
        }
        _tmpUuids = __stringListConverter.getStringsFromString(_tmp_3);
        _item = new FileInfo(_tmpFileId,_tmpCreateDt,_tmpUpdateDt,_tmpId,_tmpUserId,_tmpFileName,_tmpCount,_tmpStatus,_tmpIsDelete,_tmpIds,_tmpUuids);
        // Rows are added in the order the cursor returns them; the query has no ORDER BY, so that
        // order is set by SQLite and not guaranteed.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getFileList() {
    // This returns every row whether or not it is flagged deleted, so it is a superset of what
    // getFileInfoList returns for either flag value.
    final String _sql = "SELECT * FROM fileInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "createDt");
      final int _cursorIndexOfUpdateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "uuids");
      // An empty table gives an empty list.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final String _tmpCreateDt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreateDt = null;
        } else {
          _tmpCreateDt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        final String _tmpUpdateDt;
        if (_cursor.isNull(_cursorIndexOfUpdateDt)) {
          _tmpUpdateDt = null;
        } else {
          _tmpUpdateDt = _cursor.getString(_cursorIndexOfUpdateDt);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
        final ArrayList<Integer> _tmpIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIds);
        }
        _tmpIds = __intListConverter.getIntsFromString(_tmp_1);
        final ArrayList<String> _tmpUuids;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUuids)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUuids);
        }
        _tmpUuids = __stringListConverter.getStringsFromString(_tmp_2);
        _item = new FileInfo(_tmpFileId,_tmpCreateDt,_tmpUpdateDt,_tmpId,_tmpUserId,_tmpFileName,_tmpCount,_tmpStatus,_tmpIsDelete,_tmpIds,_tmpUuids);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally also covers a converter that throws partway through the loop, so the
      // cursor is not left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because both converters are created in this class's own fields, so the
   * database does not need to supply any.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
