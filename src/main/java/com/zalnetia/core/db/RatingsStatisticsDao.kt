/*
 * Room DAO for the ratings_statistics table: deleteAndInsertInTransaction swaps the whole table
 * for a new list inside one transaction by calling deleteAll then saveAll, and the read queries
 * return LiveData that refreshes when the table changes.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.RatingsStatistics

@Dao
abstract class RatingsStatisticsDao {

    @Transaction
    open fun deleteAndInsertInTransaction(ratings: List<RatingsStatistics>) {
        deleteAll()
        saveAll(ratings)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(ratings: List<RatingsStatistics>)

    @Query("DELETE FROM ratings_statistics")
    abstract fun deleteAll()

    @Query("SELECT * FROM ratings_statistics")
    abstract fun loadAll(): LiveData<List<RatingsStatistics>>

    @Query("SELECT * FROM ratings_statistics WHERE storeId = :storeId")
    abstract fun loadById(storeId: Long): LiveData<RatingsStatistics>

    /**
     * The query is wrapped in % on both sides, so any store name containing it matches; % or _
     * inside the query also act as wildcards.
     */
    @Query("SELECT * FROM ratings_statistics WHERE storeName LIKE '%' || :query || '%'")
    abstract fun loadBySearch(query: String): LiveData<List<RatingsStatistics>>
}
