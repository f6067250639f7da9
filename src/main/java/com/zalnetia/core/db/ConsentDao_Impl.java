/*
 * Implements ConsentDao over users_consents with Room's runtime. The constructor builds one
 * reusable insertion adapter and one shared delete statement, and both live as long as this
 * object. Each write runs in its own transaction, and deleteAndInsertInTransaction nests deleteAll
 * and saveAll inside an outer one. Both readers run the same SELECT and map every row by column
 * name into a Consent holding a ConsentData. loadAll keeps re-running on table changes, while
 * getAll runs once per subscription.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.Consent;
import com.zalnetia.core.db.model.ConsentData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Access to the users_consents table. The consent version data is stored in the same row (embedded columns).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConsentDao_Impl extends ConsentDao {
  // Every write and query goes through this database, so they share its transactions and its
  // invalidation tracker.
  private final RoomDatabase __db;

  // Keeps the compiled INSERT OR REPLACE for reuse across calls and binds each Consent into it in
  // the column order of createQuery.
  private final EntityInsertionAdapter<Consent> __insertionAdapterOfConsent;

  // One compiled DELETE kept for reuse; deleteAll acquires it before each run and releases it
  // after.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConsentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsent = new EntityInsertionAdapter<Consent>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a new row id.
        return "INSERT OR REPLACE INTO `users_consents` (`id`,`name`,`state`,`mandatory`,`currentVersionId`,`currentVersionTitle`,`lastApprovedId`,`default_state`,`description`,`title`,`consentId`,`minimum_age`,`minimum_age_text`,`privacy_policy`,`data_controller`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consent value) {
        // With OR REPLACE, a non-zero id that is already stored, say 7, makes SQLite delete row 7
        // and insert this one in its place, so every column is rewritten from this object.
        stmt.bindLong(1, value.getId());
        // Nullable text columns get an explicit NULL, because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getState());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // treat any non-zero value as true.
        _tmp = value.getMandatory() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // currentVersionId is a NOT NULL integer column, so it is bound directly from the
        // primitive value.
        stmt.bindLong(5, value.getCurrentVersionId());
        if (value.getCurrentVersionTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentVersionTitle());
        }
        // lastApprovedId is the only nullable number, a Long. NULL stays distinct from 0 here and
        // again on read.
        if (value.getLastApprovedId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastApprovedId());
        }
        final int _tmp_1;
        // Columns 8 through 16 are filled from getData(), in the order of the column list in
        // createQuery.
        _tmp_1 = value.getData().getDefaultState() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getData().getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getData().getDescription());
        }
        if (value.getData().getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData().getTitle());
        }
        stmt.bindLong(11, value.getData().getConsentId());
        // minimum_age is bound as a long but read back with getInt.
        stmt.bindLong(12, value.getData().getMinimumAge());
        if (value.getData().getMinimumAgeText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getData().getMinimumAgeText());
        }
        if (value.getData().getPrivacyPolicy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getData().getPrivacyPolicy());
        }
        // Column 15 is data_controller. The value bound here is getRevokeWarningText, and both
        // readers fill _tmpRevokeWarningText from data_controller.
        if (value.getData().getRevokeWarningText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getData().getRevokeWarningText());
        }
        if (value.getData().getVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getData().getVersion());
        }
      }
    };
    // SharedSQLiteStatement gives its compiled statement to one caller at a time and compiles a
    // fresh one for a caller that finds it in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users_consents";
        return _query;
      }
    };
  }

  @Override
  public void deleteAndInsertInTransaction(final List<Consent> consents) {
    // The delete and the insert of the superclass commit together or not at all.
    __db.beginTransaction();
    try {
      // The superclass body calls deleteAll and saveAll, and each opens its own transaction nested
      // in this one. An exception in either skips setTransactionSuccessful, and endTransaction
      // then rolls back both, leaving the old rows.
      super.deleteAndInsertInTransaction(consents);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when the body throws, rather than
      // leaving the connection inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<Consent> consents) {
    // Fails fast when called inside a suspending coroutine transaction, which this blocking call
    // would not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: if the third row of five fails, the first two are
      // rolled back as well. An empty list commits an empty transaction and changes nothing.
      __insertionAdapterOfConsent.insert(consents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<Consent>> loadAll() {
    // Emits the whole table again after every change to users_consents.
    final String _sql = "SELECT * FROM users_consents";
    // Acquired once for the Observable's whole life rather than per emission, and returned to
    // Room's pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs without a wrapping transaction. The table array tells the
    // invalidation tracker which table's changes trigger a new query.
    return RxRoom.createObservable(__db, false, new String[]{"users_consents"}, new Callable<List<Consent>>() {
      @Override
      public List<Consent> call() throws Exception {
        // The final null means no cancellation signal. The cursor is closed in finally even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once per query, so the physical column order does not
            // matter. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
            final int _cursorIndexOfCurrentVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionId");
            final int _cursorIndexOfCurrentVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionTitle");
            final int _cursorIndexOfLastApprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApprovedId");
            final int _cursorIndexOfDefaultState = CursorUtil.getColumnIndexOrThrow(_cursor, "default_state");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfConsentId = CursorUtil.getColumnIndexOrThrow(_cursor, "consentId");
            final int _cursorIndexOfMinimumAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_age");
            final int _cursorIndexOfMinimumAgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_age_text");
            final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
            final int _cursorIndexOfDataController = CursorUtil.getColumnIndexOrThrow(_cursor, "data_controller");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Consent _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpMandatory;
            final int _tmpMandatoryInt;
            _tmpMandatoryInt = _cursor.getInt(_cursorIndexOfMandatory);
            // Any non-zero stored value maps to true, so a stored 2 reads as true.
            _tmpMandatory = _tmpMandatoryInt != 0;
            final long _tmpCurrentVersionId;
            _tmpCurrentVersionId = _cursor.getLong(_cursorIndexOfCurrentVersionId);
            final String _tmpCurrentVersionTitle;
            _tmpCurrentVersionTitle = _cursor.getString(_cursorIndexOfCurrentVersionTitle);
            final Long _tmpLastApprovedId;
            // getLong would return 0 for a NULL column, so this check keeps a stored NULL apart
            // from a stored 0.
            if (_cursor.isNull(_cursorIndexOfLastApprovedId)) {
              _tmpLastApprovedId = null;
            } else {
              _tmpLastApprovedId = _cursor.getLong(_cursorIndexOfLastApprovedId);
            }
            final boolean _tmpDefaultState;
            final int _tmpDefaultStateInt;
            _tmpDefaultStateInt = _cursor.getInt(_cursorIndexOfDefaultState);
            _tmpDefaultState = _tmpDefaultStateInt != 0;
            final String _tmpDescription;
            // getString returns null for a NULL column, so the nullable text columns need no
            // check.
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpConsentId;
            _tmpConsentId = _cursor.getLong(_cursorIndexOfConsentId);
            final int _tmpMinimumAge;
            _tmpMinimumAge = _cursor.getInt(_cursorIndexOfMinimumAge);
            final String _tmpMinimumAgeText;
            _tmpMinimumAgeText = _cursor.getString(_cursorIndexOfMinimumAgeText);
            final String _tmpPrivacyPolicy;
            _tmpPrivacyPolicy = _cursor.getString(_cursorIndexOfPrivacyPolicy);
            final String _tmpRevokeWarningText;
            _tmpRevokeWarningText = _cursor.getString(_cursorIndexOfDataController);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final ConsentData _tmpData;
            // The embedded object is built first because the Consent constructor takes it as its
            // last argument, after the seven flat fields.
            _tmpData = new ConsentData(_tmpDefaultState,_tmpDescription,_tmpTitle,_tmpConsentId,_tmpMinimumAge,_tmpMinimumAgeText,_tmpPrivacyPolicy,_tmpRevokeWarningText,_tmpVersion);
            _item = new Consent(_tmpId,_tmpName,_tmpState,_tmpMandatory,_tmpCurrentVersionId,_tmpCurrentVersionTitle,_tmpLastApprovedId,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to Room's pool once the Callable is garbage collected, since the
        // Observable may re-run the query for as long as it is referenced.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Consent>> getAll() {
    final String _sql = "SELECT * FROM users_consents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the Callable on each subscription and emits one list. A failing query
    // reaches the subscriber as onError.
    return RxRoom.createSingle(new Callable<List<Consent>>() {
      @Override
      public List<Consent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
            final int _cursorIndexOfCurrentVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionId");
            final int _cursorIndexOfCurrentVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionTitle");
            final int _cursorIndexOfLastApprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApprovedId");
            final int _cursorIndexOfDefaultState = CursorUtil.getColumnIndexOrThrow(_cursor, "default_state");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfConsentId = CursorUtil.getColumnIndexOrThrow(_cursor, "consentId");
            final int _cursorIndexOfMinimumAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_age");
            final int _cursorIndexOfMinimumAgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_age_text");
            final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
            final int _cursorIndexOfDataController = CursorUtil.getColumnIndexOrThrow(_cursor, "data_controller");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // The mapping below is the same as in loadAll, so a column change has to be made in both
          // places.
          final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Consent _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpMandatory;
            final int _tmpMandatoryInt;
            _tmpMandatoryInt = _cursor.getInt(_cursorIndexOfMandatory);
            _tmpMandatory = _tmpMandatoryInt != 0;
            final long _tmpCurrentVersionId;
            _tmpCurrentVersionId = _cursor.getLong(_cursorIndexOfCurrentVersionId);
            final String _tmpCurrentVersionTitle;
            _tmpCurrentVersionTitle = _cursor.getString(_cursorIndexOfCurrentVersionTitle);
            final Long _tmpLastApprovedId;
            if (_cursor.isNull(_cursorIndexOfLastApprovedId)) {
              _tmpLastApprovedId = null;
            } else {
              _tmpLastApprovedId = _cursor.getLong(_cursorIndexOfLastApprovedId);
            }
            final boolean _tmpDefaultState;
            final int _tmpDefaultStateInt;
            _tmpDefaultStateInt = _cursor.getInt(_cursorIndexOfDefaultState);
            _tmpDefaultState = _tmpDefaultStateInt != 0;
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpConsentId;
            _tmpConsentId = _cursor.getLong(_cursorIndexOfConsentId);
            final int _tmpMinimumAge;
            _tmpMinimumAge = _cursor.getInt(_cursorIndexOfMinimumAge);
            final String _tmpMinimumAgeText;
            _tmpMinimumAgeText = _cursor.getString(_cursorIndexOfMinimumAgeText);
            final String _tmpPrivacyPolicy;
            _tmpPrivacyPolicy = _cursor.getString(_cursorIndexOfPrivacyPolicy);
            final String _tmpRevokeWarningText;
            _tmpRevokeWarningText = _cursor.getString(_cursorIndexOfDataController);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final ConsentData _tmpData;
            _tmpData = new ConsentData(_tmpDefaultState,_tmpDescription,_tmpTitle,_tmpConsentId,_tmpMinimumAge,_tmpMinimumAgeText,_tmpPrivacyPolicy,_tmpRevokeWarningText,_tmpVersion);
            _item = new Consent(_tmpId,_tmpName,_tmpState,_tmpMandatory,_tmpCurrentVersionId,_tmpCurrentVersionTitle,_tmpLastApprovedId,_tmpData);
            _result.add(_item);
          }
          // Emitted once as the Single's value; an empty table gives an empty list rather than an
          // error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when this Callable is collected, as in loadAll.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Deleting every row leaves the AUTOINCREMENT counter in sqlite_sequence, so new rows get ids
    // above any removed ones.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is freed
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
