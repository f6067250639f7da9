/*
 * Declares the reads and writes on the shopoffers table: a bulk insert that replaces on conflict,
 * a delete of every row, and full-table or single-offer queries, each offered both as LiveData and
 * as an Rx Single.
 */
package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnetia.core.db.model.ShopOfferModel
import io.reactivex.Single

@Dao
abstract class StoreOffersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(offers: List<ShopOfferModel>)

    @Query("SELECT * FROM shopoffers")
    abstract fun loadAllOffers(): LiveData<List<ShopOfferModel>>

    @Query("SELECT * FROM shopoffers")
    abstract fun loadAllOffersRx(): Single<List<ShopOfferModel>>

    /**
     * The orderId argument is compared with the shopOfferId column, and LIMIT 1 keeps only the
     * first matching row.
     */
    @Query("SELECT * FROM shopoffers WHERE shopOfferId = :orderId LIMIT 1")
    abstract fun loadShopOfferByOrderId(orderId: Int): LiveData<ShopOfferModel>

    @Query("SELECT * FROM shopoffers WHERE shopOfferId = :orderId LIMIT 1")
    abstract fun loadShopOfferByOrderIdRx(orderId: Int): Single<ShopOfferModel>

    @Query("DELETE FROM shopoffers")
    abstract fun deleteAll()
}
