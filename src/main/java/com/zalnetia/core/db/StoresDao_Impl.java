/*
 * Maps Store objects to and from rows of the stores table through Room's runtime helpers. Writes
 * bind each field by position into an INSERT OR REPLACE, and deleteAndInsertInTransaction wraps
 * the inherited deleteAll-then-saveAll sequence in one outer transaction. LiveData reads bind
 * their arguments once and hand a Callable to the invalidation tracker, which reruns it whenever
 * stores changes; the query object is released only when that Callable is finalized. loadStoreById
 * and loadByExternalId run on the calling thread and free their cursor and query before returning.
 * Latitude and longitude are the only columns checked for NULL when read.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.Store;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Access to the stores table. Stores are looked up by serverId, the id the server and the screens use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoresDao_Impl extends StoresDao {
  // Database used for every transaction, query and invalidation-tracker LiveData in this class.
  private final RoomDatabase __db;

  // Writes each Store through the INSERT OR REPLACE below; saveAll is its only user here.
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  // Compiled DELETE shared between deleteAll calls, handed out by acquire and given back by
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Sets up the insert adapter and the shared delete once per instance, so each call reuses the
  // same SQL text.
  public StoresDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      // OR REPLACE makes a row that breaks a uniqueness constraint of the table replace the stored
      // row instead of failing the insert.
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a new row id.
        return "INSERT OR REPLACE INTO `stores` (`id`,`serverId`,`externalId`,`name`,`shortName`,`address`,`phone`,`latitude`,`longitude`,`currentState`,`openingHours`,`note`,`metadata`,`logo`,`zip`,`city`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds sixteen placeholders in the INSERT's column order: 1 id, 2 serverId, 3 externalId,
      // then name through city as 4 to 16; the SQL and these positions must change together.
      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        stmt.bindLong(1, value.getId());
        // serverId and externalId are primitive longs, so they are always bound as integers; they
        // are the values the lookups below match on.
        stmt.bindLong(2, value.getServerId());
        stmt.bindLong(3, value.getExternalId());
        // Nullable Strings go through bindNull because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        // Latitude is a Float that may be null; a non-null value is widened to double for the REAL
        // column, and getFloat later narrows it back to exactly the same Float.
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLatitude());
        }
        // Longitude follows the same rule as latitude, at position 9.
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLongitude());
        }
        if (value.getCurrentState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentState());
        }
        if (value.getOpeningHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOpeningHours());
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        // metadata is stored as a single String; nothing here parses or checks its content.
        if (value.getMetadata() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMetadata());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogo());
        }
        if (value.getZip() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getZip());
        }
        if (value.getCity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCity());
        }
      }
    };
    // A DELETE without WHERE, so every row of stores is removed each time it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stores";
        return _query;
      }
    };
  }

  // Android nests the transactions that deleteAll and saveAll open inside this one, and the outer
  // one commits only if each nested one also marked success. With 5 stores stored and a saveAll
  // that throws, the exception skips setTransactionSuccessful, endTransaction rolls back, and all
  // 5 rows remain.
  @Override
  public void deleteAndInsertInTransaction(final List<Store> stores) {
    // The delete and the insert of the superclass commit together or not at all.
    __db.beginTransaction();
    try {
      // After deleteAll the table is empty, so REPLACE can only take effect between stores within
      // the new list itself.
      super.deleteAndInsertInTransaction(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the list in one transaction, so an exception on any store rolls back those already
  // written; called alone, it keeps existing rows and only replaces the ones that conflict.
  @Override
  public void saveAll(final List<Store> stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list writes nothing and the transaction commits with no change.
      __insertionAdapterOfStore.insert(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties stores in its own transaction unless the caller already holds one, as
  // deleteAndInsertInTransaction does; the shared statement goes back in finally after
  // endTransaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows this returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Observes the whole stores table: each change reported by the invalidation tracker reruns the
  // query and posts a new list, which is empty when the table is.
  @Override
  public LiveData<List<Store>> loadAll() {
    final String _sql = "SELECT * FROM stores";
    // Acquired once and kept by the Callable for every rerun, so it is not released at the end of
    // this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the stores table named here trigger a rerun; the false argument means the
    // query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stores"}, false, new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        // A new cursor per run, closed in finally even if building a Store throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once per run, so each row reads by position; a
            // column missing from the result throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
            final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          // Sized to the row count so adding rows never grows the list.
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Store _item;
            final long _tmpId;
            // serverId and externalId are read with getLong, which gives 0 for a NULL column.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            // getFloat would return 0.0 for a NULL column, so isNull is checked first to keep a
            // missing coordinate as null instead of a point at 0, 0.
            final Float _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            }
            final Float _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            }
            final String _tmpCurrentState;
            _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
            final String _tmpOpeningHours;
            _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final String _tmpMetadata;
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            // Arguments follow the Store constructor's order and must stay in step with it; two
            // String values swapped here would still compile.
            _item = new Store(_tmpId,_tmpServerId,_tmpExternalId,_tmpName,_tmpShortName,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCurrentState,_tmpOpeningHours,_tmpNote,_tmpMetadata,_tmpLogo,_tmpZip,_tmpCity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected, the first moment no rerun can need the pooled
      // query object any more.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the IN list for this call: for ids [4, 9, 12] the SQL becomes SELECT * FROM stores
  // WHERE serverId IN (?,?,?) with 4, 9 and 12 bound at positions 1 to 3.
  @Override
  public LiveData<List<Store>> getStoresByIds(final List<Long> ids) {
    // One placeholder per id, so the ids are bound as values and never written into the SQL.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM stores WHERE serverId IN (");
    final int _inputSize = ids.size();
    // An empty list appends no placeholders, giving IN (), which SQLite accepts and which matches
    // no row, so the LiveData posts an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count has to equal the placeholder count, so both come from _inputSize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // _argIndex starts at 1 because SQLite numbers parameters from 1; a null element is bound as
    // NULL, which equals no serverId, and a duplicate id still returns each matching row only
    // once.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The ids are fixed for this LiveData, so observing another set needs a new call; rows come
    // back in no particular order rather than in the order of ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stores"}, false, new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
            final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Store _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final Float _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            }
            final Float _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            }
            final String _tmpCurrentState;
            _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
            final String _tmpOpeningHours;
            _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final String _tmpMetadata;
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item_1 = new Store(_tmpId,_tmpServerId,_tmpExternalId,_tmpName,_tmpShortName,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCurrentState,_tmpOpeningHours,_tmpNote,_tmpMetadata,_tmpLogo,_tmpZip,_tmpCity);
            _result.add(_item_1);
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

  // Observes stores whose name contains query anywhere: for query mar the pattern becomes %mar%,
  // which matches Supermarket and, since SQLite's LIKE ignores ASCII case, MARKET as well.
  @Override
  public LiveData<List<Store>> loadBySearch(final String query) {
    // Rows with a NULL name never match, because NULL LIKE any pattern is NULL.
    final String _sql = "SELECT * FROM stores WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query is bound as NULL; '%' || NULL || '%' is then NULL and LIKE NULL matches
    // nothing, so the list is empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The text is bound as a value, so quotes in it are never read as SQL, while % and _ in it
      // still act as LIKE wildcards.
      _statement.bindString(_argIndex, query);
    }
    // Reruns the search on each change to stores, always with the query bound when this LiveData
    // was created.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stores"}, false, new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
            final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Store _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final Float _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            }
            final Float _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            }
            final String _tmpCurrentState;
            _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
            final String _tmpOpeningHours;
            _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final String _tmpMetadata;
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item = new Store(_tmpId,_tmpServerId,_tmpExternalId,_tmpName,_tmpShortName,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCurrentState,_tmpOpeningHours,_tmpNote,_tmpMetadata,_tmpLogo,_tmpZip,_tmpCity);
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

  // Observes the store whose serverId equals id, posting null while none exists and the row once
  // one is written; LIMIT 1 keeps only the first match.
  @Override
  public LiveData<Store> loadById(final long id) {
    final String _sql = "SELECT * FROM stores WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so every rerun looks up this same id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stores"}, false, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
            final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final Store _result;
          // moveToFirst returns false when no row matched, which leads to the null branch instead
          // of reading an empty cursor.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final Float _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            }
            final Float _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            }
            final String _tmpCurrentState;
            _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
            final String _tmpOpeningHours;
            _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final String _tmpMetadata;
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result = new Store(_tmpId,_tmpServerId,_tmpExternalId,_tmpName,_tmpShortName,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCurrentState,_tmpOpeningHours,_tmpNote,_tmpMetadata,_tmpLogo,_tmpZip,_tmpCity);
          } else {
            // Null goes out as the LiveData value, so observers see it until a matching store is
            // saved.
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

  // Blocking form of loadById: runs the query on the calling thread and returns the Store, or null
  // when no row has that serverId, with no observation afterwards.
  @Override
  public Store loadStoreById(final long id) {
    final String _sql = "SELECT * FROM stores WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The same suspending-transaction check that saveAll and deleteAll make is applied before this
    // read.
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed; the finally below closes it and then releases the query object,
    // which nothing else holds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
        final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
        final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
        final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final Store _result;
      // At most one row is read, because of LIMIT 1; an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpShortName;
        _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Float _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        }
        final Float _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        }
        final String _tmpCurrentState;
        _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
        final String _tmpOpeningHours;
        _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result = new Store(_tmpId,_tmpServerId,_tmpExternalId,_tmpName,_tmpShortName,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCurrentState,_tmpOpeningHours,_tmpNote,_tmpMetadata,_tmpLogo,_tmpZip,_tmpCity);
      } else {
        // The missing store is returned as null, matching the nullable Store? declared for this
        // method.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here rather than in a finalize, because no Callable keeps the query for later
      // runs.
      _statement.release();
    }
  }

  // Works like loadStoreById but matches the externalId column: for id 55 it returns the first
  // store with externalId 55, or null.
  @Override
  public Store loadByExternalId(final long id) {
    final String _sql = "SELECT * FROM stores WHERE externalId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the query runs and compared as an integer against externalId.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
        final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
        final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
        final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final Store _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpShortName;
        _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Float _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        }
        final Float _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        }
        final String _tmpCurrentState;
        _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
        final String _tmpOpeningHours;
        _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result = new Store(_tmpId,_tmpServerId,_tmpExternalId,_tmpName,_tmpShortName,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCurrentState,_tmpOpeningHours,_tmpNote,_tmpMetadata,_tmpLogo,_tmpZip,_tmpCity);
      } else {
        // No store with that externalId gives null, which the caller receives as Store? and has to
        // check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Freed together with the cursor on both the return and the exception path.
      _statement.release();
    }
  }
}
