/*
 * Room DAO for the sections table: deleteAndInsertInTransaction clears the table and saves a new
 * list in one transaction, and the reads return LiveData of all sections or of one section's name.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Section

@Dao
abstract class SectionDao {

    @Transaction
    open fun deleteAndInsertInTransaction(sections: List<Section>) {
        deleteAll()
        saveAll(sections)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(sections: List<Section>)

    @Query("DELETE FROM sections")
    abstract fun deleteAll()

    @Query("SELECT * FROM sections")
    abstract fun getAll(): LiveData<List<Section>>

    /**
     * Reads only the name column and emits null when no section has that id.
     */
    @Query("SELECT sectionName FROM sections WHERE sectionId = :sectionId")
    abstract fun loadBySection(sectionId: Long): LiveData<String>
}
