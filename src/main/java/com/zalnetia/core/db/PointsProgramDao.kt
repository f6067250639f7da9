/*
 * Room access to the point_programs table: queries return LiveData that updates when the table
 * changes, and the whole table can be replaced in one step.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.PointsProgram

@Dao
abstract class PointsProgramDao {

    @Query("SELECT * FROM point_programs")
    abstract fun getAll(): LiveData<List<PointsProgram>>

    @Query("SELECT * FROM point_programs WHERE period LIKE :period")
    abstract fun getAllByPeriod(period: String): LiveData<List<PointsProgram>>

    /**
     * Returns the row with the earliest validFrom; if no row matches, the LiveData holds null.
     */
    @Query("SELECT * FROM point_programs WHERE period LIKE :period ORDER BY validFrom ASC LIMIT 1")
    abstract fun getFirst(period: String): LiveData<PointsProgram>

    @Query("DELETE FROM point_programs")
    abstract fun deleteAll()

    @Insert
    abstract fun saveAll(programs: List<PointsProgram>)

    /**
     * Delete and insert share one transaction, so observers never see an empty table, and an
     * insert failure also undoes the delete.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(pointsProgram: List<PointsProgram>) {
        deleteAll()
        saveAll(pointsProgram)
    }
}
