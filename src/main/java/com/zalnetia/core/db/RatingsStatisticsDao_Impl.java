/*
 * Stores and reads per-store rating statistics in the ratings_statistics table through Room.
 * Writes (saveAll, deleteAll and the superclass's delete-then-insert step) run inside a database
 * transaction that commits only if no exception escapes before setTransactionSuccessful. The three
 * load methods return LiveData tied to the invalidation tracker, which reruns their query on a
 * background thread whenever the table changes while the LiveData is observed. Each query maps
 * rows into RatingsStatistics by looking up column indices by name once, then reading every row
 * with them.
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

import com.zalnetia.core.db.model.RatingsStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RatingsStatisticsDao_Impl extends RatingsStatisticsDao {
  /**
   * Database every statement and transaction in this class runs against; all three LiveData
   * queries also register with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Holds one compiled insert statement that is reused for every entity in a saveAll call instead
   * of being recompiled per row.
   */
  private final EntityInsertionAdapter<RatingsStatistics> __insertionAdapterOfRatingsStatistics;

  /**
   * Shared delete statement; only one caller can hold it at a time between acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RatingsStatisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRatingsStatistics = new EntityInsertionAdapter<RatingsStatistics>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique key before
        // inserting, so saving a store again overwrites it. nullif turns an id of 0 into NULL, so
        // an entity with id 0 does not replace a row whose id is 0.
        return "INSERT OR REPLACE INTO `ratings_statistics` (`id`,`storeId`,`storeName`,`av2MonthRating`,`tot2MonthRatings`,`avRating`,`totRatings`,`latitude`,`longitude`,`address`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RatingsStatistics value) {
        // Placeholders are 1-based and follow the column list above; reordering either side
        // silently stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStoreId());
        // Nullable text columns need bindNull, because bindString does not accept null.
        if (value.getStoreName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreName());
        }
        stmt.bindDouble(4, value.getAv2MonthRating());
        stmt.bindLong(5, value.getTot2MonthRatings());
        stmt.bindDouble(6, value.getAvRating());
        stmt.bindLong(7, value.getTotRatings());
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress());
        }
      }
    };
    // Removes every row with no WHERE clause; the table itself stays.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ratings_statistics";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<RatingsStatistics> ratings) {
    // Blocking call: Room raises an error if this runs while a coroutine-based transaction is
    // suspended on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on, say, the third of five rows rolls
      // back the first two as well; an empty list commits nothing.
      __insertionAdapterOfRatingsStatistics.insert(ratings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only in the finally block, so the shared
    // statement is handed back even when the delete throws.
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

  @Override
  public void deleteAndInsertInTransaction(final List<RatingsStatistics> ratings) {
    // Wraps the superclass body so all of its database work commits together or, if it throws, is
    // rolled back together.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(ratings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RatingsStatistics>> loadAll() {
    final String _sql = "SELECT * FROM ratings_statistics";
    // Statement taken from Room's shared pool with no arguments; it stays held until finalize
    // below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not run inside a transaction; the Callable runs again each time
    // ratings_statistics is invalidated while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_statistics"}, false, new Callable<List<RatingsStatistics>>() {
      @Override
      public List<RatingsStatistics> call() throws Exception {
        // false disables cancellation support and null means no cancellation signal, so the query
        // always runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * gives no fixed order; a missing column
          // throws here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfAv2MonthRating = CursorUtil.getColumnIndexOrThrow(_cursor, "av2MonthRating");
          final int _cursorIndexOfTot2MonthRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "tot2MonthRatings");
          final int _cursorIndexOfAvRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avRating");
          final int _cursorIndexOfTotRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "totRatings");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          // Presized to the row count so the list does not need to grow while filling.
          final List<RatingsStatistics> _result = new ArrayList<RatingsStatistics>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table ends the loop at once and
          // yields an empty list, not null.
          while(_cursor.moveToNext()) {
            final RatingsStatistics _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final double _tmpAv2MonthRating;
            _tmpAv2MonthRating = _cursor.getDouble(_cursorIndexOfAv2MonthRating);
            final int _tmpTot2MonthRatings;
            _tmpTot2MonthRatings = _cursor.getInt(_cursorIndexOfTot2MonthRatings);
            final double _tmpAvRating;
            _tmpAvRating = _cursor.getDouble(_cursorIndexOfAvRating);
            final int _tmpTotRatings;
            _tmpTotRatings = _cursor.getInt(_cursorIndexOfTotRatings);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item = new RatingsStatistics(_tmpId,_tmpStoreId,_tmpStoreName,_tmpAv2MonthRating,_tmpTot2MonthRatings,_tmpAvRating,_tmpTotRatings,_tmpLatitude,_tmpLongitude,_tmpAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the Callable is garbage-collected, since the LiveData
      // may rerun the query at any time until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RatingsStatistics> loadById(final long storeId) {
    // Filters on the storeId column, not on the id key, despite the method name.
    final String _sql = "SELECT * FROM ratings_statistics WHERE storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here; every rerun of the Callable reuses this same bound value.
    _statement.bindLong(_argIndex, storeId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_statistics"}, false, new Callable<RatingsStatistics>() {
      @Override
      public RatingsStatistics call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfAv2MonthRating = CursorUtil.getColumnIndexOrThrow(_cursor, "av2MonthRating");
          final int _cursorIndexOfTot2MonthRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "tot2MonthRatings");
          final int _cursorIndexOfAvRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avRating");
          final int _cursorIndexOfTotRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "totRatings");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final RatingsStatistics _result;
          // Only the first matching row is read; with no ORDER BY, if several rows share a
          // storeId, which one comes first is up to SQLite.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final double _tmpAv2MonthRating;
            _tmpAv2MonthRating = _cursor.getDouble(_cursorIndexOfAv2MonthRating);
            final int _tmpTot2MonthRatings;
            _tmpTot2MonthRatings = _cursor.getInt(_cursorIndexOfTot2MonthRatings);
            final double _tmpAvRating;
            _tmpAvRating = _cursor.getDouble(_cursorIndexOfAvRating);
            final int _tmpTotRatings;
            _tmpTotRatings = _cursor.getInt(_cursorIndexOfTotRatings);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result = new RatingsStatistics(_tmpId,_tmpStoreId,_tmpStoreName,_tmpAv2MonthRating,_tmpTot2MonthRatings,_tmpAvRating,_tmpTotRatings,_tmpLatitude,_tmpLongitude,_tmpAddress);
          } else {
            // No row for that storeId reaches observers as a null value, which they must handle.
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
  public LiveData<List<RatingsStatistics>> loadBySearch(final String query) {
    // Substring match: a query of "ba" becomes the pattern %ba%, matching names such as "Bakery"
    // and "Kebab", since SQLite LIKE ignores ASCII case by default. An empty query matches every
    // non-null name, and % or _ typed in the query act as wildcards because they are not escaped.
    final String _sql = "SELECT * FROM ratings_statistics WHERE storeName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query makes the concatenated pattern NULL, and LIKE NULL is never true, so the list
    // comes back empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_statistics"}, false, new Callable<List<RatingsStatistics>>() {
      @Override
      public List<RatingsStatistics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfAv2MonthRating = CursorUtil.getColumnIndexOrThrow(_cursor, "av2MonthRating");
          final int _cursorIndexOfTot2MonthRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "tot2MonthRatings");
          final int _cursorIndexOfAvRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avRating");
          final int _cursorIndexOfTotRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "totRatings");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          // Rows whose storeName is NULL never match the LIKE, so they are never in this list.
          final List<RatingsStatistics> _result = new ArrayList<RatingsStatistics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RatingsStatistics _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final double _tmpAv2MonthRating;
            _tmpAv2MonthRating = _cursor.getDouble(_cursorIndexOfAv2MonthRating);
            final int _tmpTot2MonthRatings;
            _tmpTot2MonthRatings = _cursor.getInt(_cursorIndexOfTot2MonthRatings);
            final double _tmpAvRating;
            _tmpAvRating = _cursor.getDouble(_cursorIndexOfAvRating);
            final int _tmpTotRatings;
            _tmpTotRatings = _cursor.getInt(_cursorIndexOfTotRatings);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item = new RatingsStatistics(_tmpId,_tmpStoreId,_tmpStoreName,_tmpAv2MonthRating,_tmpTot2MonthRatings,_tmpAvRating,_tmpTotRatings,_tmpLatitude,_tmpLongitude,_tmpAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same pooled-statement release as in loadAll, keeping the bound search string until the
      // LiveData's Callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
