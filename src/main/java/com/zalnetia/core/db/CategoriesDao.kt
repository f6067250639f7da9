/*
 * Room DAO for the shopcategories table, with a replace-all write, a list upsert, a full delete
 * and two full reads. One read is observed as LiveData and the other is read once as an Rx Single.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
abstract class CategoriesDao {

    /**
     * Room runs this body in one transaction, so deleteAll and saveAll commit or fail as one.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(consents: List<ShopCategoryModel>) {
        deleteAll()
        saveAll(consents)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(category: List<ShopCategoryModel>)

    @Query("DELETE FROM shopcategories")
    abstract fun deleteAll()

    @Query("SELECT * FROM shopcategories")
    abstract fun loadAllCategories(): LiveData<List<ShopCategoryModel>>

    @Query("SELECT * FROM shopcategories")
    abstract fun loadAllCategoriesRx(): Single<List<ShopCategoryModel>>
}
