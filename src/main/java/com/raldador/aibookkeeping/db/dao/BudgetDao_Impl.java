/*
 * Stores and loads Budget records in the `Budget` table through a Room database. Writes go through
 * one insertion adapter whose upsert statement binds eleven parameters in column order. Reads take
 * a pooled query, run it, find each column by name and copy every column into a new Budget.
 * Nullable integer flags are turned back into Booleans on the way out. Both insert methods run
 * inside their own transaction, and every query closes its cursor and releases its statement in a
 * finally block.
 */
package com.raldador.aibookkeeping.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.aibookkeeping.bean.db.Budget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BudgetDao over one RoomDatabase. Its only state is the database handle and the
 * insertion adapter, both fixed in the constructor and shared by all methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BudgetDao_Impl implements BudgetDao {
  // Database handle used to open transactions for inserts and to run the read queries.
  private final RoomDatabase __db;

  // Built once and reused by both insert methods. It prepares the upsert statement, binds each
  // Budget through bind() and runs it.
  private final EntityInsertionAdapter<Budget> __insertionAdapterOfBudget;

  // The adapter needs the same database instance so its statement is prepared on the connection
  // the transactions use.
  public BudgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
        this.__insertionAdapterOfBudget = new EntityInsertionAdapter<Budget>(__db) {
          @Override
          public String createQuery() {
            // OR REPLACE deletes any row whose key or unique constraint clashes, then inserts the
            // new one. nullif(?, 0) turns an id of 0 into NULL so the database picks the key. So a
            // Budget with id 0 becomes a new row, while one with id 5 overwrites row 5.
            return "INSERT OR REPLACE INTO `Budget` (`id`,`ledgerId`,`categoryId`,`categoryName`,`categoryIcon`,`amount`,`date`,`fDate`,`isMonth`,`isWeek`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Budget value) {
            // Placeholder positions 1 to 11 must follow the column list in createQuery exactly.
            // Reordering either side silently writes values into the wrong columns. The id is
            // bound without a null check, unlike every other field.
            stmt.bindLong(1, value.getId());
            if (value.getLedgerId() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindLong(2, value.getLedgerId());
            }
            if (value.getCategoryId() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindLong(3, value.getCategoryId());
            }
            if (value.getCategoryName() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getCategoryName());
            }
            if (value.getCategoryIcon() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getCategoryIcon());
            }
            if (value.getAmount() == null) {
              stmt.bindNull(6);
            } else {
              // Amount and date are bound as text, exactly as the Budget holds them, while fDate
              // below is bound as a long.
              stmt.bindString(6, value.getAmount());
            }
            if (value.getDate() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.getDate());
            }
            if (value.getFDate() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindLong(8, value.getFDate());
            }
            // Each of the three flags is stored as 1 or 0. A null Boolean stays SQL NULL rather
            // than becoming false, so reads can tell "unset" from "false".
            final Integer _tmp;
            if (value.isMonth() == null) {
              _tmp = null;
            } else {
              _tmp = value.isMonth() ? 1 : 0;
            }
            if (_tmp == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindLong(9, _tmp);
            }
            final Integer _tmp_1;
            if (value.isWeek() == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = value.isWeek() ? 1 : 0;
            }
            if (_tmp_1 == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindLong(10, _tmp_1);
            }
            final Integer _tmp_2;
            if (value.isSync() == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = value.isSync() ? 1 : 0;
            }
            if (_tmp_2 == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindLong(11, _tmp_2);
            }
          }
        };
  }

  @Override
  public long insertBudget(final Budget budget) {
    // Room check that fails the call if it is made inside a suspending transaction. It comes
    // before beginTransaction so nothing is opened when it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row, or of the replacing row when OR REPLACE removed an
      // existing one.
      long _result = __insertionAdapterOfBudget.insertAndReturnId(budget);
      // Only this mark makes endTransaction commit. If the insert throws, the finally ends the
      // transaction unmarked and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBudgetList(final List<Budget> budgetList) {
    // Same check as insertBudget, made before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any element keeps none of them. The ids
      // come back in list order, and an empty list yields an empty id list.
      List<Long> _result = __insertionAdapterOfBudget.insertAndReturnIdsList(budgetList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Budget getBudgetById(final int id) {
    // Returns the Budget whose id matches, or null when no row does.
    final String _sql = "SELECT * FROM budget WHERE id = ?";
    // Takes a statement with one argument slot from Room's shared pool. It must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory, and the null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * order follows the table definition. A missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfIsMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "isMonth");
      final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final Budget _result;
      // Only the first row is read, and any further matches are ignored. An empty result yields
      // null rather than an empty Budget.
      if (_cursor.moveToFirst()) {
        _result = new Budget();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfLedgerId)) {
          _result.setLedgerId(null);
        } else {
          _result.setLedgerId(_cursor.getInt(_cursorIndexOfLedgerId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.setCategoryId(null);
        } else {
          _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.setCategoryName(null);
        } else {
          _result.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
          _result.setCategoryIcon(null);
        } else {
          _result.setCategoryIcon(_cursor.getString(_cursorIndexOfCategoryIcon));
        }
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _result.setAmount(null);
        } else {
          _result.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.setDate(null);
        } else {
          _result.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        // fDate is read with getLong to match how bind() writes it, so values past the int range
        // survive.
        if (_cursor.isNull(_cursorIndexOfFDate)) {
          _result.setFDate(null);
        } else {
          _result.setFDate(_cursor.getLong(_cursorIndexOfFDate));
        }
        // Reverses the flag binding: NULL gives null, 0 gives false, and any other number gives
        // true, so a stored 2 also reads as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMonth)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMonth);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _result.setMonth(_tmp_1);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsWeek)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsWeek);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _result.setWeek(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsSync)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSync);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _result.setSync(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Budget> getBudgetList() {
    // Returns every Budget row. There is no ORDER BY, so the database decides the order.
    final String _sql = "SELECT * FROM budget";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfIsMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "isMonth");
      final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      // Sized from the row count up front. An empty table returns an empty list, never null.
      final List<Budget> _result = new ArrayList<Budget>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, including the
      // first.
      while (_cursor.moveToNext()) {
        final Budget _item;
        _item = new Budget();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfLedgerId)) {
          _item.setLedgerId(null);
        } else {
          _item.setLedgerId(_cursor.getInt(_cursorIndexOfLedgerId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.setCategoryId(null);
        } else {
          _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.setCategoryName(null);
        } else {
          _item.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
          _item.setCategoryIcon(null);
        } else {
          _item.setCategoryIcon(_cursor.getString(_cursorIndexOfCategoryIcon));
        }
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.setAmount(null);
        } else {
          _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.setDate(null);
        } else {
          _item.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        if (_cursor.isNull(_cursorIndexOfFDate)) {
          _item.setFDate(null);
        } else {
          _item.setFDate(_cursor.getLong(_cursorIndexOfFDate));
        }
        // Same NULL, 0 and nonzero mapping as in getBudgetById, applied to each row.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMonth)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMonth);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.setMonth(_tmp_1);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsWeek)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsWeek);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.setWeek(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsSync)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSync);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.setSync(_tmp_5);
        // Rows are added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Budget> getSyncBudget(final boolean isSync) {
    // Returns all rows whose isSync flag equals the argument.
    final String _sql = "SELECT * FROM budget WHERE isSync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0, so matching is exact. Rows with NULL isSync match neither true
    // nor false, and a stored 2 reads as true but is not returned for true.
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Same cursor options as the other queries: not copied, not cancellable.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfIsMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "isMonth");
      final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      // An empty list comes back when no row matches.
      final List<Budget> _result = new ArrayList<Budget>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Budget _item;
        _item = new Budget();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfLedgerId)) {
          _item.setLedgerId(null);
        } else {
          _item.setLedgerId(_cursor.getInt(_cursorIndexOfLedgerId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.setCategoryId(null);
        } else {
          _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.setCategoryName(null);
        } else {
          _item.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
          _item.setCategoryIcon(null);
        } else {
          _item.setCategoryIcon(_cursor.getString(_cursorIndexOfCategoryIcon));
        }
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.setAmount(null);
        } else {
          _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.setDate(null);
        } else {
          _item.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        if (_cursor.isNull(_cursorIndexOfFDate)) {
          _item.setFDate(null);
        } else {
          _item.setFDate(_cursor.getLong(_cursorIndexOfFDate));
        }
        // Temporaries start at _tmp_1 here because _tmp holds the bound argument above. The flag
        // mapping is the same as in the other queries.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMonth)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMonth);
        }
        final Boolean _tmp_2;
        if (_tmp_1 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_1 != 0;
        }
        _item.setMonth(_tmp_2);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsWeek)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsWeek);
        }
        final Boolean _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_3 != 0;
        }
        _item.setWeek(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSync)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
        }
        final Boolean _tmp_6;
        if (_tmp_5 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_5 != 0;
        }
        // isSync is set from the stored value, which for returned rows is always the one queried.
        _item.setSync(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in the same order as the other queries, whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, since every column maps to a plain SQLite integer or text
  // value handled by the binding code above. The list is therefore always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
