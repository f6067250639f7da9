/*
 * Room DAO for the PointsIssue table. It replaces the whole set of rows in one transaction and
 * exposes every row as LiveData that re-emits when the table changes.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.PointsIssue

@Dao
abstract class PointsIssuesDao{

    /**
     * Both steps run in one transaction, so getAll observers see the old rows or the new rows,
     * never an empty table in between.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(pointsIssue: List<PointsIssue>){
        deleteAll()
        saveAll(pointsIssue)
    }

    /**
     * A row whose primary key already exists is replaced, so duplicates in the list keep the last
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(pointsIssue: List<PointsIssue>)

    @Transaction
    @Query("select * from PointsIssue")
    abstract fun getAll(): LiveData<List<PointsIssue>>

    @Query("delete from PointsIssue")
    abstract fun deleteAll()
}
