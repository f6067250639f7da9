/*
 * Declares the reads and writes on the stores table: a delete-then-insert replacement run as one
 * transaction, separate insert and delete, and queries by id, id list, name substring or external
 * id that return LiveData or a plain nullable Store.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Store

/**
 * Stores are looked up by serverId, the id the server and the screens use; loadByExternalId by
 * externalId.
 */
@Dao
abstract class StoresDao {

    @Transaction
    open fun deleteAndInsertInTransaction(stores: List<Store>) {
        deleteAll()
        saveAll(stores)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(stores: List<Store>)

    @Query("DELETE FROM stores")
    abstract fun deleteAll()

    @Query("SELECT * FROM stores")
    abstract fun loadAll(): LiveData<List<Store>>

    @Query("SELECT * FROM stores WHERE serverId IN (:ids)")
    abstract fun getStoresByIds(ids: List<Long>): LiveData<List<Store>>

    /**
     * The query text is wrapped in % on both sides, so any store whose name contains it matches.
     */
    @Query("SELECT * FROM stores WHERE name LIKE '%' || :query || '%'")
    abstract fun loadBySearch(query: String): LiveData<List<Store>>

    @Query("SELECT * FROM stores WHERE serverId = :id LIMIT 1")
    abstract fun loadById(id: Long): LiveData<Store>

    @Query("SELECT * FROM stores WHERE serverId = :id LIMIT 1")
    abstract fun loadStoreById(id: Long): Store?

    @Query("SELECT * FROM stores WHERE externalId = :id LIMIT 1")
    abstract fun loadByExternalId(id: Long): Store?
}
