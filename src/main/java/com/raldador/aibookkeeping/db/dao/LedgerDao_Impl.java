/*
 * Maps Ledger objects to and from the SQLite `Ledger` table through Room's RoomDatabase. Writes go
 * through one EntityInsertionAdapter built in the constructor, which both insert methods share,
 * each inside its own transaction. Reads acquire a pooled RoomSQLiteQuery, bind any arguments,
 * walk a Cursor and rebuild each row with the eleven-argument Ledger constructor, then close the
 * cursor and release the query in a finally block. Two read methods join the bill table and fill
 * size and amount with per-ledger bill counts and sums instead of the stored columns. Booleans
 * travel as 1 or 0 integers in both directions.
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

import com.raldador.aibookkeeping.bean.db.Ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements LedgerDao against a single RoomDatabase; instances hold no state besides the database
 * and the insertion adapter, both fixed at construction.
 */
public final class LedgerDao_Impl implements LedgerDao {
  /**
   * Every method runs assertNotSuspendingTransaction on this database before doing blocking work
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement from createQuery and fills it per entity through bind, so both
   * insert methods write exactly the same eleven columns.
   */
  private final EntityInsertionAdapter<Ledger> __insertionAdapterOfLedger;

  /**
   * The database must be non-null; the adapter is created once here and reused for every insert.
   */
  public LedgerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLedger = new EntityInsertionAdapter<Ledger>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites all eleven columns of any row whose id already exists.
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid: a Ledger with
        // id 0 becomes a new row, while one with id 7 replaces row 7. The column list order must
        // match the bind indexes 1 to 11.
        return "INSERT OR REPLACE INTO `Ledger` (`id`,`name`,`coverId`,`amountType`,`monthStartTime`,`date`,`fDate`,`isDelete`,`isSync`,`amount`,`size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Ledger value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getCoverId());
        statement.bindLong(4, value.getAmountType());
        statement.bindLong(5, value.getMonthStartTime());
        if (value.getDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDate());
        }
        statement.bindLong(7, value.getFDate());
        final int _tmp;
        // true is stored as 1 and false as 0; the read methods treat any nonzero value as true.
        _tmp = value.isDelete() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSync() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (value.getAmount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAmount());
        }
        statement.bindLong(11, value.getSize());
      }
    };
  }

  @Override
  public long insertLedger(final Ledger ledger) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLedger.insertAndReturnId(ledger);
      // Must come before endTransaction in the finally block; without it endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLedgerList(final List<Ledger> ledgerList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLedger.insert(ledgerList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Ledger queryLedgerById(final int id) {
    final String _sql = "SELECT * FROM ledger WHERE id = ?";
    // Acquires a pooled query with one argument slot; the finally block releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * leaves column order to the table, so positions are looked up by name;
      // getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverId");
      final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
      final int _cursorIndexOfMonthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStartTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final Ledger _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCoverId;
        _tmpCoverId = _cursor.getInt(_cursorIndexOfCoverId);
        final int _tmpAmountType;
        _tmpAmountType = _cursor.getInt(_cursorIndexOfAmountType);
        final int _tmpMonthStartTime;
        _tmpMonthStartTime = _cursor.getInt(_cursorIndexOfMonthStartTime);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final long _tmpFDate;
        _tmpFDate = _cursor.getLong(_cursorIndexOfFDate);
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        // Any nonzero integer reads as true, matching the 1 or 0 written by bind.
        _tmpIsDelete = _tmp != 0;
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        // Arguments must follow the Ledger constructor's parameter order, which differs from the
        // cursor's lookup order only in name.
        _result = new Ledger(_tmpId,_tmpName,_tmpCoverId,_tmpAmountType,_tmpMonthStartTime,_tmpDate,_tmpFDate,_tmpIsDelete,_tmpIsSync,_tmpAmount,_tmpSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws; after release the pooled query may be reused elsewhere, so
      // _statement must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ledger> getLedgerList(final boolean isDelete) {
    final String _sql = "SELECT * FROM ledger WHERE isDelete = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverId");
      final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
      final int _cursorIndexOfMonthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStartTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      // The cursor's row count presizes the list so it does not grow while rows are added.
      final List<Ledger> _result = new ArrayList<Ledger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Ledger _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCoverId;
        _tmpCoverId = _cursor.getInt(_cursorIndexOfCoverId);
        final int _tmpAmountType;
        _tmpAmountType = _cursor.getInt(_cursorIndexOfAmountType);
        final int _tmpMonthStartTime;
        _tmpMonthStartTime = _cursor.getInt(_cursorIndexOfMonthStartTime);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final long _tmpFDate;
        _tmpFDate = _cursor.getLong(_cursorIndexOfFDate);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item = new Ledger(_tmpId,_tmpName,_tmpCoverId,_tmpAmountType,_tmpMonthStartTime,_tmpDate,_tmpFDate,_tmpIsDelete,_tmpIsSync,_tmpAmount,_tmpSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ledger> getLedgerExpenseList() {
    // The bill filters sit in the ON clause, so the LEFT JOIN still keeps ledgers with no matching
    // bill. COUNT(bill.uuid) skips the NULLs of unmatched rows and gives 0, while SUM(bill.search)
    // gives NULL. For example, a ledger with two matching bills whose search values are 10 and 5.5
    // yields size 2 and amount 15.5, and a ledger with none yields size 0 and a null amount.
    final String _sql = "SELECT ledger.id AS id, name, coverId, ledger.amountType AS amountType, monthStartTime, ledger.fDate AS fDate, ledger.date AS date, ledger.isDelete AS isDelete, ledger.isSync AS isSync, COUNT(bill.uuid) AS size, SUM(bill.search) AS amount  FROM ledger LEFT JOIN bill on ledger.id = bill.ledgerId AND bill.categoryId != 0 AND bill.isExpense = true AND bill.isDelete = false WHERE ledger.isDelete = false GROUP BY ledger.id";
    // The query has no placeholders, so zero argument slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position 0 to 10 in SELECT-list order, which differs from table order:
      // fDate sits at 5 before date at 6, and size at 9 before amount at 10. Any change to the
      // SELECT list must be mirrored in these indexes.
      final List<Ledger> _result = new ArrayList<Ledger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Ledger _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final int _tmpCoverId;
        _tmpCoverId = _cursor.getInt(2);
        final int _tmpAmountType;
        _tmpAmountType = _cursor.getInt(3);
        final int _tmpMonthStartTime;
        _tmpMonthStartTime = _cursor.getInt(4);
        final long _tmpFDate;
        _tmpFDate = _cursor.getLong(5);
        final String _tmpDate;
        if (_cursor.isNull(6)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(6);
        }
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(7);
        _tmpIsDelete = _tmp != 0;
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(8);
        _tmpIsSync = _tmp_1 != 0;
        final int _tmpSize;
        // Taken from the COUNT, so it is 0 for a ledger without matching bills.
        _tmpSize = _cursor.getInt(9);
        final String _tmpAmount;
        if (_cursor.isNull(10)) {
          _tmpAmount = null;
        } else {
          // Reads the text form of the numeric SUM; this is null when the ledger has no matching
          // bills.
          _tmpAmount = _cursor.getString(10);
        }
        _item = new Ledger(_tmpId,_tmpName,_tmpCoverId,_tmpAmountType,_tmpMonthStartTime,_tmpDate,_tmpFDate,_tmpIsDelete,_tmpIsSync,_tmpAmount,_tmpSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ledger> getLedgerIncomeList() {
    // Identical to the expense query except for the isExpense condition; both SELECT lists must
    // stay aligned with the positional reads that follow.
    final String _sql = "SELECT ledger.id AS id, name, coverId, ledger.amountType AS amountType, monthStartTime, ledger.fDate AS fDate, ledger.date AS date, ledger.isDelete AS isDelete, ledger.isSync AS isSync, COUNT(bill.uuid) AS size, SUM(bill.search) AS amount  FROM ledger LEFT JOIN bill on ledger.id = bill.ledgerId AND bill.categoryId != 0 AND bill.isExpense = false AND bill.isDelete = false WHERE ledger.isDelete = false GROUP BY ledger.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions 0 to 10 follow this query's SELECT list, with fDate before date and size before
      // amount.
      final List<Ledger> _result = new ArrayList<Ledger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Ledger _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final int _tmpCoverId;
        _tmpCoverId = _cursor.getInt(2);
        final int _tmpAmountType;
        _tmpAmountType = _cursor.getInt(3);
        final int _tmpMonthStartTime;
        _tmpMonthStartTime = _cursor.getInt(4);
        final long _tmpFDate;
        _tmpFDate = _cursor.getLong(5);
        final String _tmpDate;
        if (_cursor.isNull(6)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(6);
        }
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(7);
        _tmpIsDelete = _tmp != 0;
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(8);
        _tmpIsSync = _tmp_1 != 0;
        final int _tmpSize;
        _tmpSize = _cursor.getInt(9);
        final String _tmpAmount;
        if (_cursor.isNull(10)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(10);
        }
        _item = new Ledger(_tmpId,_tmpName,_tmpCoverId,_tmpAmountType,_tmpMonthStartTime,_tmpDate,_tmpFDate,_tmpIsDelete,_tmpIsSync,_tmpAmount,_tmpSize);
        // Each non-deleted ledger appears once, because the query groups by ledger.id.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ledger> getSyncLedger(final boolean isSync) {
    final String _sql = "SELECT * FROM ledger WHERE isSync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverId");
      final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
      final int _cursorIndexOfMonthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStartTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      // The list is presized from the row count and is empty rather than null when nothing
      // matches.
      final List<Ledger> _result = new ArrayList<Ledger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Ledger _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCoverId;
        _tmpCoverId = _cursor.getInt(_cursorIndexOfCoverId);
        final int _tmpAmountType;
        _tmpAmountType = _cursor.getInt(_cursorIndexOfAmountType);
        final int _tmpMonthStartTime;
        _tmpMonthStartTime = _cursor.getInt(_cursorIndexOfMonthStartTime);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final long _tmpFDate;
        _tmpFDate = _cursor.getLong(_cursorIndexOfFDate);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        final boolean _tmpIsSync_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        // Read from the row like the other columns, so it always equals the requested flag for the
        // rows this query returns.
        _tmpIsSync_1 = _tmp_2 != 0;
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        // Arguments follow the same constructor order as in the other read methods.
        _item = new Ledger(_tmpId,_tmpName,_tmpCoverId,_tmpAmountType,_tmpMonthStartTime,_tmpDate,_tmpFDate,_tmpIsDelete,_tmpIsSync_1,_tmpAmount,_tmpSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here holds even when building a Ledger throws partway through the
      // cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
