/*
 * Reads and writes the point_programs table through Room: one INSERT OR ABORT adapter writes
 * lists, a shared prepared DELETE clears the table, and three queries return LiveData that re-runs
 * whenever point_programs changes. The reads give all rows, the rows whose period matches a LIKE
 * pattern, or the single matching row with the smallest validFrom. Each write opens its own
 * transaction and ends it in a finally block, so an exception rolls it back;
 * deleteAndInsertInTransaction runs the superclass steps inside one such transaction. The database
 * and both statements are set once in the constructor and shared by every call.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.PointsProgram;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Access to the point_programs table. periodType is stored as period and timestamp as validFrom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PointsProgramDao_Impl extends PointsProgramDao {
  // Source of every statement, transaction and invalidation tracker used below.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that conflicts with an existing key throws and saveAll's
  // transaction then drops the whole list; PointsIssuesDao_Impl replaces on conflict instead.
  private final EntityInsertionAdapter<PointsProgram> __insertionAdapterOfPointsProgram;

  // Compiled once and lent out per deleteAll call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointsProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointsProgram = new EntityInsertionAdapter<PointsProgram>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a new row id.
        return "INSERT OR ABORT INTO `point_programs` (`id`,`period`,`pointsBalance`,`validFrom`,`earnedPoints`,`usedPoints`,`expiredPoints`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointsProgram value) {
        // Any nonzero id, say 7, is kept by nullif and written as 7, so the insert aborts if that
        // id conflicts with a stored row.
        stmt.bindLong(1, value.getId());
        // periodType is the only value checked for null; the other six are bound straight with
        // bindLong.
        if (value.getPeriodType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriodType());
        }
        stmt.bindLong(3, value.getPointsBalance());
        // This value lands in validFrom, the column getFirst sorts by.
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getEarnedPoints());
        stmt.bindLong(6, value.getUsedPoints());
        stmt.bindLong(7, value.getExpiredPoints());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM point_programs";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<PointsProgram>> getAll() {
    final String _sql = "SELECT * FROM point_programs";
    // The pooled query is released only in finalize, so it stays held for as long as the returned
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the LiveData re-runs call off the main thread after each change to
    // point_programs; false leaves the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"point_programs"}, false, new Callable<List<PointsProgram>>() {
      @Override
      public List<PointsProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looking columns up by name throws if one is missing rather than reading the wrong
            // index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
            final int _cursorIndexOfPointsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsBalance");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfEarnedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "earnedPoints");
            final int _cursorIndexOfUsedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "usedPoints");
            final int _cursorIndexOfExpiredPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredPoints");
          // An empty table yields an empty list, never null.
          final List<PointsProgram> _result = new ArrayList<PointsProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PointsProgram _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPeriodType;
            // getString returns null for a NULL period, matching the null binding on insert.
            _tmpPeriodType = _cursor.getString(_cursorIndexOfPeriod);
            final int _tmpPointsBalance;
            _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfValidFrom);
            final int _tmpEarnedPoints;
            _tmpEarnedPoints = _cursor.getInt(_cursorIndexOfEarnedPoints);
            final int _tmpUsedPoints;
            _tmpUsedPoints = _cursor.getInt(_cursorIndexOfUsedPoints);
            final int _tmpExpiredPoints;
            _tmpExpiredPoints = _cursor.getInt(_cursorIndexOfExpiredPoints);
            // Arguments follow the constructor order, with the validFrom value passed as the
            // timestamp.
            _item = new PointsProgram(_tmpId,_tmpPeriodType,_tmpPointsBalance,_tmpTimestamp,_tmpEarnedPoints,_tmpUsedPoints,_tmpExpiredPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PointsProgram>> getAllByPeriod(final String period) {
    // LIKE matches a pattern, not just equal text: a period argument of 'w%' matches every period
    // starting with w, and SQLite's default LIKE ignores case for ASCII letters.
    final String _sql = "SELECT * FROM point_programs WHERE period LIKE ?";
    // The bound period stays in the statement and is reused on every re-run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null period binds NULL, and LIKE NULL is never true, so the LiveData emits an empty list.
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    // Re-runs on the same table invalidation as getAll, whatever period was bound.
    return __db.getInvalidationTracker().createLiveData(new String[]{"point_programs"}, false, new Callable<List<PointsProgram>>() {
      @Override
      public List<PointsProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
            final int _cursorIndexOfPointsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsBalance");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfEarnedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "earnedPoints");
            final int _cursorIndexOfUsedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "usedPoints");
            final int _cursorIndexOfExpiredPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredPoints");
          final List<PointsProgram> _result = new ArrayList<PointsProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PointsProgram _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPeriodType;
            _tmpPeriodType = _cursor.getString(_cursorIndexOfPeriod);
            final int _tmpPointsBalance;
            _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfValidFrom);
            final int _tmpEarnedPoints;
            _tmpEarnedPoints = _cursor.getInt(_cursorIndexOfEarnedPoints);
            final int _tmpUsedPoints;
            _tmpUsedPoints = _cursor.getInt(_cursorIndexOfUsedPoints);
            final int _tmpExpiredPoints;
            _tmpExpiredPoints = _cursor.getInt(_cursorIndexOfExpiredPoints);
            _item = new PointsProgram(_tmpId,_tmpPeriodType,_tmpPointsBalance,_tmpTimestamp,_tmpEarnedPoints,_tmpUsedPoints,_tmpExpiredPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PointsProgram> getFirst(final String period) {
    // Same LIKE filter, sorted by validFrom ascending and cut to one row; e.g. rows with validFrom
    // 300, 100 and 200 yield the one with 100.
    final String _sql = "SELECT * FROM point_programs WHERE period LIKE ? ORDER BY validFrom ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    // Typed to a single PointsProgram, so the LiveData emits one row or null rather than a list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"point_programs"}, false, new Callable<PointsProgram>() {
      @Override
      public PointsProgram call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
            final int _cursorIndexOfPointsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsBalance");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfEarnedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "earnedPoints");
            final int _cursorIndexOfUsedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "usedPoints");
            final int _cursorIndexOfExpiredPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredPoints");
          final PointsProgram _result;
          // moveToFirst fails on an empty result, so no match, or a null period, emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPeriodType;
            _tmpPeriodType = _cursor.getString(_cursorIndexOfPeriod);
            final int _tmpPointsBalance;
            _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfValidFrom);
            final int _tmpEarnedPoints;
            _tmpEarnedPoints = _cursor.getInt(_cursorIndexOfEarnedPoints);
            final int _tmpUsedPoints;
            _tmpUsedPoints = _cursor.getInt(_cursorIndexOfUsedPoints);
            final int _tmpExpiredPoints;
            _tmpExpiredPoints = _cursor.getInt(_cursorIndexOfExpiredPoints);
            _result = new PointsProgram(_tmpId,_tmpPeriodType,_tmpPointsBalance,_tmpTimestamp,_tmpEarnedPoints,_tmpUsedPoints,_tmpExpiredPoints);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Throws if called inside a suspending Room transaction, before any statement is acquired.
    __db.assertNotSuspendingTransaction();
    // The shared statement goes back through release after endTransaction, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, since the DELETE has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void saveAll(final List<PointsProgram> programs) {
    // Same suspending-transaction check as deleteAll.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: an aborting conflict on any item leaves none of the
      // list saved.
      __insertionAdapterOfPointsProgram.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertInTransaction(final List<PointsProgram> pointsProgram) {
    // The delete and the insert of the superclass commit together or not at all.
    __db.beginTransaction();
    // If the superclass call throws, the success mark is skipped and endTransaction rolls back all
    // of its work.
    try {
      super.deleteAndInsertInTransaction(pointsProgram);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
