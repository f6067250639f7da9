/*
 * Stores and reads User rows in the SQLite table `users` through Room, exposing the AuthDao
 * operations as blocking calls, RxJava Single, Maybe and Observable sources, and a LiveData.
 * Writes go through two entity adapters that bind all 21 columns in one fixed order, with three
 * array converters turning list-like fields into text and the embedded PlateNumber spread over the
 * plateId, plateNumber and title columns. Every read runs the same cursor-to-User mapping, which
 * undoes the converters and rebuilds PlateNumber only when at least one of its three columns holds
 * a value. The database, adapters, converters and shared delete statement are created once in the
 * constructor and reused by every method, so one instance serves all calls on that database.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.PlateNumber;
import com.zalnetia.core.db.model.User;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.concurrent.Callable;

/**
 * Concrete AuthDao whose read methods differ only in SQL text, in how they wrap the mapping
 * (direct return, Maybe, Single, Observable, LiveData) and in what they do when no row matches;
 * the column-to-field mapping inside them must stay identical to the binding order used by the two
 * write adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDao_Impl extends AuthDao {
  // Handle for all transactions, cursor queries and invalidation tracking in this class; the
  // reactive readers also hand it to Room so they can re-run when `users` changes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binder; saveUser is the only caller, and it
  // wraps each insert in its own transaction.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // One instance is shared by both write adapters (fromArray) and every reader (toArray), so the
  // two directions must stay inverse, or a saved user comes back with a different
  // selectedPreferredStores value.
  private final LongArrayConverter __longArrayConverter = new LongArrayConverter();

  // Same role for paymentMethods: the text produced on insert and update is the text every reader
  // hands back to toArray.
  private final PaymentMethodArrayConverter __paymentMethodArrayConverter = new PaymentMethodArrayConverter();

  // Same role for externalIdentifiers; a null result from fromArray is stored as SQL NULL and
  // handed back to toArray as a null string on read.
  private final ExternalIdentifierArrayConverter __externalIdentifierArrayConverter = new ExternalIdentifierArrayConverter();

  // Holds the UPDATE OR ABORT statement keyed on `id`; updateUser runs it inside a transaction and
  // ignores the changed-row count it returns.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Compiled DELETE reused by deleteAll and deleteUsers; each use must pair acquire with release
  // so the next caller can reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter against the given database up front, so no statement text is assembled
  // per call; the converters are already set by their field initializers before the adapters' bind
  // methods can run.
  public AuthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter: createQuery supplies the SQL once, and bind fills its 21
    // placeholders for each User passed to insert.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a User whose id was never set lets SQLite
        // pick the key when id is an integer primary key; OR REPLACE makes a row that clashes on a
        // key or unique column be removed and replaced instead of failing.
        return "INSERT OR REPLACE INTO `users` (`id`,`userId`,`authorized`,`phoneNumber`,`birthday`,`deviceId`,`firstEmail`,`name`,`surname`,`emails`,`address`,`city`,`gender`,`culture`,`userMyPage`,`selectedPreferredStores`,`paymentMethods`,`externalIdentifiers`,`plateId`,`plateNumber`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes follow the column list above: 1 is id, 2 userId, and so on to 21
      // title; inserting or moving a column means renumbering every later index here, in the
      // update binder and in the readers' column lookups.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Bound as a plain long even when 0; the nullif in the SQL, not this line, decides that 0
        // becomes NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string gets an explicit bindNull because the Android statement refuses a
        // null argument to bindString; this null-or-value pattern repeats for every text column
        // below.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; the readers treat any non-zero value as true, and
        // the "authorized = 1" filters depend on true being written as exactly 1.
        _tmp = value.getAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        // Always bound as a number, so this column never receives NULL from this adapter.
        stmt.bindLong(5, value.getBirthday());
        if (value.getDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceId());
        }
        if (value.getFirstEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurname());
        }
        if (value.getEmails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmails());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        if (value.getCulture() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCulture());
        }
        if (value.getUserMyPage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserMyPage());
        }
        final String _tmp_1;
        // The converter result may be null, which becomes SQL NULL; the readers then pass a null
        // string back to toArray.
        _tmp_1 = __longArrayConverter.fromArray(value.getSelectedPreferredStores());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __paymentMethodArrayConverter.fromArray(value.getPaymentMethods());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __externalIdentifierArrayConverter.fromArray(value.getExternalIdentifiers());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        // The embedded PlateNumber occupies columns 19 to 21; a null PlateNumber writes three
        // NULLs, and since the readers rebuild it only when one of those columns is non-null, a
        // PlateNumber whose three fields are all null comes back as null rather than as an empty
        // object.
        final PlateNumber _tmpPlateNumber = value.getPlateNumber();
        if (_tmpPlateNumber != null) {
          if (_tmpPlateNumber.getPlateId() == null) {
            stmt.bindNull(19);
          } else {
            // getPlateId returns a boxed Long, checked for null first so the unboxing into
            // bindLong cannot throw.
            stmt.bindLong(19, _tmpPlateNumber.getPlateId());
          }
          if (_tmpPlateNumber.getPlateNumber() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPlateNumber.getPlateNumber());
          }
          if (_tmpPlateNumber.getTitle() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPlateNumber.getTitle());
          }
        } else {
          // All three plate columns must be cleared together; leaving any of them bound would make
          // a reader build a PlateNumber for a user that had none.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Anonymous update adapter: handle(user) binds the 21 SET values plus the WHERE key and
    // executes once per call.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Matches the row by `id` and rewrites all 21 columns, including id with the same value;
        // OR ABORT stops this statement with an error on a constraint clash, and a User whose id
        // matches no row changes nothing without raising.
        return "UPDATE OR ABORT `users` SET `id` = ?,`userId` = ?,`authorized` = ?,`phoneNumber` = ?,`birthday` = ?,`deviceId` = ?,`firstEmail` = ?,`name` = ?,`surname` = ?,`emails` = ?,`address` = ?,`city` = ?,`gender` = ?,`culture` = ?,`userMyPage` = ?,`selectedPreferredStores` = ?,`paymentMethods` = ?,`externalIdentifiers` = ?,`plateId` = ?,`plateNumber` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The same 21 bindings as the insert binder, in the same order; the two must change
        // together so insert and update store identical text for the same User.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final int _tmp;
        _tmp = value.getAuthorized() ? 1 : 0;
        // Same 1/0 encoding as on insert, so an updated user still matches the "authorized = 1"
        // queries when getAuthorized is true.
        stmt.bindLong(3, _tmp);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        stmt.bindLong(5, value.getBirthday());
        if (value.getDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceId());
        }
        if (value.getFirstEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurname());
        }
        if (value.getEmails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmails());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        if (value.getCulture() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCulture());
        }
        if (value.getUserMyPage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserMyPage());
        }
        final String _tmp_1;
        // Uses the same converter instance as insert, so an updated user stores the same text a
        // fresh insert of it would.
        _tmp_1 = __longArrayConverter.fromArray(value.getSelectedPreferredStores());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __paymentMethodArrayConverter.fromArray(value.getPaymentMethods());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __externalIdentifierArrayConverter.fromArray(value.getExternalIdentifiers());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        // Same three-column rule as on insert: no PlateNumber clears plateId, plateNumber and
        // title together.
        final PlateNumber _tmpPlateNumber = value.getPlateNumber();
        if (_tmpPlateNumber != null) {
          if (_tmpPlateNumber.getPlateId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpPlateNumber.getPlateId());
          }
          if (_tmpPlateNumber.getPlateNumber() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPlateNumber.getPlateNumber());
          }
          if (_tmpPlateNumber.getTitle() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPlateNumber.getTitle());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The 22nd placeholder is the WHERE key; it reads getId again, so whatever id the object
        // holds decides which row is rewritten.
        stmt.bindLong(22, value.getId());
      }
    };
    // SharedSQLiteStatement compiles this DELETE once and hands out the same statement when it is
    // free.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every user row is removed, authorized or not.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  // Inserts or replaces one user; on success the write is committed, and if insert throws,
  // endTransaction runs without the success mark so the change is rolled back and the exception
  // reaches the caller.
  @Override
  public void saveUser(final User user) {
    // Room's guard against this blocking call running inside a suspending transaction; it comes
    // before beginTransaction so nothing is opened when the guard fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      // Marks the transaction for commit; it must follow the insert, because endTransaction rolls
      // back anything not marked.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row whose id equals user.getId(); the count of changed rows from handle is
  // dropped, so a caller cannot tell a missing row from a successful update.
  @Override
  public void updateUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT; a constraint clash throws here, skipping
      // setTransactionSuccessful so endTransaction rolls back.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table synchronously on the calling thread; observers built by currentUser, user
  // and getLiveCurrentUser are told `users` changed and re-query.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released after it ends, in the finally, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The removed-row count is ignored here; deleteUsers is the variant that reports it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the statement out of other callers' hands until this
      // transaction has finished with it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deferred delete: nothing runs until subscription, and every subscription deletes again and
  // emits how many rows that run removed, for example 1 with one stored user and 0 on an already
  // empty table.
  @Override
  public Single<Integer> deleteUsers() {
    // SingleFromCallable calls the callable on the subscribing thread; unlike deleteAll, no
    // suspending-transaction guard runs here.
    return new SingleFromCallable<>(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns an int, boxed here; the transaction is marked successful
          // only after it returns, so a failed delete is rolled back and surfaces as the Single's
          // error.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Emits the first authorized user, or completes without a value when none exists, because
  // MaybeFromCallable treats a null from the callable as empty instead of as an error.
  @Override
  public Maybe<User> checkCurrentUser() {
    // No ORDER BY, so with several rows having authorized = 1, which one LIMIT 1 yields is left to
    // SQLite.
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    // Taken from Room's query pool once, when this method is called, not per subscription; it is
    // reused by every subscription and returned in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new MaybeFromCallable<>(new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs the query with no cancellation signal; the cursor is closed in the finally whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the mapping does not depend on the table's
          // column order, but any of the 21 columns missing from the result makes
          // getColumnIndexOrThrow throw and the Maybe fail.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // Only the first row is read; false means no row matched and leads to the null that
          // MaybeFromCallable turns into completion.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // A PlateNumber is built when at least one plate column is non-null; for example
            // plateId NULL, plateNumber "AB", title NULL yields PlateNumber(null, "AB", null),
            // while three NULLs yield a null PlateNumber.
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              // getLong would turn NULL into 0, so the null check is what keeps a missing plateId
              // as null instead of 0.
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              // getString already returns null for a NULL column, so plateNumber and title need no
              // separate check.
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            // A NULL id or birthday would read as 0 via getLong; the insert path always writes a
            // number to birthday.
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            // Any non-zero integer counts as true, for example 1 or 2; NULL reads as 0 and so
            // gives false.
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            // Text written by fromArray goes back through the matching converter; a NULL column
            // passes null to toArray.
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            // Set last, after every scalar column, from the value decided before the User was
            // created.
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Null here reaches MaybeFromCallable, which completes the Maybe without a value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage-collected, since the Maybe may
      // be subscribed any number of times and each subscription reuses _statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Like checkCurrentUser but as a Single: when no authorized user exists the Single fails with
  // EmptyResultSetException instead of completing empty.
  @Override
  public Single<User> getCurrentUser() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on each subscription, and the exception thrown below
    // for an empty result becomes the Single's error signal.
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // Same mapping as in checkCurrentUser: first row only, plate rebuilt only when a plate
          // column is non-null.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // A Single cannot carry null, so an empty result is turned into EmptyResultSetException
          // naming the SQL text, which callers can tell apart from other failures.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifecycle as in checkCurrentUser: the pooled query lives as long as this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Despite filtering nothing, returns the first row of the table, authorized or not, and
  // completes empty only when the table has no rows at all.
  @Override
  public Maybe<User> currentUnauthorizedUser() {
    // No WHERE clause, so an authorized user is returned as well when it comes first.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // MaybeFromCallable again, so an empty table means completion, not an error.
    return new MaybeFromCallable<>(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Null only when the table is empty, since any single row satisfies this query.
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

  // Blocking variant of the authorized-user lookup, with no id parameter despite its name: it runs
  // the same query as getCurrentUser on the calling thread and returns null when no authorized row
  // exists.
  @Override
  public User getCurrentUserById() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query so a call inside a suspending transaction fails before any cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    // Runs directly on the caller's thread, unlike the Rx and LiveData readers whose work happens
    // at subscription or observation time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
      final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
      final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
      final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
      final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final User _result;
      if(_cursor.moveToFirst()) {
        final PlateNumber _tmpPlateNumber;
        if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
          final Long _tmpPlateId;
          if (_cursor.isNull(_cursorIndexOfPlateId)) {
            _tmpPlateId = null;
          } else {
            _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
          }
          final String _tmpPlateNumber_1;
          _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
        }  else  {
          _tmpPlateNumber = null;
        }
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        final boolean _tmpAuthorized;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
        _tmpAuthorized = _tmp != 0;
        _result.setAuthorized(_tmpAuthorized);
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
        _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
        _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
        _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
        _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
        _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
        _result.setPlateNumber(_tmpPlateNumber);
      } else {
        _result = null;
      }
      // Null when no authorized row exists; callers must handle it, since no exception is thrown
      // for an empty result.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after this single use, because nothing holds on to it
      // afterwards, unlike the callables in the reactive readers.
      _statement.release();
    }
  }

  // Looks up one user by its userId column on the calling thread; returns null when no row
  // matches, which is also the result whenever userId is null.
  @Override
  public User getByUserId(final String userId) {
    final String _sql = "SELECT * FROM users WHERE userId = ? LIMIT 1";
    // Acquired with one argument slot for the ? placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and since "userId = NULL" is never true in SQL, this
    // lookup then always returns no row.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The guard runs after binding but before the query opens a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
      final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
      final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
      final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
      final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final User _result;
      if(_cursor.moveToFirst()) {
        final PlateNumber _tmpPlateNumber;
        if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
          final Long _tmpPlateId;
          if (_cursor.isNull(_cursorIndexOfPlateId)) {
            _tmpPlateId = null;
          } else {
            _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
          }
          final String _tmpPlateNumber_1;
          _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
        }  else  {
          _tmpPlateNumber = null;
        }
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        final boolean _tmpAuthorized;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
        _tmpAuthorized = _tmp != 0;
        _result.setAuthorized(_tmpAuthorized);
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
        _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
        _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
        _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
        _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
        _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
        _result.setPlateNumber(_tmpPlateNumber);
      } else {
        _result = null;
      }
      // The first matching row if one exists; with duplicate userId values, which one LIMIT 1
      // yields is left to SQLite because there is no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      // Released in the finally after the cursor is closed, so the pooled query returns even when
      // mapping throws.
      _statement.release();
    }
  }

  // Single form of getByUserId: emits the matching user or fails with EmptyResultSetException,
  // which for a null userId happens on every subscription.
  @Override
  public Single<User> getSingleByUserId(final String userId) {
    final String _sql = "SELECT * FROM users WHERE userId = ? LIMIT 1";
    // The argument is bound once here, at call time, so every subscription searches for the userId
    // given when the method was called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same NULL binding as in getByUserId, with the same never-matching outcome.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // Same mapping as the other readers, reading only the first matching row.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Turns no match into the Single's error; for example a userId with no stored row fails
          // rather than emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query stays alive, argument included, until this callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Single form of "first row of the table": emits a user, authorized or not, and fails with
  // EmptyResultSetException only when the table is empty.
  @Override
  public Single<User> getUser() {
    // Same unfiltered query as currentUnauthorizedUser; only the wrapper and the empty-table
    // outcome differ.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Reached only on an empty table, since any row satisfies this query.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Live stream of the first authorized user: emits on subscription and again after each change
  // Room reports for `users`, including saves, updates and deletes made through this class.
  @Override
  public Observable<User> currentUser() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable on its query executor for each reported change to `users`; false
    // means the query is not wrapped in a transaction, and a null result produces no emission, so
    // subscribers see nothing while no authorized user exists.
    return RxRoom.createObservable(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // Each re-run reads only the first row, so a change to another row still triggers a
          // fresh emission of the same user.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Null means no authorized row at this moment; the stream stays open and emits again
          // after a later change to `users`.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is shared by every re-run and every subscriber, and returns to the pool
      // only when this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Live stream of the first row of `users`, authorized or not, re-queried after every change to
  // the table.
  @Override
  public Observable<User> user() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same observation setup as currentUser, watching `users` only; a null result from an empty
    // table gives no emission rather than an error.
    return RxRoom.createObservable(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Null only while the table is empty; emissions resume once any row is saved.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released with the callable, so a long-lived subscription keeps the pooled query held for
        // its whole life.
        _statement.release();
      }
    });
  }
  // LiveData view of the first authorized user, recomputed while the LiveData is active and
  // `users` changes; unlike the Rx streams, a missing user is delivered as a null value.
  @Override
  public LiveData<User> getLiveCurrentUser() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches `users` and re-runs the callable off the main thread; false
    // means the query runs without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // Only the first row is mapped, as in the other readers, so the posted User is rebuilt
          // from scratch on each recompute.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            if (!(_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            }  else  {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAuthorized);
            _tmpAuthorized = _tmp != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(__longArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(__paymentMethodArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(__externalIdentifierArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Null is passed through as the LiveData value, so observers must handle a null User
          // after a logout-style deleteAll or when no authorized row exists.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays with the LiveData's callable and returns to Room's pool when the
      // callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
