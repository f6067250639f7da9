package com.zalnetia.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnetia.core.db.model.Group
import io.reactivex.Observable

@Dao
abstract class GroupDao {

    /**
     * REPLACE overwrites the stored group with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveGroup(group: Group)

    /**
     * Re-queries whenever the groups table changes.
     */
    @Query("SELECT * FROM user_groups")
    abstract fun getAll(): Observable<List<Group>>

    @Query("DELETE FROM user_groups")
    abstract fun deleteAll()
}
