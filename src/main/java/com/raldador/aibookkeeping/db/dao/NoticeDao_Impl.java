/*
 * Stores and reads Notice rows through Room. Inserts use one adapter whose statement replaces a
 * row with the same key, and each call runs in its own transaction. Reads bind arguments to a
 * pooled RoomSQLiteQuery and map each row with __entityCursorConverter_Notice. They close the
 * cursor and release the statement in finally. The three flag columns are nullable Booleans with
 * three states: null is stored as SQL NULL, true as 1 and false as 0, and each reads back the same
 * way. Every query filters on isDelete, so a row whose isDelete is NULL matches none of them.
 */
package com.raldador.aibookkeeping.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.aibookkeeping.bean.db.Notice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Notice table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoticeDao_Impl implements NoticeDao {
  // Database that every statement runs against; both inserts open and end their transaction on it.
  private final RoomDatabase __db;

  // Shared by insertNotice and insertNoticeList; an id that already exists replaces the stored row
  // instead of being rejected.
  private final EntityInsertionAdapter<Notice> __insertionAdapterOfNotice;

  public NoticeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotice = new EntityInsertionAdapter<Notice>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite assigns a new key.
        return "INSERT OR REPLACE INTO `Notice` (`id`,`isOpen`,`pushTime`,`title`,`content`,`isDelete`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Notice value) {
        // The raw id goes to parameter 1, where nullif turns 0 into NULL so that SQLite assigns a
        // new key.
        statement.bindLong(1, value.getId());
        final Integer _tmp;
        // isOpen is a Boolean, so it is tested for null first: null binds SQL NULL, true binds 1
        // and false binds 0.
        if (value.isOpen() == null) {
          _tmp = null;
        } else {
          _tmp = value.isOpen() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (value.getPushTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPushTime());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        if (value.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContent());
        }
        // isDelete follows the same three-state rule; a NULL stored here hides the notice from
        // every query, because none of them match NULL.
        final Integer _tmp_1;
        if (value.isDelete() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDelete() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isSync() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isSync() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
      }
    };
  }

  @Override
  public long insertNotice(final Notice notice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction ends without the success mark and nothing is kept.
      final long _result = __insertionAdapterOfNotice.insertAndReturnId(notice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertNoticeList(final List<Notice> notice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the order of the input list. The batch is all-or-nothing within the one
      // transaction, and an empty list gives an empty result.
      final List<Long> _result = __insertionAdapterOfNotice.insertAndReturnIdsList(notice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Notice queryNoticeById(final int id) {
    // A deleted notice reads as absent: a matching id whose isDelete is 1 gives null, the same as
    // an unknown id.
    final String _sql = "SELECT * FROM Notice WHERE id = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Notice _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Notice(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notice> getNoticeList() {
    // Only rows with isDelete 0 are listed, and there is no ORDER BY, so the order is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM Notice WHERE isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count and comes back empty, never null, when nothing
      // matches.
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Notice(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notice> getSyncNotice(final boolean isSync) {
    final String _sql = "SELECT * FROM Notice WHERE isSync = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, getSyncNotice(false) binds 0 and lists undeleted notices whose isSync is 0; a
    // row with isSync NULL matches neither call.
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Notice(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notice> getNoticeList(final boolean isDelete) {
    // Unlike the overload with no argument, this one can list deleted notices: true binds 1 and
    // returns only the rows marked deleted.
    final String _sql = "SELECT * FROM Notice WHERE isDelete = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Notice(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /** Reads the row the cursor stands on; every query here selects all columns of Notice. */
  @NonNull
  private Notice __entityCursorConverter_Notice(@NonNull final Cursor _cursor) {
    // Columns are found by name, so their table order does not matter; a missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
    final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
    final Notice _entity;
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final Boolean _tmpIsOpen;
    final Integer _tmp;
    // isNull is checked before getInt because getInt on a NULL column gives 0, which would turn an
    // unknown flag into false.
    if (_cursor.isNull(_cursorIndexOfIsOpen)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
    }
    // A stored 1 gives true, 0 gives false and NULL gives null; any nonzero value counts as true.
    _tmpIsOpen = _tmp == null ? null : _tmp != 0;
    final String _tmpPushTime;
    if (_cursor.isNull(_cursorIndexOfPushTime)) {
      _tmpPushTime = null;
    } else {
      _tmpPushTime = _cursor.getString(_cursorIndexOfPushTime);
    }
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpContent;
    if (_cursor.isNull(_cursorIndexOfContent)) {
      _tmpContent = null;
    } else {
      _tmpContent = _cursor.getString(_cursorIndexOfContent);
    }
    final Boolean _tmpIsDelete;
    final Integer _tmp_1;
    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
    }
    _tmpIsDelete = _tmp_1 == null ? null : _tmp_1 != 0;
    final Boolean _tmpIsSync;
    final Integer _tmp_2;
    if (_cursor.isNull(_cursorIndexOfIsSync)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
    }
    _tmpIsSync = _tmp_2 == null ? null : _tmp_2 != 0;
    // All seven values go through the constructor, so no setters are needed after it.
    _entity = new Notice(_tmpId,_tmpIsOpen,_tmpPushTime,_tmpTitle,_tmpContent,_tmpIsDelete,_tmpIsSync);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every Notice column is a number or a String, so no converter is needed.
    return Collections.emptyList();
  }
}
