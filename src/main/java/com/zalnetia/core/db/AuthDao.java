package com.zalnetia.core.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zalnetia.core.db.model.User;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Queries read the users table; the "current user" ones only the authorized row, first row only.
 * On an empty table the Single methods fail, the Maybe ones complete empty, and the plain and
 * LiveData ones give null.
 */
@Dao
public abstract class AuthDao {

    @Query("DELETE FROM users")
    public abstract void deleteAll();

    @Query("DELETE FROM users")
    public abstract Single<Integer> deleteUsers();

    @Query("SELECT * FROM users WHERE userId = :userId LIMIT 1")
    public abstract Single<User> getSingleByUserId(String userId);

    /**
     * Blocking call. Room rejects it on the main thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM users WHERE userId = :userId LIMIT 1")
    public abstract User getByUserId(String userId);

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    public abstract LiveData<User> getLiveCurrentUser();

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    public abstract User getCurrentUserById();

    /**
     * Re-queries whenever the user table changes.
     */
    @Query("SELECT * FROM users LIMIT 1")
    public abstract Observable<User> user();

    @Query("SELECT * FROM users LIMIT 1")
    public abstract Single<User> getUser();

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    public abstract Single<User> getCurrentUser();

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    public abstract Observable<User> currentUser();

    @Query("SELECT * FROM users WHERE authorized = 1 LIMIT 1")
    public abstract Maybe<User> checkCurrentUser();

    @Query("SELECT * FROM users LIMIT 1")
    public abstract Maybe<User> currentUnauthorizedUser();

    /**
     * REPLACE deletes any row with the same primary key and inserts this one in its place.
     */
    @Insert(onConflict = REPLACE)
    public abstract void saveUser(User item);

    @Update
    public abstract void updateUser(User user);
}
