/*
 * Maps Bill entities to the Bill table through Room. Writes go through two prepared statements, an
 * INSERT OR REPLACE and an UPDATE keyed by recordId. Both share one binder, __bindBill, so both
 * fill columns 1 to 25 in the same order, and every write runs in its own transaction. Reads bind
 * their arguments to a pooled RoomSQLiteQuery, walk the cursor and build each Bill through one
 * converter, which also turns the stored remarkImages text back into a list. Soft deletion is a
 * 0/1 isDelete flag that most reads either filter on or take as an argument; no method here
 * removes a row.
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

import com.raldador.aibookkeeping.bean.db.Bill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Bill table. Lists come newest first by fDate; deleted bills (isDelete) are
 * left out unless a method asks for them. remarkImages is stored as one text column through
 * StringListConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BillDao_Impl implements BillDao {
  // Every statement and transaction in this class runs on this database, and both adapters are
  // built on it too.
  private final RoomDatabase __db;

  // One compiled INSERT OR REPLACE, reused by insertBill and by each element of a list insert.
  private final EntityInsertionAdapter<Bill> __insertionAdapterOfBill;

  // One instance serves both directions: storeStringsToString when remarkImages is bound, and
  // getStringsFromString when it is read back.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Runs the UPDATE keyed by recordId; only updateBill uses it.
  private final EntityDeletionOrUpdateAdapter<Bill> __updateAdapterOfBill;

  public BillDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBill = new EntityInsertionAdapter<Bill>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 25 column names must stay in the order __bindBill binds them, and the UPDATE lists
        // them in the same order. Adding a column means changing both strings, __bindBill, the
        // converter and the key index 26.
        return "INSERT OR REPLACE INTO `Bill` (`recordId`,`categoryId`,`categoryName`,`categoryIcon`,`ledgerId`,`ledgerName`,`assetsId`,`assetsName`,`petId`,`search`,`amountType`,`isExpense`,`fDate`,`date`,`remark`,`remarkImages`,`isDelete`,`isSync`,`correlation`,`isTitle`,`titleText`,`isAuto`,`uuid`,`isAI`,`chatUuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Bill value) {
        // Shares the binder with the update, so an inserted Bill and an updated Bill store
        // identical column values.
        __bindBill(statement, value);
      }
    };
    // Built once and reused; each call binds the full row and then the key.
    this.__updateAdapterOfBill = new EntityDeletionOrUpdateAdapter<Bill>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches the row by its key only; a key that is not stored updates nothing.
        return "UPDATE OR ABORT `Bill` SET `recordId` = ?,`categoryId` = ?,`categoryName` = ?,`categoryIcon` = ?,`ledgerId` = ?,`ledgerName` = ?,`assetsId` = ?,`assetsName` = ?,`petId` = ?,`search` = ?,`amountType` = ?,`isExpense` = ?,`fDate` = ?,`date` = ?,`remark` = ?,`remarkImages` = ?,`isDelete` = ?,`isSync` = ?,`correlation` = ?,`isTitle` = ?,`titleText` = ?,`isAuto` = ?,`uuid` = ?,`isAI` = ?,`chatUuid` = ? WHERE `recordId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Bill value) {
        // Fills placeholders 1 to 25 with the new values; the key in the WHERE is the 26th
        // placeholder and must be bound after them. For a Bill with recordId 42, both placeholder
        // 1 and placeholder 26 get 42.
        __bindBill(statement, value);
        // A null recordId binds NULL, and recordId = NULL is never true in SQL, so such an update
        // changes no row.
        if (value.getRecordId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getRecordId());
        }
      }
    };
  }

  /** Binds every column of Bill in table order, from 1; the update adds its key after them. */
  private void __bindBill(@NonNull final SupportSQLiteStatement statement, @NonNull final Bill value) {
    if (value.getRecordId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getRecordId());
    }
    // categoryId is bound as NULL when absent, and getBillListByCategoryId then never returns that
    // bill.
    if (value.getCategoryId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, value.getCategoryId());
    }
    if (value.getCategoryName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getCategoryName());
    }
    if (value.getCategoryIcon() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getCategoryIcon());
    }
    // ledgerId, assetsId, amountType and fDate are primitives and always bound, so this binder
    // never writes NULL into those columns.
    statement.bindLong(5, value.getLedgerId());
    if (value.getLedgerName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getLedgerName());
    }
    statement.bindLong(7, value.getAssetsId());
    if (value.getAssetsName() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getAssetsName());
    }
    if (value.getPetId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, value.getPetId());
    }
    if (value.getSearch() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getSearch());
    }
    statement.bindLong(11, value.getAmountType());
    // Each boolean is stored as 1 for true and 0 for false; the converter reads any non-zero value
    // back as true.
    final int _tmp = value.isExpense() ? 1 : 0;
    statement.bindLong(12, _tmp);
    // fDate is bound as a long, the same column and unit that queryByDate compares startTime and
    // endTime against.
    statement.bindLong(13, value.getFDate());
    if (value.getDate() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, value.getDate());
    }
    if (value.getRemark() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, value.getRemark());
    }
    // The converter flattens the image list into one string; when it returns null, the column gets
    // NULL.
    final String _tmp_1 = __stringListConverter.storeStringsToString(value.getRemarkImages());
    if (_tmp_1 == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, _tmp_1);
    }
    final int _tmp_2 = value.isDelete() ? 1 : 0;
    statement.bindLong(17, _tmp_2);
    final int _tmp_3 = value.isSync() ? 1 : 0;
    statement.bindLong(18, _tmp_3);
    // correlation, titleText and chatUuid are optional text and are bound as NULL when absent.
    if (value.getCorrelation() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, value.getCorrelation());
    }
    final int _tmp_4 = value.isTitle() ? 1 : 0;
    statement.bindLong(20, _tmp_4);
    if (value.getTitleText() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, value.getTitleText());
    }
    final int _tmp_5 = value.isAuto() ? 1 : 0;
    statement.bindLong(22, _tmp_5);
    // uuid has no null branch, unlike the other strings, so every Bill written here must carry a
    // non-null uuid.
    statement.bindString(23, value.getUuid());
    final int _tmp_6 = value.isAI() ? 1 : 0;
    statement.bindLong(24, _tmp_6);
    if (value.getChatUuid() == null) {
      statement.bindNull(25);
    } else {
      statement.bindString(25, value.getChatUuid());
    }
  }

  @Override
  public long insertBill(final Bill bill) {
    // A bill without recordId gets a new key; one with a stored recordId replaces that row.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports. After OR REPLACE on a stored recordId, the old row
      // is gone and the new one holds the bound values.
      final long _result = __insertionAdapterOfBill.insertAndReturnId(bill);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBillList(final List<Bill> bill) {
    // One transaction for the whole list; the row ids follow the list order.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any element rolls back the whole list, and no id list is returned.
      final List<Long> _result = __insertionAdapterOfBill.insertAndReturnIdsList(bill);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Bill> bill) {
    // Delegates, so it has the same single transaction and returns the same list of row ids.
    return insertBillList(bill);
  }

  @Override
  public void updateBill(final Bill bill) {
    // The update runs in its own transaction, so a constraint error thrown under OR ABORT leaves
    // nothing committed once endTransaction runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this bill. The count of changed rows it returns is not
      // passed on, so the caller cannot tell whether a row was found.
      __updateAdapterOfBill.handle(bill);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Bill queryBillByRecordId(final int recordId) {
    // Returns null both for a recordId that is not stored and for one whose bill has isDelete 1.
    final String _sql = "SELECT * FROM Bill WHERE recordId = ? AND isDelete = 0";
    // acquire takes the placeholder count, 1 here; the query comes from Room's pool and goes back
    // on release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    // The read runs at once on the calling thread, and the whole result is built before returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Bill _result;
      // Only the first row is read; an empty cursor gives null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Bill(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when conversion throws, so the cursor is always closed and the pooled query
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bill queryBillByUUID(final String uuid) {
    // No unique index on uuid: with several live rows the first one found is returned.
    final String _sql = "SELECT * FROM Bill WHERE uuid = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and uuid = NULL is never true in SQL, so the result is then always
    // null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Bill _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Bill(_cursor);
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
  public List<Bill> getBillList(final boolean isDelete) {
    // false lists live bills and true lists deleted ones, newest fDate first; bills with equal
    // fDate have no fixed order here, unlike in queryByDate.
    final String _sql = "SELECT * FROM Bill WHERE isDelete = ? ORDER BY fDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from getCount; an empty result gives an empty list, not null.
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> getNormalBillList(final boolean isDelete) {
    // Same SQL and same binding as getBillList, so both return the same rows for the same
    // argument.
    final String _sql = "SELECT * FROM Bill WHERE isDelete = ? ORDER BY fDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> getBillListWithLedger(final int id, final boolean isDelete) {
    final String _sql = "SELECT * FROM Bill WHERE ledgerId = ? AND isDelete = ? ORDER BY fDate DESC";
    // acquire is told there are 2 placeholders: ledgerId is bound as 1 and the flag as 2, the
    // order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> getBillListWithAssets(final int id, final boolean isDelete) {
    // Same shape as the ledger query, keyed on assetsId instead.
    final String _sql = "SELECT * FROM Bill WHERE assetsId = ? AND isDelete = ? ORDER BY fDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> getBillListByCategoryId(final int categoryId) {
    // Live bills only. categoryId is nullable, and a bill with NULL categoryId never matches any
    // id.
    final String _sql = "SELECT * FROM Bill WHERE categoryId = ? AND isDelete = 0 ORDER BY fDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> queryByDate(final long startTime, final long endTime, final boolean isDelete) {
    // Both ends are included. isDelete comes first in the SQL, so it is bound first.
    final String _sql = "SELECT * FROM Bill WHERE isDelete = ? AND fDate BETWEEN ? AND ? ORDER BY fDate DESC, recordId DESC";
    // With startTime 100 and endTime 200, bills at fDate 100, 150 and 200 are returned; if
    // startTime is greater than endTime, nothing matches. Bills sharing one fDate come with the
    // higher recordId first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> requestByKeyWord(final String keyword) {
    // Substring match on remark; % and _ in keyword act as wildcards, and a null keyword matches
    // nothing.
    final String _sql = "SELECT * FROM Bill WHERE remark LIKE '%' || ? || '%' AND isDelete = 0 ORDER BY fDate DESC, recordId DESC";
    // An empty keyword gives the pattern '%%', which matches every live bill whose remark is not
    // NULL; a bill with a NULL remark matches no keyword. SQLite's LIKE ignores case for ASCII
    // letters by default, so "Tea" finds "tea".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bill> getSyncBill(final boolean isSync) {
    // Deleted bills are included, so a deletion that was not uploaded yet is sent too.
    final String _sql = "SELECT * FROM Bill WHERE isSync = ? ORDER BY fDate DESC";
    // Deleted and live bills come mixed together, newest fDate first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Bill(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /** Reads the row the cursor stands on; every query here selects all columns of Bill. */
  @NonNull
  private Bill __entityCursorConverter_Bill(@NonNull final Cursor _cursor) {
    // Column indexes are resolved again on every call, and each list query calls this once per
    // row; a column missing from the cursor makes the lookup throw.
    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
    final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
    final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
    final int _cursorIndexOfLedgerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerName");
    final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsId");
    final int _cursorIndexOfAssetsName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsName");
    final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "petId");
    final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
    final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
    final int _cursorIndexOfIsExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpense");
    final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
    final int _cursorIndexOfRemarkImages = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkImages");
    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
    final int _cursorIndexOfCorrelation = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation");
    final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "isTitle");
    final int _cursorIndexOfTitleText = CursorUtil.getColumnIndexOrThrow(_cursor, "titleText");
    final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
    final int _cursorIndexOfIsAI = CursorUtil.getColumnIndexOrThrow(_cursor, "isAI");
    final int _cursorIndexOfChatUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUuid");
    final Bill _entity;
    final Integer _tmpRecordId;
    // recordId, categoryId and petId are nullable Integers, so a NULL column stays null instead of
    // becoming 0.
    if (_cursor.isNull(_cursorIndexOfRecordId)) {
      _tmpRecordId = null;
    } else {
      _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
    }
    final Integer _tmpCategoryId;
    if (_cursor.isNull(_cursorIndexOfCategoryId)) {
      _tmpCategoryId = null;
    } else {
      _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
    }
    final String _tmpCategoryName;
    if (_cursor.isNull(_cursorIndexOfCategoryName)) {
      _tmpCategoryName = null;
    } else {
      _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
    }
    final String _tmpCategoryIcon;
    if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
      _tmpCategoryIcon = null;
    } else {
      _tmpCategoryIcon = _cursor.getString(_cursorIndexOfCategoryIcon);
    }
    final int _tmpLedgerId;
    // ledgerId, assetsId, amountType and fDate are read with no NULL check, because Bill holds
    // them as primitives.
    _tmpLedgerId = _cursor.getInt(_cursorIndexOfLedgerId);
    final String _tmpLedgerName;
    if (_cursor.isNull(_cursorIndexOfLedgerName)) {
      _tmpLedgerName = null;
    } else {
      _tmpLedgerName = _cursor.getString(_cursorIndexOfLedgerName);
    }
    final int _tmpAssetsId;
    _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
    final String _tmpAssetsName;
    if (_cursor.isNull(_cursorIndexOfAssetsName)) {
      _tmpAssetsName = null;
    } else {
      _tmpAssetsName = _cursor.getString(_cursorIndexOfAssetsName);
    }
    final Integer _tmpPetId;
    if (_cursor.isNull(_cursorIndexOfPetId)) {
      _tmpPetId = null;
    } else {
      _tmpPetId = _cursor.getInt(_cursorIndexOfPetId);
    }
    final String _tmpSearch;
    if (_cursor.isNull(_cursorIndexOfSearch)) {
      _tmpSearch = null;
    } else {
      _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
    }
    final int _tmpAmountType;
    _tmpAmountType = _cursor.getInt(_cursorIndexOfAmountType);
    final boolean _tmpIsExpense;
    final int _tmp;
    // isExpense, isDelete, isSync, isTitle, isAuto and isAI are read as ints and turned into
    // booleans by != 0, so a stored 2 reads as true.
    _tmp = _cursor.getInt(_cursorIndexOfIsExpense);
    _tmpIsExpense = _tmp != 0;
    final long _tmpFDate;
    _tmpFDate = _cursor.getLong(_cursorIndexOfFDate);
    final String _tmpDate;
    if (_cursor.isNull(_cursorIndexOfDate)) {
      _tmpDate = null;
    } else {
      _tmpDate = _cursor.getString(_cursorIndexOfDate);
    }
    final String _tmpRemark;
    if (_cursor.isNull(_cursorIndexOfRemark)) {
      _tmpRemark = null;
    } else {
      _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
    }
    final ArrayList<String> _tmpRemarkImages;
    final String _tmp_1;
    if (_cursor.isNull(_cursorIndexOfRemarkImages)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(_cursorIndexOfRemarkImages);
    }
    // A NULL column reaches the converter as null, not as an empty string.
    _tmpRemarkImages = __stringListConverter.getStringsFromString(_tmp_1);
    final boolean _tmpIsDelete;
    final int _tmp_2;
    _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
    _tmpIsDelete = _tmp_2 != 0;
    final boolean _tmpIsSync;
    final int _tmp_3;
    _tmp_3 = _cursor.getInt(_cursorIndexOfIsSync);
    _tmpIsSync = _tmp_3 != 0;
    final String _tmpCorrelation;
    if (_cursor.isNull(_cursorIndexOfCorrelation)) {
      _tmpCorrelation = null;
    } else {
      _tmpCorrelation = _cursor.getString(_cursorIndexOfCorrelation);
    }
    final boolean _tmpIsTitle;
    final int _tmp_4;
    _tmp_4 = _cursor.getInt(_cursorIndexOfIsTitle);
    _tmpIsTitle = _tmp_4 != 0;
    final String _tmpTitleText;
    if (_cursor.isNull(_cursorIndexOfTitleText)) {
      _tmpTitleText = null;
    } else {
      _tmpTitleText = _cursor.getString(_cursorIndexOfTitleText);
    }
    final boolean _tmpIsAuto;
    final int _tmp_5;
    _tmp_5 = _cursor.getInt(_cursorIndexOfIsAuto);
    _tmpIsAuto = _tmp_5 != 0;
    final String _tmpUuid;
    // uuid is read with no isNull check, matching the binder, which never writes NULL for it.
    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
    final boolean _tmpIsAI;
    final int _tmp_6;
    _tmp_6 = _cursor.getInt(_cursorIndexOfIsAI);
    _tmpIsAI = _tmp_6 != 0;
    final String _tmpChatUuid;
    if (_cursor.isNull(_cursorIndexOfChatUuid)) {
      _tmpChatUuid = null;
    } else {
      _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
    }
    // The arguments follow the Bill constructor, which takes them in the same order the binder
    // uses for the columns.
    _entity = new Bill(_tmpRecordId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryIcon,_tmpLedgerId,_tmpLedgerName,_tmpAssetsId,_tmpAssetsName,_tmpPetId,_tmpSearch,_tmpAmountType,_tmpIsExpense,_tmpFDate,_tmpDate,_tmpRemark,_tmpRemarkImages,_tmpIsDelete,_tmpIsSync,_tmpCorrelation,_tmpIsTitle,_tmpTitleText,_tmpIsAuto,_tmpUuid,_tmpIsAI,_tmpChatUuid);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // StringListConverter is created in this class, so none has to be supplied.
    return Collections.emptyList();
  }
}
