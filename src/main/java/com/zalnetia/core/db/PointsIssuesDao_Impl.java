/*
 * Reads and writes the PointsIssue table through Room: an insertion adapter writes lists with
 * INSERT OR REPLACE, a shared prepared DELETE empties the table, and getAll returns a LiveData
 * that re-runs its SELECT whenever PointsIssue changes. Each write method opens its own
 * transaction and ends it in a finally block, so a thrown exception rolls the write back, and
 * deleteAndInsertInTransaction wraps the superclass method the same way. The database and both
 * statements are set once in the constructor.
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

import com.zalnetia.core.db.model.PointsIssue;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Access to the PointsIssue table (the points history).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PointsIssuesDao_Impl extends PointsIssuesDao {
  private final RoomDatabase __db;

  // Binds each PointsIssue to the seven placeholders in column order; a row that conflicts with an
  // existing key replaces it instead of failing.
  private final EntityInsertionAdapter<PointsIssue> __insertionAdapterOfPointsIssue;

  // Compiled once and lent out per deleteAll call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointsIssuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointsIssue = new EntityInsertionAdapter<PointsIssue>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a new row id.
        return "INSERT OR REPLACE INTO `PointsIssue` (`id`,`timestamp`,`pointsChange`,`bonusPoints`,`expirationDate`,`description`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointsIssue value) {
        // A nonzero id such as 42 passes through nullif unchanged and is written as 42.
        stmt.bindLong(1, value.getId());
        // timestamp, expirationDate, description and type may be null and get an explicit SQL
        // NULL, as bindLong and bindString can't take one.
        if (value.getTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimestamp());
        }
        // Points are bound as doubles and read back with getDouble, so fractional values survive a
        // round trip.
        stmt.bindDouble(3, value.getPointsChange());
        stmt.bindDouble(4, value.getBonusPoints());
        if (value.getExpirationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getExpirationDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PointsIssue";
        return _query;
      }
    };
  }

  @Override
  public void deleteAndInsertInTransaction(final List<PointsIssue> pointsIssue) {
    // The delete and the insert of the superclass commit together or not at all.
    __db.beginTransaction();
    // If the superclass call throws, the success mark is skipped and endTransaction in the finally
    // block rolls back everything it did.
    try {
      super.deleteAndInsertInTransaction(pointsIssue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<PointsIssue> pointsIssue) {
    // Rejects calls made inside a suspending Room transaction before opening this blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: if any item throws, none of the list is
      // kept.
      __insertionAdapterOfPointsIssue.insert(pointsIssue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PointsIssue>> getAll() {
    final String _sql = "SELECT * FROM PointsIssue";
    // The pooled query is given back only in finalize below, so it lives as long as the returned
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the LiveData re-runs call off the main thread after each change to
    // PointsIssue; false means the read isn't wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PointsIssue"}, false, new Callable<List<PointsIssue>>() {
      @Override
      public List<PointsIssue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfPointsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsChange");
            final int _cursorIndexOfBonusPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusPoints");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<PointsIssue> _result = new ArrayList<PointsIssue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PointsIssue _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpTimestamp;
            // getLong can't yield null, so the isNull checks keep a missing timestamp or
            // expiration date null instead of a number.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final double _tmpPointsChange;
            _tmpPointsChange = _cursor.getDouble(_cursorIndexOfPointsChange);
            final double _tmpBonusPoints;
            _tmpBonusPoints = _cursor.getDouble(_cursorIndexOfBonusPoints);
            final Long _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new PointsIssue(_tmpId,_tmpTimestamp,_tmpPointsChange,_tmpBonusPoints,_tmpExpirationDate,_tmpDescription,_tmpType);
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
  public void deleteAll() {
    // The shared statement is released after endTransaction, even when the delete throws, so the
    // next deleteAll can reuse it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
