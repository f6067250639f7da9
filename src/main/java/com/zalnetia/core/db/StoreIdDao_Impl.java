/*
 * Implements StoreIdDao over a Room database for the storeid table, where each row pairs an id
 * with a storeId. The constructor builds an insert-or-replace adapter and a shared DELETE
 * statement; saveAll and deleteAll each run in their own transaction, and
 * deleteAndInsertInTransaction wraps the superclass method so its writes commit together. Two read
 * paths map rows to StoreId objects the same way: loadAll returns LiveData that reruns when the
 * observed table changes, and loadAllRx returns an RxJava Single that runs the query once per
 * subscription.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.StoreId;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoreIdDao_Impl extends StoreIdDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<StoreId> insertionAdapterOfStoreId;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public StoreIdDao_Impl(final RoomDatabase _db) {
        this.db = _db;
        this.insertionAdapterOfStoreId = new EntityInsertionAdapter<StoreId>(_db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so for an entity such as new StoreId(0, 42)
                // SQLite chooses the key when id is an integer primary key, while a nonzero id
                // replaces any existing row with that id.
                return "INSERT OR REPLACE INTO `storeid` (`id`,`storeId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StoreId value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getStoreId());
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM storeid";
                return _query;
            }
        };
    }

    @Override
    public void saveAll(final StoreId storeId) {
        // Rejects calls from inside a suspending Room transaction, then inserts the single entity
        // in its own transaction so a failed insert leaves the table unchanged.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            insertionAdapterOfStoreId.insert(storeId);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block after it ends, so the
        // shared statement returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteAndInsertInTransaction(final StoreId storeId) {
        // The superclass body runs inside this transaction, so writes it makes through this DAO
        // nest into it and are kept only if it returns without throwing.
        this.db.beginTransaction();
        try {
            super.deleteAndInsertInTransaction(storeId);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<StoreId>> loadAll() {
        final String _sql = "SELECT * FROM storeId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the table named storeId; a write to it through Room reruns the callable on a
        // background thread and delivers the new list to observers.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"storeId"}, false, new Callable<List<StoreId>>() {
            @Override
            public List<StoreId> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    // The cursor's row count presizes the list; an empty table gives an empty list
                    // rather than null.
                    final List<StoreId> _result = new ArrayList<StoreId>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final StoreId _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpStoreId;
                        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                        _item = new StoreId(_tmpId,_tmpStoreId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object is reused on every rerun, so it is handed back to the pool only
            // when this callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<StoreId>> loadAllRx() {
        final String _sql = "SELECT * FROM storeId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike loadAll, this callable is not tied to table invalidation: each subscriber
        // receives one snapshot, and later writes are not pushed to it.
        return RxRoom.createSingle(new Callable<List<StoreId>>() {
            @Override
            public List<StoreId> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final List<StoreId> _result = new ArrayList<StoreId>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final StoreId _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpStoreId;
                        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                        _item = new StoreId(_tmpId,_tmpStoreId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query stays held until this callable is collected, so repeated
            // subscriptions reuse the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
