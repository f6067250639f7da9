/*
 * Implements SectionDao over a Room database for the sections table, which holds a sectionId and a
 * sectionName per row. The constructor builds two reusable write statements: an insert-or-replace
 * adapter for saving lists and a shared DELETE used by deleteAll. deleteAndInsertInTransaction
 * wraps the superclass method in one transaction so its work commits or rolls back as a unit.
 * Reads return LiveData whose query reruns whenever the invalidation tracker reports a change to
 * sections, so observers see the table's current contents after each write.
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

import com.zalnetia.core.db.model.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SectionDao_Impl extends SectionDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<Section> insertionAdapterOfSection;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public SectionDao_Impl(final RoomDatabase _db) {
        this.db = _db;
        // Statement used for saving: a row whose sectionId already exists is replaced rather than
        // raising a constraint error, so saving the same list twice still leaves one row per id.
        this.insertionAdapterOfSection = new EntityInsertionAdapter<Section>(_db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sections` (`sectionId`,`sectionName`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Section value) {
                stmt.bindLong(1, value.getSectionId());
                // A missing name is written as SQL NULL instead of being passed to bindString.
                if (value.getSectionName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSectionName());
                }
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sections";
                return _query;
            }
        };
    }

    @Override
    public void saveAll(final List<Section> sections) {
        // Rejects calls made from inside a suspending Room transaction; the whole list goes in one
        // transaction, so a failure on any element rolls back every element of that call.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            insertionAdapterOfSection.insert(sections);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block after it ends, so it goes back to the pool even when the delete throws.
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
    public void deleteAndInsertInTransaction(final List<Section> sections) {
        // The superclass body runs inside this transaction, so writes it makes through this DAO
        // nest into it and are kept only if it returns without throwing.
        this.db.beginTransaction();
        try {
            super.deleteAndInsertInTransaction(sections);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Section>> getAll() {
        final String _sql = "SELECT * FROM sections";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable reruns on a background thread each time sections is invalidated; false
        // means the query is not wrapped in its own transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"sections"}, false, new Callable<List<Section>>() {
            @Override
            public List<Section> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    // The cursor's row count presizes the list; an empty table yields an empty
                    // list, not null.
                    final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Section _item;
                        final long _tmpSectionId;
                        _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
                        final String _tmpSectionName;
                        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                        _item = new Section(_tmpSectionId,_tmpSectionName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same query object is reused on every rerun, so it is returned to the pool only
            // when this callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<String> loadBySection(final long sectionId) {
        final String _sql = "SELECT sectionName FROM sections WHERE sectionId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once here, so every rerun of this LiveData filters on the same sectionId.
        _statement.bindLong(_argIndex, sectionId);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"sections"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final String _result;
                    // Only the first row is read; if no row has the requested id, say 7, observers
                    // receive null, and a stored NULL name also comes out as null.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
