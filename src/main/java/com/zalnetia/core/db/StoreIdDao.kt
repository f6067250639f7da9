/*
 * Replaces the storeid table's rows with one StoreId by deleting and then inserting inside a
 * single transaction, and reads every row back either as observable LiveData or as a one-shot Rx
 * Single.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.StoreId
import io.reactivex.Single

@Dao
abstract class StoreIdDao {

    @Transaction
    open fun deleteAndInsertInTransaction(storeId: StoreId) {
        deleteAll()
        saveAll(storeId)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(storeId: StoreId)

    @Query("DELETE FROM storeid")
    abstract fun deleteAll()

    /**
     * SQLite matches table names without regard to case, so storeId here names the same table as
     * storeid in deleteAll.
     */
    @Query("SELECT * FROM storeId")
    abstract fun loadAll(): LiveData<List<StoreId>>

    @Query("SELECT * FROM storeId")
    abstract fun loadAllRx(): Single<List<StoreId>>
}
