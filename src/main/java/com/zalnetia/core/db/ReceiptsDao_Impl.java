/*
 * Stores Receipt objects in one SQLite table named receipt through Room, flattening each receipt's
 * nested data and store into twenty columns and turning its sale-line and payment lists into
 * strings with two converters. Writes run inside transactions: saveAll inserts through a reusable
 * insert-or-replace adapter, deleteAll runs a shared DELETE statement, and
 * deleteAndInsertInTransaction wraps the superclass's own logic in one transaction. Reads return
 * LiveData whose query reruns whenever Room's invalidation tracker reports a change to the receipt
 * table, rebuilding the nested objects from the columns. Bind positions on the write side and
 * column names on the read side must stay in step with the table's column list.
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

import com.zalnetia.core.db.model.Receipt;
import com.zalnetia.core.db.model.ReceiptData;
import com.zalnetia.core.db.model.ReceiptPayment;
import com.zalnetia.core.db.model.ReceiptSaleLine;
import com.zalnetia.core.db.model.ReceiptStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract ReceiptsDao. The database handle, the insert adapter, both converters
 * and the delete statement are created once per instance and reused by every call, so one instance
 * can serve many saves and queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptsDao_Impl extends ReceiptsDao {
  // The database every statement, transaction and LiveData query in this class runs against.
  private final RoomDatabase __db;

  // Turns a Receipt into one row of the INSERT below. Column positions 1 to 20 in its bind method
  // must match the column order in its SQL text.
  private final EntityInsertionAdapter<Receipt> __insertionAdapterOfReceipt;

  // One converter instance serves both directions: fromArray on insert and toArray on read. A
  // sales list must survive that round trip, or it comes back different from what was saved.
  private final ReceiptSaleLineArrayConverter __receiptSaleLineArrayConverter = new ReceiptSaleLineArrayConverter();

  // Same round-trip rule as the sale-line converter, applied to the payments column.
  private final ReceiptPaymentArrayConverter __receiptPaymentArrayConverter = new ReceiptPaymentArrayConverter();

  // Delete statement reused across deleteAll calls; each call acquires it and must release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Takes the database that holds the receipt table. Only the SQL text of the two statements is
  // defined here; nothing is executed until a DAO method runs.
  public ReceiptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a key or unique constraint of an existing row
        // overwrites it instead of failing the insert. The twenty placeholders are numbered in the
        // same order as the column list.
        return "INSERT OR REPLACE INTO `receipt` (`id`,`receiptId`,`subTotal`,`transactionDateTime`,`rebateOnSubTotal`,`tenderOnSubTotal`,`taxAmount`,`totalToPay`,`currency`,`metadata`,`salesLines`,`payments`,`storeId`,`externalStoreId`,`storeName`,`gln`,`organizationNumber`,`posId`,`employeeId`,`employeeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        // The id always goes to position 1, whether or not the nested receipt data exists; a null
        // id is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The receipt data is optional. When it is null, every position from 2 to 20 is bound to
        // NULL in the outer else branch, which the read side later turns back into a null.
        final ReceiptData _tmpReceipt = value.getReceipt();
        if (_tmpReceipt != null) {
          if (_tmpReceipt.getReceiptId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpReceipt.getReceiptId());
          }
          // The amounts and transactionDateTime are bound as numbers with no null branch, so these
          // columns hold a number whenever the receipt data exists.
          stmt.bindDouble(3, _tmpReceipt.getSubTotal());
          stmt.bindLong(4, _tmpReceipt.getTransactionDateTime());
          stmt.bindDouble(5, _tmpReceipt.getRebateOnSubTotal());
          stmt.bindDouble(6, _tmpReceipt.getTenderOnSubTotal());
          stmt.bindDouble(7, _tmpReceipt.getTaxAmount());
          stmt.bindDouble(8, _tmpReceipt.getTotalToPay());
          if (_tmpReceipt.getCurrency() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpReceipt.getCurrency());
          }
          if (_tmpReceipt.getMetadata() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReceipt.getMetadata());
          }
          final String _tmp;
          // The whole sales-line list is stored as a single string in column 11. When the
          // converter returns null, the column is stored as NULL.
          _tmp = __receiptSaleLineArrayConverter.fromArray(_tmpReceipt.getSalesLines());
          if (_tmp == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp);
          }
          final String _tmp_1;
          // Payments follow the same pattern into column 12.
          _tmp_1 = __receiptPaymentArrayConverter.fromArray(_tmpReceipt.getPayments());
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1);
          }
          // Store fields sit in columns 13 to 20 of the same row. A null store leaves all eight of
          // them NULL, which the read side uses to rebuild the store as null.
          final ReceiptStore _tmpStore = _tmpReceipt.getStore();
          if (_tmpStore != null) {
            if (_tmpStore.getStoreId() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpStore.getStoreId());
            }
            if (_tmpStore.getExternalStoreId() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpStore.getExternalStoreId());
            }
            if (_tmpStore.getStoreName() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpStore.getStoreName());
            }
            if (_tmpStore.getGln() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpStore.getGln());
            }
            if (_tmpStore.getOrganizationNumber() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpStore.getOrganizationNumber());
            }
            if (_tmpStore.getPosId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpStore.getPosId());
            }
            // employeeId is bound as a long with no null branch, unlike the store's string fields.
            stmt.bindLong(19, _tmpStore.getEmployeeId());
            if (_tmpStore.getEmployeeName() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpStore.getEmployeeName());
            }
          } else {
            // Position 19 is NULL here even though it holds a long when a store exists. This is
            // what lets the read side's all-null check on the eight store columns succeed.
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
        } else {
          // Every column except id becomes NULL, so reading the row back yields a Receipt with its
          // id and null receipt data.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Shared statement so repeated deleteAll calls reuse one compiled DELETE instead of preparing
    // it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed.
        final String _query = "DELETE FROM receipt";
        return _query;
      }
    };
  }

  // All receipts are inserted in one transaction, so the batch is all-or-nothing. If the third of
  // five inserts throws, setTransactionSuccessful is skipped and endTransaction rolls back the
  // first two. An empty list opens and commits a transaction that changes nothing.
  @Override
  public void saveAll(final List<Receipt> receipt) {
    // Blocking calls are rejected while the database is in a suspending transaction, before any
    // statement runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceipt.insert(receipt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table in its own transaction; observers of getAll and getById are notified through
  // the invalidation tracker once the change commits.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Whatever the superclass method writes through this database commits or rolls back as one unit.
  // If it throws, setTransactionSuccessful is skipped and endTransaction discards its changes.
  @Override
  public void deleteAndInsertInTransaction(final List<Receipt> receipt) {
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(receipt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an observable list that reruns the query on each change to the receipt table. The
  // statement is built once, outside the callable, and reused on every rerun.
  @Override
  public LiveData<List<Receipt>> getAll() {
    // Newest first. A row whose receipt data is null has a NULL transactionDateTime, and SQLite
    // orders NULL below every number, so with DESC such rows come last.
    final String _sql = "SELECT * FROM receipt ORDER BY receipt.transactionDateTime DESC";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array decides which writes trigger a rerun. The false flag runs the callable
    // without opening a transaction around it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipt"}, false, new Callable<List<Receipt>>() {
      @Override
      public List<Receipt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the order of SELECT * does not matter.
          // A missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
          final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subTotal");
          final int _cursorIndexOfTransactionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDateTime");
          final int _cursorIndexOfRebateOnSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "rebateOnSubTotal");
          final int _cursorIndexOfTenderOnSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tenderOnSubTotal");
          final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "taxAmount");
          final int _cursorIndexOfTotalToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "totalToPay");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfSalesLines = CursorUtil.getColumnIndexOrThrow(_cursor, "salesLines");
          final int _cursorIndexOfPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "payments");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfExternalStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalStoreId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfGln = CursorUtil.getColumnIndexOrThrow(_cursor, "gln");
          final int _cursorIndexOfOrganizationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationNumber");
          final int _cursorIndexOfPosId = CursorUtil.getColumnIndexOrThrow(_cursor, "posId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Receipt _item;
            final String _tmpId;
            // id is read outside the nested objects and is set on every Receipt, even when the
            // receipt data is rebuilt as null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ReceiptData _tmpReceipt;
            // An embedded object is read as null only when all of its columns are null.
            if (_cursor.isNull(_cursorIndexOfReceiptId) && _cursor.isNull(_cursorIndexOfSubTotal) && _cursor.isNull(_cursorIndexOfTransactionDateTime) && _cursor.isNull(_cursorIndexOfRebateOnSubTotal) && _cursor.isNull(_cursorIndexOfTenderOnSubTotal) && _cursor.isNull(_cursorIndexOfTaxAmount) && _cursor.isNull(_cursorIndexOfTotalToPay) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMetadata) && _cursor.isNull(_cursorIndexOfSalesLines) && _cursor.isNull(_cursorIndexOfPayments) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfExternalStoreId) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfGln) && _cursor.isNull(_cursorIndexOfOrganizationNumber) && _cursor.isNull(_cursorIndexOfPosId) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfEmployeeName)) {
              _tmpReceipt = null;
            } else {
              // Reached when at least one of the nineteen receipt columns is non-null; from here
              // on, every receipt field is read from the row.
              final String _tmpReceiptId;
              _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
              final double _tmpSubTotal;
              _tmpSubTotal = _cursor.getDouble(_cursorIndexOfSubTotal);
              final long _tmpTransactionDateTime;
              _tmpTransactionDateTime = _cursor.getLong(_cursorIndexOfTransactionDateTime);
              final double _tmpRebateOnSubTotal;
              _tmpRebateOnSubTotal = _cursor.getDouble(_cursorIndexOfRebateOnSubTotal);
              final double _tmpTenderOnSubTotal;
              _tmpTenderOnSubTotal = _cursor.getDouble(_cursorIndexOfTenderOnSubTotal);
              final double _tmpTaxAmount;
              _tmpTaxAmount = _cursor.getDouble(_cursorIndexOfTaxAmount);
              final double _tmpTotalToPay;
              _tmpTotalToPay = _cursor.getDouble(_cursorIndexOfTotalToPay);
              final String _tmpCurrency;
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              final String _tmpMetadata;
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
              final ArrayList<ReceiptSaleLine> _tmpSalesLines;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSalesLines);
              // The stored string goes back through the same converter instance that produced it
              // on insert.
              _tmpSalesLines = __receiptSaleLineArrayConverter.toArray(_tmp);
              final ArrayList<ReceiptPayment> _tmpPayments;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPayments);
              _tmpPayments = __receiptPaymentArrayConverter.toArray(_tmp_1);
              final ReceiptStore _tmpStore;
              // The store gets its own all-null check over its eight columns only. For example, a
              // row with receiptId and the amounts set but all store columns NULL yields
              // ReceiptData with a null store.
              if (_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfExternalStoreId) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfGln) && _cursor.isNull(_cursorIndexOfOrganizationNumber) && _cursor.isNull(_cursorIndexOfPosId) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfEmployeeName)) {
                _tmpStore = null;
              } else {
                final String _tmpStoreId;
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                final String _tmpExternalStoreId;
                _tmpExternalStoreId = _cursor.getString(_cursorIndexOfExternalStoreId);
                final String _tmpStoreName;
                _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                final String _tmpGln;
                _tmpGln = _cursor.getString(_cursorIndexOfGln);
                final String _tmpOrganizationNumber;
                _tmpOrganizationNumber = _cursor.getString(_cursorIndexOfOrganizationNumber);
                final String _tmpPosId;
                _tmpPosId = _cursor.getString(_cursorIndexOfPosId);
                final long _tmpEmployeeId;
                _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                final String _tmpEmployeeName;
                _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                // Constructor arguments follow the column order, with employeeId in seventh place
                // as a long.
                _tmpStore = new ReceiptStore(_tmpStoreId,_tmpExternalStoreId,_tmpStoreName,_tmpGln,_tmpOrganizationNumber,_tmpPosId,_tmpEmployeeId,_tmpEmployeeName);
              }
              // The constructor takes the store before the sales lines and payments, an order
              // different from the table's column order. Swapping any of these would mismatch the
              // types.
              _tmpReceipt = new ReceiptData(_tmpReceiptId,_tmpSubTotal,_tmpTransactionDateTime,_tmpRebateOnSubTotal,_tmpTenderOnSubTotal,_tmpTaxAmount,_tmpTotalToPay,_tmpCurrency,_tmpMetadata,_tmpStore,_tmpSalesLines,_tmpPayments);
            }
            _item = new Receipt(_tmpId,_tmpReceipt);
            _result.add(_item);
          }
          // The cursor is closed in finally on every run, including when a column lookup or
          // converter throws; the statement itself stays open for the next rerun.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query statement only when the callable is garbage-collected, so it
      // stays usable for every rerun while the LiveData is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one receipt by id. The argument is bound once, when this method is called, and that
  // value is reused on every rerun.
  @Override
  public LiveData<Receipt> getById(final String receiptId) {
    // Matches on the id column, the same value written to position 1 on insert.
    final String _sql = "SELECT * FROM receipt WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so a null argument always produces
    // a LiveData holding null.
    if (receiptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptId);
    }
    // Reruns on any change to the receipt table, not only on changes to this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipt"}, false, new Callable<Receipt>() {
      @Override
      public Receipt call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
          final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subTotal");
          final int _cursorIndexOfTransactionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDateTime");
          final int _cursorIndexOfRebateOnSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "rebateOnSubTotal");
          final int _cursorIndexOfTenderOnSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tenderOnSubTotal");
          final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "taxAmount");
          final int _cursorIndexOfTotalToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "totalToPay");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfSalesLines = CursorUtil.getColumnIndexOrThrow(_cursor, "salesLines");
          final int _cursorIndexOfPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "payments");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfExternalStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalStoreId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfGln = CursorUtil.getColumnIndexOrThrow(_cursor, "gln");
          final int _cursorIndexOfOrganizationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationNumber");
          final int _cursorIndexOfPosId = CursorUtil.getColumnIndexOrThrow(_cursor, "posId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final Receipt _result;
          // Only the first row is used; if no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ReceiptData _tmpReceipt;
            // An embedded object is read as null only when all of its columns are null.
            if (_cursor.isNull(_cursorIndexOfReceiptId) && _cursor.isNull(_cursorIndexOfSubTotal) && _cursor.isNull(_cursorIndexOfTransactionDateTime) && _cursor.isNull(_cursorIndexOfRebateOnSubTotal) && _cursor.isNull(_cursorIndexOfTenderOnSubTotal) && _cursor.isNull(_cursorIndexOfTaxAmount) && _cursor.isNull(_cursorIndexOfTotalToPay) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMetadata) && _cursor.isNull(_cursorIndexOfSalesLines) && _cursor.isNull(_cursorIndexOfPayments) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfExternalStoreId) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfGln) && _cursor.isNull(_cursorIndexOfOrganizationNumber) && _cursor.isNull(_cursorIndexOfPosId) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfEmployeeName)) {
              _tmpReceipt = null;
            } else {
              final String _tmpReceiptId;
              _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
              final double _tmpSubTotal;
              _tmpSubTotal = _cursor.getDouble(_cursorIndexOfSubTotal);
              final long _tmpTransactionDateTime;
              _tmpTransactionDateTime = _cursor.getLong(_cursorIndexOfTransactionDateTime);
              final double _tmpRebateOnSubTotal;
              _tmpRebateOnSubTotal = _cursor.getDouble(_cursorIndexOfRebateOnSubTotal);
              final double _tmpTenderOnSubTotal;
              _tmpTenderOnSubTotal = _cursor.getDouble(_cursorIndexOfTenderOnSubTotal);
              final double _tmpTaxAmount;
              _tmpTaxAmount = _cursor.getDouble(_cursorIndexOfTaxAmount);
              final double _tmpTotalToPay;
              _tmpTotalToPay = _cursor.getDouble(_cursorIndexOfTotalToPay);
              final String _tmpCurrency;
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              final String _tmpMetadata;
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
              final ArrayList<ReceiptSaleLine> _tmpSalesLines;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSalesLines);
              // Same converter round trip as in getAll for the sales-line and payment strings.
              _tmpSalesLines = __receiptSaleLineArrayConverter.toArray(_tmp);
              final ArrayList<ReceiptPayment> _tmpPayments;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPayments);
              _tmpPayments = __receiptPaymentArrayConverter.toArray(_tmp_1);
              final ReceiptStore _tmpStore;
              if (_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfExternalStoreId) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfGln) && _cursor.isNull(_cursorIndexOfOrganizationNumber) && _cursor.isNull(_cursorIndexOfPosId) && _cursor.isNull(_cursorIndexOfEmployeeId) && _cursor.isNull(_cursorIndexOfEmployeeName)) {
                _tmpStore = null;
              } else {
                final String _tmpStoreId;
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                final String _tmpExternalStoreId;
                _tmpExternalStoreId = _cursor.getString(_cursorIndexOfExternalStoreId);
                final String _tmpStoreName;
                _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                final String _tmpGln;
                _tmpGln = _cursor.getString(_cursorIndexOfGln);
                final String _tmpOrganizationNumber;
                _tmpOrganizationNumber = _cursor.getString(_cursorIndexOfOrganizationNumber);
                final String _tmpPosId;
                _tmpPosId = _cursor.getString(_cursorIndexOfPosId);
                final long _tmpEmployeeId;
                _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                final String _tmpEmployeeName;
                _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                _tmpStore = new ReceiptStore(_tmpStoreId,_tmpExternalStoreId,_tmpStoreName,_tmpGln,_tmpOrganizationNumber,_tmpPosId,_tmpEmployeeId,_tmpEmployeeName);
              }
              // Same constructor order as in getAll, with the store before the two lists.
              _tmpReceipt = new ReceiptData(_tmpReceiptId,_tmpSubTotal,_tmpTransactionDateTime,_tmpRebateOnSubTotal,_tmpTenderOnSubTotal,_tmpTaxAmount,_tmpTotalToPay,_tmpCurrency,_tmpMetadata,_tmpStore,_tmpSalesLines,_tmpPayments);
            }
            _result = new Receipt(_tmpId,_tmpReceipt);
          } else {
            // Once deleteAll clears the table, an active observer of this LiveData receives null
            // on the next rerun.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, whether or not a row was found.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the single-argument statement when the callable is collected; until then, the
        // bound id is kept for every rerun.
        _statement.release();
      }
    });
  }
}
