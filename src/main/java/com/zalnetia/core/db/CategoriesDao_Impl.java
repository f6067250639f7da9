/*
 * Backs CategoriesDao with Room for the shopcategories table. Writes go through a reusable insert
 * adapter and a shared delete statement, each inside a database transaction that commits only once
 * it is marked successful. Reads come two ways: loadAllCategories gives LiveData that re-runs its
 * query whenever the table changes while observed, and loadAllCategoriesRx gives a Single that
 * queries once per subscription. deleteAndInsertInTransaction runs the superclass's own version
 * inside one transaction so its steps commit or roll back together.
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoriesDao_Impl extends CategoriesDao {
    private final RoomDatabase __db;

    /**
     * Compiled once in the constructor and reused for every saveAll call.
     */
    private final EntityInsertionAdapter<ShopCategoryModel> __insertionAdapterOfShopCategoryModel;

    /**
     * A single compiled DELETE handed out by acquire and given back by release, so calls do not
     * recompile it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CategoriesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShopCategoryModel = new EntityInsertionAdapter<ShopCategoryModel>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, which lets an integer primary key take a
                // generated value; INSERT OR REPLACE deletes any row clashing on a unique key
                // before inserting.
                return "INSERT OR REPLACE INTO `shopcategories` (`id`,`categoryId`,`categoryName`,`categoryNameSpain`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShopCategoryModel value) {
                // Bind positions 1 to 4 follow the column order in the INSERT above.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCategoryId());
                // Nulls are bound explicitly because bindString does not accept null.
                if (value.getCategoryName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategoryName());
                }
                if (value.getCategoryNameSpain() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategoryNameSpain());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM shopcategories";
                return _query;
            }
        };
    }

    @Override
    public void saveAll(final List<ShopCategoryModel> category) {
        // Refuses to run this blocking write from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure partway rolls every row back;
            // an empty list inserts nothing.
            __insertionAdapterOfShopCategoryModel.insert(category);
            // Without this mark, endTransaction rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and returned in finally, so it is
        // released even when the delete throws.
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
    public void deleteAndInsertInTransaction(final List<ShopCategoryModel> consents) {
        // If the superclass method calls saveAll or deleteAll, their transactions nest in this one
        // and commit only when it does.
        __db.beginTransaction();
        try {
            CategoriesDao_Impl.super.deleteAndInsertInTransaction(consents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ShopCategoryModel>> loadAllCategories() {
        final String _sql = "SELECT * FROM shopcategories";
        // Takes a pooled query object with zero bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker re-runs the callable whenever "shopcategories" changes while
        // the LiveData is active; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"shopcategories"}, false, new Callable<List<ShopCategoryModel>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ShopCategoryModel> call() throws Exception {
                // Runs the query without copying the cursor and with no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run and throw if a column is
                    // missing.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfCategoryNameSpain = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNameSpain");
                    // The cursor's row count pre-sizes the list.
                    final List<ShopCategoryModel> _result = new ArrayList<ShopCategoryModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShopCategoryModel _item;
                        _item = new ShopCategoryModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final String _tmpCategoryName;
                        // The name columns may come back null, matching the nullable binds in the
                        // insert adapter.
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        _item.setCategoryName(_tmpCategoryName);
                        final String _tmpCategoryNameSpain;
                        _tmpCategoryNameSpain = _cursor.getString(_cursorIndexOfCategoryNameSpain);
                        _item.setCategoryNameSpain(_tmpCategoryNameSpain);
                        _result.add(_item);
                    }
                    // An empty table yields an empty list, not null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<List<ShopCategoryModel>> loadAllCategoriesRx() {
        final String _sql = "SELECT * FROM shopcategories";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createSingle runs the callable on each subscription and emits its list once, with no
        // further updates when the table changes.
        return RxRoom.createSingle(new Callable<List<ShopCategoryModel>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ShopCategoryModel> call() throws Exception {
                // Same cursor mapping as loadAllCategories, run once per subscription.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfCategoryNameSpain = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNameSpain");
                    final List<ShopCategoryModel> _result = new ArrayList<ShopCategoryModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShopCategoryModel _item;
                        _item = new ShopCategoryModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        _item.setCategoryName(_tmpCategoryName);
                        final String _tmpCategoryNameSpain;
                        _tmpCategoryNameSpain = _cursor.getString(_cursorIndexOfCategoryNameSpain);
                        _item.setCategoryNameSpain(_tmpCategoryNameSpain);
                        _result.add(_item);
                    }
                    // Because a list is always returned, an empty table succeeds with an empty
                    // list instead of failing the Single.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading a column throws.
                    _cursor.close();
                }
            }
        });
    }
}
