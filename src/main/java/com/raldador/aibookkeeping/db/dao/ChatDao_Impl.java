/*
 * Stores and reads chat rows in the `Chat` table of a Room database through the ChatDao interface.
 * The write paths (insertChat, insertChatList, delete) each run a prepared adapter inside their
 * own transaction. The read paths bind arguments into a pooled RoomSQLiteQuery, run it, and map
 * each cursor row field by field into a Chat. The three list columns are turned into one text
 * column on write and back into lists on read by a single shared StringListConverter. All calls
 * are blocking and must not be made inside a suspending transaction.
 */
package com.raldador.aibookkeeping.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.aibookkeeping.bean.db.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each ChatDao method is a hand-written SQL statement paired with the binding or cursor-mapping
 * code for the 12 Chat columns. The column names, the bind indices and the Chat constructor
 * argument order must all stay in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // This is the one database that every adapter and query in this class runs against. It also owns
  // the transactions that the write methods open and close.
  private final RoomDatabase __db;

  // This adapter is built once in the constructor and reused for single and bulk inserts. Room
  // compiles its statement from createQuery and rebinds it for each entity.
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  // This one instance serves both directions: storeStringsToString when binding and
  // getStringsFromString when reading. A list survives a round trip only if those two methods are
  // inverses of each other.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // This adapter is used only for deletes, and it binds nothing but the uuid of the given Chat.
  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  // Both adapters are created eagerly against the same database. Their anonymous bind methods read
  // the converter field, which is already set by its initializer before this constructor body
  // runs.
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and replaced
        // instead of making the insert fail. The 12 placeholders are filled in this column order
        // by the bind indices 1 to 12 below.
        return "INSERT OR REPLACE INTO `Chat` (`uuid`,`billUuid`,`chatText`,`clickItem`,`suffixItem`,`isUser`,`isGreeting`,`time`,`viewType`,`isDelete`,`isSync`,`recordId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Nullable object fields go through bindNull when null, because bindString and bindLong
        // take no null value.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        // Each list field (billUuid, clickItem, suffixItem) is flattened to one string by the
        // converter before binding. A null result from the converter is stored as SQL NULL.
        final String _tmp = __stringListConverter.storeStringsToString(value.getBillUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getChatText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChatText());
        }
        final String _tmp_1 = __stringListConverter.storeStringsToString(value.getClickItem());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __stringListConverter.storeStringsToString(value.getSuffixItem());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // A Boolean has three states here: null is stored as NULL, true as 1 and false as 0. The
        // NULL case is kept so that the read side can rebuild a null Boolean.
        final Integer _tmp_3;
        if (value.isUser() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isUser() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isGreeting() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isGreeting() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        // time and viewType are primitives, so they are always bound and can never be NULL from
        // this path.
        stmt.bindLong(8, value.getTime());
        stmt.bindLong(9, value.getViewType());
        // The primitive flags are stored as 1 or 0. The read side turns any nonzero value back
        // into true.
        final int _tmp_5 = value.isDelete() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6 = value.isSync() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        // recordId is an Integer, so a null value stays NULL in the column rather than becoming 0.
        if (value.getRecordId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRecordId());
        }
      }
    };
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on uuid alone, so the other fields of the Chat passed in have no
        // effect on which row is removed.
        return "DELETE FROM `Chat` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // A null uuid binds NULL, and in SQL `uuid = NULL` is never true, so such a delete removes
        // no row.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
  }

  @Override
  public long insertChat(final Chat chat) {
    // This throws if it is called from inside a suspending (coroutine) transaction, where a
    // blocking transaction on this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // beginTransaction, then setTransactionSuccessful, then endTransaction in finally: if the
    // insert throws, the success mark is never set and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // This returns the rowid of the row just written. On a REPLACE, the old row is removed first
      // and the new row gets its own rowid.
      final long _result = __insertionAdapterOfChat.insertAndReturnId(chat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertChatList(final List<Chat> chatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any element rolls back the whole
      // list. The returned ids follow the order of chatList.
      final List<Long> _result = __insertionAdapterOfChat.insertAndReturnIdsList(chatList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Chat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it, so callers cannot
      // tell whether a matching row existed.
      __deletionAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    // COUNT(*) with no GROUP BY always yields exactly one row, so the moveToFirst fallback to 0
    // only guards an unexpected empty cursor.
    final String _sql = "SELECT COUNT(*) FROM Chat";
    // This takes a query object from Room's pool with 0 bind slots. The finally block must release
    // it, or the pool slot is not returned for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The arguments false and null mean the cursor is not copied into memory first and no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountByViewType(final int viewType) {
    // This counts rows whose viewType equals the argument exactly. An unknown viewType simply
    // yields 0.
    final String _sql = "SELECT COUNT(*) FROM Chat WHERE viewType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, viewType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Chat> query(final int startFrom, final int pageSize, final boolean isDelete) {
    // The bind order follows the placeholders, not the parameter list: slot 1 is isDelete, slot 2
    // is LIMIT (pageSize) and slot 3 is OFFSET (startFrom). For example, startFrom=20 and
    // pageSize=10 skips the 20 newest matching rows and returns the next 10, newest first.
    final String _sql = "SELECT * FROM Chat WHERE isDelete = ? ORDER BY time DESC LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The boolean is turned into 1 or 0 so that it compares against the integer flag stored by the
    // insert binding.
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startFrom);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any of these columns.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfBillUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "billUuid");
      final int _cursorIndexOfChatText = CursorUtil.getColumnIndexOrThrow(_cursor, "chatText");
      final int _cursorIndexOfClickItem = CursorUtil.getColumnIndexOrThrow(_cursor, "clickItem");
      final int _cursorIndexOfSuffixItem = CursorUtil.getColumnIndexOrThrow(_cursor, "suffixItem");
      final int _cursorIndexOfIsUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
      final int _cursorIndexOfIsGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isGreeting");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      // getCount is used only to size the list in advance. The list is then filled by moveToNext,
      // which starts before the first row.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chat _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final ArrayList<String> _tmpBillUuid;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBillUuid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBillUuid);
        }
        // The converter is called even when the column is NULL, so what a NULL list column becomes
        // (null or empty) depends on getStringsFromString.
        _tmpBillUuid = __stringListConverter.getStringsFromString(_tmp_1);
        final String _tmpChatText;
        if (_cursor.isNull(_cursorIndexOfChatText)) {
          _tmpChatText = null;
        } else {
          _tmpChatText = _cursor.getString(_cursorIndexOfChatText);
        }
        final ArrayList<String> _tmpClickItem;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfClickItem)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfClickItem);
        }
        _tmpClickItem = __stringListConverter.getStringsFromString(_tmp_2);
        final ArrayList<String> _tmpSuffixItem;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSuffixItem)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSuffixItem);
        }
        _tmpSuffixItem = __stringListConverter.getStringsFromString(_tmp_3);
        final Boolean _tmpIsUser;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsUser)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsUser);
        }
        // This rebuilds the three-state Boolean: NULL gives null, 0 gives false, and any other
        // integer gives true (for example, 2 gives true).
        _tmpIsUser = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpIsGreeting;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsGreeting)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsGreeting);
        }
        _tmpIsGreeting = _tmp_5 == null ? null : _tmp_5 != 0;
        final long _tmpTime;
        // time, viewType and the two flags are read with no isNull check. A NULL in those columns
        // would come back as 0 or false from the cursor getters rather than as null.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpViewType;
        _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        final boolean _tmpIsDelete;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final Integer _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          // recordId is read with getInt. A stored value beyond int range would not survive this
          // read, even though the insert binds it with bindLong.
          _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        }
        // The argument order must match the Chat constructor exactly. Swapping two fields of the
        // same type, such as clickItem and suffixItem, would compile but corrupt the data.
        _item = new Chat(_tmpUuid,_tmpBillUuid,_tmpChatText,_tmpClickItem,_tmpSuffixItem,_tmpIsUser,_tmpIsGreeting,_tmpTime,_tmpViewType,_tmpIsDelete,_tmpIsSync,_tmpRecordId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Chat queryByUUid(final String uuid) {
    // LIMIT 1 caps the result at one row even if several rows share a uuid. A null uuid binds
    // NULL, matches nothing, and leads to a null return.
    final String _sql = "SELECT * FROM Chat WHERE uuid =? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookup and per-field mapping below repeat the ones in query(), but for a single
      // row.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfBillUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "billUuid");
      final int _cursorIndexOfChatText = CursorUtil.getColumnIndexOrThrow(_cursor, "chatText");
      final int _cursorIndexOfClickItem = CursorUtil.getColumnIndexOrThrow(_cursor, "clickItem");
      final int _cursorIndexOfSuffixItem = CursorUtil.getColumnIndexOrThrow(_cursor, "suffixItem");
      final int _cursorIndexOfIsUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
      final int _cursorIndexOfIsGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isGreeting");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final Chat _result;
      // When no row matches, the method returns null instead of throwing, so callers must check
      // for null.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final ArrayList<String> _tmpBillUuid;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBillUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBillUuid);
        }
        _tmpBillUuid = __stringListConverter.getStringsFromString(_tmp);
        final String _tmpChatText;
        if (_cursor.isNull(_cursorIndexOfChatText)) {
          _tmpChatText = null;
        } else {
          _tmpChatText = _cursor.getString(_cursorIndexOfChatText);
        }
        final ArrayList<String> _tmpClickItem;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClickItem)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfClickItem);
        }
        _tmpClickItem = __stringListConverter.getStringsFromString(_tmp_1);
        final ArrayList<String> _tmpSuffixItem;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSuffixItem)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSuffixItem);
        }
        _tmpSuffixItem = __stringListConverter.getStringsFromString(_tmp_2);
        final Boolean _tmpIsUser;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUser)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUser);
        }
        _tmpIsUser = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpIsGreeting;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsGreeting)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsGreeting);
        }
        _tmpIsGreeting = _tmp_4 == null ? null : _tmp_4 != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpViewType;
        _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        final boolean _tmpIsDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_5 != 0;
        final boolean _tmpIsSync;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_6 != 0;
        final Integer _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        }
        _result = new Chat(_tmpUuid,_tmpBillUuid,_tmpChatText,_tmpClickItem,_tmpSuffixItem,_tmpIsUser,_tmpIsGreeting,_tmpTime,_tmpViewType,_tmpIsDelete,_tmpIsSync,_tmpRecordId);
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
  public List<Chat> queryUnSync(final boolean isSync) {
    // This returns rows whose isSync equals the argument: false selects rows stored as 0 and true
    // selects rows stored as 1. With no ORDER BY clause, the row order is whatever SQLite
    // produces.
    final String _sql = "SELECT * FROM Chat WHERE isSync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfBillUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "billUuid");
      final int _cursorIndexOfChatText = CursorUtil.getColumnIndexOrThrow(_cursor, "chatText");
      final int _cursorIndexOfClickItem = CursorUtil.getColumnIndexOrThrow(_cursor, "clickItem");
      final int _cursorIndexOfSuffixItem = CursorUtil.getColumnIndexOrThrow(_cursor, "suffixItem");
      final int _cursorIndexOfIsUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
      final int _cursorIndexOfIsGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isGreeting");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      // The mapping loop is the same as in query(), so a change to the Chat columns has to be made
      // in all three read methods.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chat _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final ArrayList<String> _tmpBillUuid;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBillUuid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBillUuid);
        }
        _tmpBillUuid = __stringListConverter.getStringsFromString(_tmp_1);
        final String _tmpChatText;
        if (_cursor.isNull(_cursorIndexOfChatText)) {
          _tmpChatText = null;
        } else {
          _tmpChatText = _cursor.getString(_cursorIndexOfChatText);
        }
        final ArrayList<String> _tmpClickItem;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfClickItem)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfClickItem);
        }
        _tmpClickItem = __stringListConverter.getStringsFromString(_tmp_2);
        final ArrayList<String> _tmpSuffixItem;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSuffixItem)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSuffixItem);
        }
        _tmpSuffixItem = __stringListConverter.getStringsFromString(_tmp_3);
        final Boolean _tmpIsUser;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsUser)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsUser);
        }
        _tmpIsUser = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpIsGreeting;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsGreeting)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsGreeting);
        }
        _tmpIsGreeting = _tmp_5 == null ? null : _tmp_5 != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpViewType;
        _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        final boolean _tmpIsDelete;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final Integer _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        }
        _item = new Chat(_tmpUuid,_tmpBillUuid,_tmpChatText,_tmpClickItem,_tmpSuffixItem,_tmpIsUser,_tmpIsGreeting,_tmpTime,_tmpViewType,_tmpIsDelete,_tmpIsSync,_tmpRecordId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The empty list says that no converter instances need to be handed in from outside. The only
  // converter used here is created directly as the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
