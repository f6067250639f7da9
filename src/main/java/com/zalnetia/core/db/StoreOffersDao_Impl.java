/*
 * Maps ShopOfferModel objects to and from rows of the shopoffers table through Room's runtime
 * helpers. Writes bind each field by position into an INSERT OR REPLACE statement and run inside a
 * transaction, while deleteAll reuses one shared compiled DELETE. Reads acquire a RoomSQLiteQuery,
 * bind any argument once, and hand a Callable either to the invalidation tracker, which reruns it
 * for LiveData whenever shopoffers changes, or to RxRoom, which runs it on subscription. Each
 * Callable resolves column indexes by name, copies rows into new ShopOfferModel objects and closes
 * its cursor; the query object is released only when the Callable is finalized.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.ShopOfferModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Access to the shopoffers table: one row per offer, tagged with its category name and id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreOffersDao_Impl extends StoreOffersDao {
  // Database that every method here goes through for its transactions, its queries and the
  // invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Built once in the constructor and used by saveAll; it writes each ShopOfferModel through the
  // INSERT OR REPLACE statement defined below.
  private final EntityInsertionAdapter<ShopOfferModel> __insertionAdapterOfShopOfferModel;

  // Compiled DELETE shared across deleteAll calls: acquire hands the statement out and release
  // gives it back so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Sets up the insert adapter and the shared delete statement once per instance, so every later
  // call reuses the same SQL text.
  public StoreOffersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopOfferModel = new EntityInsertionAdapter<ShopOfferModel>(__db) {
      // OR REPLACE means a row that breaks a uniqueness constraint of the table replaces the
      // stored row instead of failing, which is what OnConflictStrategy.REPLACE asks for.
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a new row id.
        return "INSERT OR REPLACE INTO `shopoffers` (`id`,`name`,`categoryId`,`shopOfferId`,`retailPrice`,`personalPrice`,`paymentProviderId`,`url`,`description`,`productDescription`,`hasAvailablePromoCode`,`offerInstanceId`,`purchaseConfirmationMessage`,`thumbUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the fourteen placeholders in the column order of the INSERT, 1 for id through 14 for
      // thumbUrl; moving a column in the SQL without moving its bind here would put values into
      // the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ShopOfferModel value) {
        // id, categoryId, shopOfferId and both prices are primitives and are bound without a null
        // check; only the String fields can be null.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable String is checked first and written as
        // SQL NULL through bindNull.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // categoryId goes in through bindLong; shopOfferId is an Int widened to long here and read
        // back later with getInt.
        stmt.bindLong(3, value.getCategoryId());
        stmt.bindLong(4, value.getShopOfferId());
        // Prices go in as REAL through bindDouble and come back through getDouble, so the stored
        // double returns unchanged.
        stmt.bindDouble(5, value.getRetailPrice());
        stmt.bindDouble(6, value.getPersonalPrice());
        if (value.getPaymentProviderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPaymentProviderId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getProductDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductDescription());
        }
        // hasAvailablePromoCode is held as text like every other String field here, not as a
        // boolean or integer.
        if (value.getHasAvailablePromoCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHasAvailablePromoCode());
        }
        if (value.getOfferInstanceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOfferInstanceId());
        }
        if (value.getPurchaseConfirmationMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPurchaseConfirmationMessage());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbUrl());
        }
      }
    };
    // A DELETE without WHERE removes every row of shopoffers; it is compiled on first use and then
    // shared by later deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shopoffers";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction: if inserting any offer throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the offers already written,
  // so with three offers and a failure on the second, none are stored.
  @Override
  public void saveAll(final List<ShopOfferModel> offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and the transaction commits with no change.
      __insertionAdapterOfShopOfferModel.insert(offers);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, committing only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Returns LiveData that reruns the SELECT whenever the invalidation tracker reports a change to
  // shopoffers and posts the fresh list; an empty table yields an empty list, not null.
  @Override
  public LiveData<List<ShopOfferModel>> loadAllOffers() {
    final String _sql = "SELECT * FROM shopoffers";
    // Acquired once per call with zero arguments and kept for the life of the LiveData, because
    // the Callable reuses it on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the Callable is not run inside a transaction; only changes to the
    // shopoffers table listed here make the tracker rerun it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shopoffers"}, false, new Callable<List<ShopOfferModel>>() {
      @Override
      public List<ShopOfferModel> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement, closed in finally even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once per run, before the loop; a column missing
            // from the result throws here instead of reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
            final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
            final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
            final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
            final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
            final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          // Sized from the cursor's row count so the list does not have to grow while rows are
          // added.
          final List<ShopOfferModel> _result = new ArrayList<ShopOfferModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row in turn and
          // returns false after the last one.
          while(_cursor.moveToNext()) {
            final ShopOfferModel _item;
            final long _tmpId;
            // getLong gives 0 for a NULL column, so a NULL id would reach the model as 0.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // getString returns null for a NULL column, so the nullable text fields need no
            // separate isNull check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final int _tmpShopOfferId;
            _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
            final double _tmpRetailPrice;
            // Prices are read back as doubles; a NULL price would come back as 0.0.
            _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
            final double _tmpPersonalPrice;
            _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
            final String _tmpPaymentProviderId;
            _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpProductDescription;
            _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            final String _tmpHasAvailablePromoCode;
            _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
            final String _tmpOfferInstanceId;
            _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
            final String _tmpPurchaseConfirmationMessage;
            _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            // The arguments are positional: swapping two String values here still compiles but
            // fills the wrong fields of the model.
            _item = new ShopOfferModel(_tmpId,_tmpName,_tmpCategoryId,_tmpShopOfferId,_tmpRetailPrice,_tmpPersonalPrice,_tmpPaymentProviderId,_tmpUrl,_tmpDescription,_tmpProductDescription,_tmpHasAvailablePromoCode,_tmpOfferInstanceId,_tmpPurchaseConfirmationMessage,_tmpThumbUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Called when the Callable is garbage-collected; only then is the pooled query object given
      // back, since every earlier rerun still needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Single that runs the same SELECT once per subscription and emits the list, or an
  // error if the query throws; unlike loadAllOffers it stops watching the table after emitting.
  @Override
  public Single<List<ShopOfferModel>> loadAllOffersRx() {
    final String _sql = "SELECT * FROM shopoffers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle wraps the Callable, so nothing touches the database until a subscriber
    // subscribes, and the query runs on the thread the subscription uses.
    return RxRoom.createSingle(new Callable<List<ShopOfferModel>>() {
      @Override
      public List<ShopOfferModel> call() throws Exception {
        // Opened on each subscription and closed in finally even when the query or the mapping
        // fails, in which case the Single signals that error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
            final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
            final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
            final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
            final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
            final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          // An empty table gives an empty list, which the Single emits as an ordinary success.
          final List<ShopOfferModel> _result = new ArrayList<ShopOfferModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopOfferModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final int _tmpShopOfferId;
            _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
            final double _tmpRetailPrice;
            _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
            final double _tmpPersonalPrice;
            _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
            final String _tmpPaymentProviderId;
            _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpProductDescription;
            _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            final String _tmpHasAvailablePromoCode;
            _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
            final String _tmpOfferInstanceId;
            _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
            final String _tmpPurchaseConfirmationMessage;
            _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            _item = new ShopOfferModel(_tmpId,_tmpName,_tmpCategoryId,_tmpShopOfferId,_tmpRetailPrice,_tmpPersonalPrice,_tmpPaymentProviderId,_tmpUrl,_tmpDescription,_tmpProductDescription,_tmpHasAvailablePromoCode,_tmpOfferInstanceId,_tmpPurchaseConfirmationMessage,_tmpThumbUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only through finalization, so a Single subscribed several times keeps using the
      // same bound query object.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Watches shopoffers and posts the first row whose shopOfferId equals orderId, or null when none
  // matches; after the matching offer is deleted, the LiveData emits null.
  @Override
  public LiveData<ShopOfferModel> loadShopOfferByOrderId(final int orderId) {
    final String _sql = "SELECT * FROM shopoffers WHERE shopOfferId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every rerun of the Callable looks up the same orderId; watching a
    // different offer needs a new call.
    _statement.bindLong(_argIndex, orderId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"shopoffers"}, false, new Callable<ShopOfferModel>() {
      @Override
      public ShopOfferModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
            final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
            final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
            final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
            final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
            final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final ShopOfferModel _result;
          // moveToFirst is false on an empty cursor, which leads to the null branch; LIMIT 1
          // leaves at most one row to read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final int _tmpShopOfferId;
            _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
            final double _tmpRetailPrice;
            _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
            final double _tmpPersonalPrice;
            _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
            final String _tmpPaymentProviderId;
            _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpProductDescription;
            _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            final String _tmpHasAvailablePromoCode;
            _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
            final String _tmpOfferInstanceId;
            _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
            final String _tmpPurchaseConfirmationMessage;
            _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            _result = new ShopOfferModel(_tmpId,_tmpName,_tmpCategoryId,_tmpShopOfferId,_tmpRetailPrice,_tmpPersonalPrice,_tmpPaymentProviderId,_tmpUrl,_tmpDescription,_tmpProductDescription,_tmpHasAvailablePromoCode,_tmpOfferInstanceId,_tmpPurchaseConfirmationMessage,_tmpThumbUrl);
          } else {
            // Null is passed on as the LiveData value, so observers receive it whenever no offer
            // matches.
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

  // Single form of the lookup: a Single cannot emit null, so a missing offer ends in an error
  // instead.
  @Override
  public Single<ShopOfferModel> loadShopOfferByOrderIdRx(final int orderId) {
    final String _sql = "SELECT * FROM shopoffers WHERE shopOfferId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return RxRoom.createSingle(new Callable<ShopOfferModel>() {
      @Override
      public ShopOfferModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
            final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
            final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
            final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
            final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
            final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final ShopOfferModel _result;
          // Same single-row read as loadShopOfferByOrderId; the two differ only in what happens
          // when no row is found.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final int _tmpShopOfferId;
            _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
            final double _tmpRetailPrice;
            _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
            final double _tmpPersonalPrice;
            _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
            final String _tmpPaymentProviderId;
            _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpProductDescription;
            _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            final String _tmpHasAvailablePromoCode;
            _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
            final String _tmpOfferInstanceId;
            _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
            final String _tmpPurchaseConfirmationMessage;
            _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            _result = new ShopOfferModel(_tmpId,_tmpName,_tmpCategoryId,_tmpShopOfferId,_tmpRetailPrice,_tmpPersonalPrice,_tmpPaymentProviderId,_tmpUrl,_tmpDescription,_tmpProductDescription,_tmpHasAvailablePromoCode,_tmpOfferInstanceId,_tmpPurchaseConfirmationMessage,_tmpThumbUrl);
          } else {
            _result = null;
          }
          // No row turns into an EmptyResultSetException carrying the SQL text, delivered on the
          // subscriber's error path: for orderId 7 with no such offer, the Single fails rather
          // than succeeding.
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

  // Empties shopoffers in its own transaction through the shared DELETE statement, which is given
  // back in finally after endTransaction whether or not the delete succeeded; saveAll commits
  // separately, so calling this and then saveAll is two commits.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
