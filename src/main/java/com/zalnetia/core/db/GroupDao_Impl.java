/*
 * Implements GroupDao over user_groups with Room's runtime. The constructor builds a reusable
 * insert adapter and a shared delete statement. saveGroup and deleteAll each run in their own
 * transaction. getAll maps every row into a Group and re-runs whenever user_groups changes.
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

import com.zalnetia.core.db.model.Group;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Access to the user_groups table, keyed by the server group id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl extends GroupDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE so saveGroup does not recompile it on each call.
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: id is a text primary key with no row id to generate, so the id
        // is stored exactly as given.
        return "INSERT OR REPLACE INTO `user_groups` (`id`,`description`,`configurable`,`isUserMember`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // A null id binds NULL, which the NOT NULL constraint on user_groups.id rejects. The
        // column has no default, so SQLite aborts the insert instead of replacing a row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        // configurable is a text column, not a flag, and is stored as given.
        if (value.getConfigurable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConfigurable());
        }
        final int _tmp;
        // Stored as 1 or 0; read back with any non-zero value meaning true.
        _tmp = value.isUserMember() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_groups";
        return _query;
      }
    };
  }

  @Override
  public void saveGroup(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One group per call and per transaction, so saving several groups commits each one on its
      // own.
      __insertionAdapterOfGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<Group>> getAll() {
    // Emits the whole table again after every change to user_groups.
    final String _sql = "SELECT * FROM user_groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing user_groups makes every saveGroup or deleteAll trigger a fresh query and emission.
    return RxRoom.createObservable(__db, false, new String[]{"user_groups"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        // The cursor is closed in finally even if a row fails to map.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfConfigurable = CursorUtil.getColumnIndexOrThrow(_cursor, "configurable");
            final int _cursorIndexOfIsUserMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserMember");
          // An empty table gives an empty list.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpConfigurable;
            _tmpConfigurable = _cursor.getString(_cursorIndexOfConfigurable);
            final boolean _tmpIsUserMember;
            final int _tmpIsUserMemberInt;
            _tmpIsUserMemberInt = _cursor.getInt(_cursorIndexOfIsUserMember);
            _tmpIsUserMember = _tmpIsUserMemberInt != 0;
            _item = new Group(_tmpId,_tmpDescription,_tmpConfigurable,_tmpIsUserMember);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when the Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every group; subscribers of getAll then receive an empty list after the tracker's
      // re-query.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the next deleteAll can reuse the compiled statement even after a
      // failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
