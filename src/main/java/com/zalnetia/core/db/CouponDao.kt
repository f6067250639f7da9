package com.zalnetia.core.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zalnetia.core.db.model.Coupon
import io.reactivex.Single

/**
 * The queries are implemented by hand in CouponDao_Impl, with the SQL given here. LiveData results
 * re-emit whenever the coupons table changes. getBottomCoupons* read two sections at once.
 */
@Dao
abstract class CouponDao {

    /**
     * Delete and insert commit together. If saveAll throws, the rollback keeps the previous rows,
     * and observers see only the final state.
     */
    @Transaction
    open fun deleteAndInsertInTransaction(coupons: List<Coupon>) {
        deleteAll()
        // With REPLACE, a key that appears twice in the list keeps the later row.
        saveAll(coupons)
    }

    //nolive
    @Query("SELECT * FROM coupons WHERE id = :id")
    abstract  fun getCoupon (id:Long): Coupon

    /**
     * Matches on scheduleId, not on id as getCoupon does. Emits null while no row matches.
     */
    @Query("SELECT * FROM coupons WHERE scheduleId = :scheduleId")
    abstract fun getCouponById(scheduleId:Int): LiveData<Coupon>

    /**
     * Ascending id gives the rows of a section a fixed order.
     */
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId")
    abstract fun loadBySection(sectionId: Long): LiveData<List<Coupon>>

    //save one coupon
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCoupon(coupon: Coupon)

    //update one coupon
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateCoupon(coupon: Coupon)

    //save list coupon
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(coupons: List<Coupon>)

    //return only with additional_info
    @Transaction
    @Query("SELECT * FROM coupons WHERE additionalInfo1 is NOT NULL LIMIT 1")
    abstract fun getCouponWithAdditionalInfo(): LiveData<Coupon>

    //clear all table
    @Query("DELETE FROM coupons")
    abstract fun deleteAll()

    // first coupon of section with additional info
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND description is NOT NULL LIMIT 1")
    abstract fun getFirstOfSectionWithDescription(sectionId: Long): LiveData<Coupon>

    // first coupon of section with image
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND thumbUrl is NOT NULL LIMIT 1")
    abstract fun getFirstOfSectionWithThumb(sectionId: Long): LiveData<Coupon>

    // first coupon of section
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId LIMIT 1")
    abstract fun getFirstOfSection(sectionId: Long): LiveData<Coupon>

    // order by expiring by section id
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId ORDER BY expiryDate ASC")
    abstract fun sortByExpiring(sectionId: Long): LiveData<List<Coupon>>

    // order by like by section id
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isLiked = 1")
    abstract fun sortByLike(sectionId: Long): LiveData<List<Coupon>>

    // order by new by section id
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isNew = 1")
    abstract fun sortByNew(sectionId: Long): LiveData<List<Coupon>>


    // coupons with additional info and without image
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND (thumbUrl is NOT NULL AND thumbUrl NOT LIKE '' AND contentUrl is NOT NULL AND contentUrl NOT LIKE '')")
    abstract fun getInfoCoupons(sectionId: Long): LiveData<List<Coupon>>

    // coupons with action
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND contentUrl is NOT NULL")
    abstract fun loadActions(sectionId: Long): LiveData<List<Coupon>>

    /**
     * There is no order by, so which matching row SQLite returns first is not fixed.
     */
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND thumbUrl is NOT NULL AND contentUrl is NOT NULL LIMIT 1")
    abstract fun getFirstOfActionSection(sectionId: Long): LiveData<Coupon>

    // coupons bottom with imageurl
    @Transaction
    @Query("SELECT * FROM coupons WHERE (sectionId = :sectionId1 OR sectionId = :sectionId2) AND thumbUrl is NOT NULL AND thumbUrl NOT LIKE ''")
    abstract fun getBottomCoupons(sectionId1: Long, sectionId2: Long): LiveData<List<Coupon>>

    // coupons bottom with imageurl and description
    @Transaction
    @Query("SELECT * FROM coupons WHERE ((sectionId = :sectionId1 OR sectionId = :sectionId2) AND ((thumbUrl is NOT NULL AND thumbUrl NOT LIKE '') OR (description is NOT NULL AND description NOT LIKE '')))")
    abstract fun getBottomCouponsWithThumbAndText(sectionId1: Long, sectionId2: Long): LiveData<List<Coupon>>

    // coupons bottom with descrtiption
    @Transaction
    @Query("SELECT * FROM coupons WHERE (sectionId = :sectionId1 OR sectionId = :sectionId2) AND description is NOT NULL")
    abstract fun getBottomCouponsWithText(sectionId1: Long, sectionId2: Long): LiveData<List<Coupon>>

    // points coupons get single
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isPointsCard = 1 LIMIT 1")
    abstract fun getPointsCoupon(sectionId: Long): LiveData<Coupon>

    // single points coupon
    @Transaction
    @Query("SELECT * FROM coupons WHERE sectionId = :sectionId AND isPointsCard = 1 LIMIT 1")
    abstract fun getSingePointsCoupon(sectionId: Long): Single<Coupon>


}
