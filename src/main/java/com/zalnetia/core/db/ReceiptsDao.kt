/*
 * Room DAO for the receipt table: deleteAndInsertInTransaction replaces all receipts with a new
 * list inside one transaction, saveAll replaces rows that conflict, and the reads return LiveData,
 * with getAll giving the newest transactionDateTime first.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalnetia.core.db.model.Receipt

@Dao
abstract class ReceiptsDao {

    @Transaction
    open fun deleteAndInsertInTransaction(receipt: List<Receipt>) {
        deleteAll()
        saveAll(receipt)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(receipt: List<Receipt>)

    @Query("DELETE FROM receipt")
    abstract fun deleteAll()

    @Query("SELECT * FROM receipt ORDER BY receipt.transactionDateTime DESC")
    abstract fun getAll(): LiveData<List<Receipt?>>

    /**
     * Emits null when no receipt has that id.
     */
    @Query("SELECT * FROM receipt WHERE id = :receiptId")
    abstract fun getById(receiptId: String): LiveData<Receipt?>
}
