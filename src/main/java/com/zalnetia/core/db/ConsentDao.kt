package com.zalnetia.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Consent
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class ConsentDao {

    /**
     * Delete and insert commit together, so readers see either the old consents or the new ones.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(consents: List<Consent>) {
        deleteAll()
        saveAll(consents)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(consents: List<Consent>)

    /**
     * Re-queries whenever the consents table changes.
     */
    @Query("SELECT * FROM users_consents")
    abstract fun loadAll(): Observable<List<Consent>>

    @Query("SELECT * FROM users_consents")
    abstract fun getAll(): Single<List<Consent>>

    @Query("DELETE FROM users_consents")
    abstract fun deleteAll()
}
