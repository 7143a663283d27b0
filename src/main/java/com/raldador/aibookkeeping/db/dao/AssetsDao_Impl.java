/*
 * Reads and writes rows of the Assets table through Room. One compiled INSERT OR REPLACE statement
 * serves both the single-entity insert and the list insert, and each insert runs in its own
 * transaction; bind maps every nullable field to NULL. Each read binds its arguments to a pooled
 * RoomSQLiteQuery, walks the cursor and builds each row into an Assets through one shared
 * converter, then closes the cursor and releases the query in finally. Deletion is a soft isDelete
 * flag stored as 0 or 1, and every read filters on it; no method here removes a row.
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

import com.raldador.aibookkeeping.bean.db.Assets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Assets table. fDate is the display order (AssetFragment.updateList). billList
 * is not a column and comes back null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetsDao_Impl implements AssetsDao {
  // The database every method runs against; the insert adapter is built on the same instance, so
  // it joins the transactions opened here.
  private final RoomDatabase __db;

  // One compiled insert statement, reused by insertAssets and insertAssetsList, with bind
  // refilling it for each entity.
  private final EntityInsertionAdapter<Assets> __insertionAdapterOfAssets;

  public AssetsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssets = new EntityInsertionAdapter<Assets>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite assigns a new key.
        return "INSERT OR REPLACE INTO `Assets` (`id`,`name`,`icon`,`accountName`,`remark`,`amount`,`date`,`fDate`,`type`,`isDelete`,`isSync`,`amountType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Assets value) {
        // id is a primitive int, so it is always bound, and the nullif in the SQL turns 0 into
        // NULL. An Assets with id 7 that is already stored replaces row 7, because OR REPLACE
        // drops the clashing row before inserting.
        statement.bindLong(1, value.getId());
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
        if (value.getAccountName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAccountName());
        }
        if (value.getRemark() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRemark());
        }
        if (value.getAmount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAmount());
        }
        if (value.getDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDate());
        }
        if (value.getFDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getFDate());
        }
        if (value.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getType());
        }
        // isDelete is a nullable Boolean stored three ways: true as 1, false as 0 and null as
        // NULL. Every read here compares it with 0 or 1, so none of them returns a row stored with
        // NULL.
        final Integer _tmp;
        if (value.isDelete() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDelete() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        // isSync uses the same three-way mapping, so getSyncAssets finds a row with NULL isSync
        // for neither true nor false.
        final Integer _tmp_1;
        if (value.isSync() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSync() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        // amountType is a primitive int and is always bound, never NULL.
        statement.bindLong(12, value.getAmountType());
      }
    };
  }

  @Override
  public long insertAssets(final Assets assets) {
    // The check comes before beginTransaction. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the written row.
      final long _result = __insertionAdapterOfAssets.insertAndReturnId(assets);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAssetsList(final List<Assets> assetsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the one statement for each element inside the same transaction, so a
      // failure on any element rolls back the whole list; unlike insertAssets, no ids come back.
      __insertionAdapterOfAssets.insert(assetsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Assets queryAssetsById(final int id) {
    // Only a live row matches: an id that is not stored, or a row with isDelete 1, gives null.
    final String _sql = "SELECT * FROM Assets WHERE id = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Assets _result;
      // moveToFirst is false on an empty result, which becomes the null return; only the first row
      // is ever read.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Assets(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when conversion throws. release hands the query back to Room's pool, so it must
      // not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Assets> getAssetsIncomeList() {
    // Assets with a positive balance; AssetPresenter counts every other one as a liability.
    final String _sql = "SELECT * FROM Assets WHERE CAST(amount AS REAL) > 0 AND isDelete = 0 ORDER BY fDate";
    // amount is text, so it is cast before the comparison: "250.5" gives 250.5 and lands here,
    // while "0" and "-80" land in getAssetsExpenseList. A NULL amount casts to NULL and appears in
    // neither list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // ORDER BY fDate is ascending, and SQLite sorts rows with NULL fDate before all others.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from getCount so it does not regrow; an empty result gives an empty
      // list, not null.
      final List<Assets> _result = new ArrayList<Assets>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Assets(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Assets> getAssetsExpenseList() {
    // Liabilities: a balance of 0 or less, as AssetPresenter counts them.
    final String _sql = "SELECT * FROM Assets WHERE CAST(amount AS REAL) <= 0 AND isDelete = 0 ORDER BY fDate";
    // Together with the > 0 query this splits the live rows: every live row with a non-NULL amount
    // falls in exactly one of the two lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Assets> _result = new ArrayList<Assets>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Assets(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Assets> getAssetsList(final boolean isDelete) {
    // false is bound as 0 and lists live assets; true is bound as 1 and lists deleted ones. Both
    // come in ascending fDate order.
    final String _sql = "SELECT * FROM Assets WHERE isDelete = ? ORDER BY fDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Assets> _result = new ArrayList<Assets>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Assets(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Assets> getSyncAssets(final boolean isSync) {
    // There is no ORDER BY, so rows come in whatever order SQLite returns; deleted assets are left
    // out whatever their isSync value.
    final String _sql = "SELECT * FROM Assets WHERE isSync = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Assets> _result = new ArrayList<Assets>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Assets(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /** Reads the row the cursor stands on; every query here selects all columns of Assets. */
  @NonNull
  private Assets __entityCursorConverter_Assets(@NonNull final Cursor _cursor) {
    // Column indexes are resolved again on every call, and each list query calls this once per
    // row; a column missing from the cursor makes the lookup throw.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
    final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
    final Assets _entity;
    final int _tmpId;
    // id and amountType are read with no NULL check, as Assets holds both as plain ints.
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
    final String _tmpAccountName;
    if (_cursor.isNull(_cursorIndexOfAccountName)) {
      _tmpAccountName = null;
    } else {
      _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
    }
    final String _tmpRemark;
    if (_cursor.isNull(_cursorIndexOfRemark)) {
      _tmpRemark = null;
    } else {
      _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
    }
    final String _tmpAmount;
    if (_cursor.isNull(_cursorIndexOfAmount)) {
      _tmpAmount = null;
    } else {
      _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
    }
    final String _tmpDate;
    if (_cursor.isNull(_cursorIndexOfDate)) {
      _tmpDate = null;
    } else {
      _tmpDate = _cursor.getString(_cursorIndexOfDate);
    }
    final Long _tmpFDate;
    if (_cursor.isNull(_cursorIndexOfFDate)) {
      _tmpFDate = null;
    } else {
      _tmpFDate = _cursor.getLong(_cursorIndexOfFDate);
    }
    final Integer _tmpType;
    if (_cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getInt(_cursorIndexOfType);
    }
    final Boolean _tmpIsDelete;
    final Integer _tmp;
    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
    }
    // Any non-zero stored value reads back as true, so 1 and 2 both give true; NULL stays null
    // rather than becoming false.
    _tmpIsDelete = _tmp == null ? null : _tmp != 0;
    final Boolean _tmpIsSync;
    final Integer _tmp_1;
    if (_cursor.isNull(_cursorIndexOfIsSync)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
    }
    _tmpIsSync = _tmp_1 == null ? null : _tmp_1 != 0;
    final int _tmpAmountType;
    _tmpAmountType = _cursor.getInt(_cursorIndexOfAmountType);
    _entity = new Assets(_tmpId,_tmpName,_tmpIcon,_tmpAccountName,_tmpRemark,_tmpAmount,_tmpDate,_tmpFDate,_tmpType,_tmpIsDelete,_tmpIsSync,null,_tmpAmountType);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every Assets column is a number or a String, so no converter is needed.
    return Collections.emptyList();
  }
}
