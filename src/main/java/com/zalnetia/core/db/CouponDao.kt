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
 * Room generates the abstract queries. LiveData results re-emit whenever the Coupon table changes.
 * "limit :limit, 2" means offset then count: getBottomCoupons(id, 4) returns the fifth and sixth
 * matching rows by id. In sortByExpiring, datetime() turns values it cannot parse into NULL, which
 * sorts last under desc.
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
    @Query("select * from Coupon where index_id = :id")
    abstract  fun getCoupon (id:Long): Coupon

    /**
     * Matches on id, not on index_id as getCoupon does. Emits null while no row matches.
     */
    @Query("select * from Coupon where id = :id")
    abstract fun getCouponById(id:Int): LiveData<Coupon>

    /**
     * Ascending id gives the rows of a section a fixed order.
     */
    @Query("select * from Coupon where sectionId = :sectionId order by id asc")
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
    @Query("select * from Coupon where additionalInfo != '' order by id asc limit 1")
    abstract fun getCouponWithAdditionalInfo(): LiveData<Coupon>

    //clear all table
    @Query("DELETE FROM Coupon")
    abstract fun deleteAll()

    // first coupon of section with additional info
    @Transaction
    @Query("select * from Coupon where additionalInfo is not null and additionalInfo is not '' and sectionId = :sectionId limit 1") 
    abstract fun getFirstOfSectionWithDescription(sectionId: Long): LiveData<Coupon>

    // first coupon of section with image
    @Transaction
    @Query("select * from Coupon where imageUrl is not null and imageUrl is not '' and sectionId = :sectionId limit 1")
    abstract fun getFirstOfSectionWithThumb(sectionId: Long): LiveData<Coupon>

    // first coupon of section
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId limit 1")
    abstract fun getFirstOfSection(sectionId: Long): LiveData<Coupon>

    // order by expiring by section id
    @Transaction
    @Query("select * from Coupon where sectionId =:sectionId order by datetime(exprFrom) desc")
    abstract fun sortByExpiring(sectionId: Long): LiveData<List<Coupon>>

    // order by like by section id
    @Transaction
    @Query("select * from Coupon where sectionId =:sectionId order by isFavorite DESC")
    abstract fun sortByLike(sectionId: Long): LiveData<List<Coupon>>

    // order by new by section id
    @Transaction
    @Query("select * from Coupon where sectionId =:sectionId order by id DESC")
    abstract fun sortByNew(sectionId: Long): LiveData<List<Coupon>>


    // coupons with additional info and without image
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId and additionalInfo is not null and additionalInfo is not '' and imageUrl is null order by id asc")
    abstract fun getInfoCoupons(sectionId: Long): LiveData<List<Coupon>>

    // coupons with action
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId and menuActions is not null and menuActions is not '' order by id asc")
    abstract fun loadActions(sectionId: Long): LiveData<List<Coupon>>

    /**
     * There is no order by, so which matching row SQLite returns first is not fixed.
     */
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId and menuActions is not null and menuActions is not '' limit 1")
    abstract fun getFirstOfActionSection(sectionId: Long): LiveData<Coupon>

    // coupons bottom with imageurl
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId and imageUrl is not null and imageUrl is not '' order by id asc limit :limit, 2")
    abstract fun getBottomCoupons(sectionId: Long, limit: Long): LiveData<List<Coupon>>

    // coupons bottom with imageurl and description
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId and additionalInfo is not null and additionalInfo is not null and imageUrl is not '' order by id asc limit :limit, 2")
    abstract fun getBottomCouponsWithThumbAndText(sectionId: Long, limit: Long): LiveData<List<Coupon>>

    // coupons bottom with descrtiption
    @Transaction
    @Query("select * from Coupon where sectionId = :sectionId and additionalInfo is not null and additionalInfo is not 'null' and imageUrl is null order by id asc limit :limit, 2")
    abstract fun getBottomCouponsWithText(sectionId: Long, limit: Long): LiveData<List<Coupon>>

    // points coupons get single
    @Transaction
    @Query("select * from Coupon where sectionId =:sectionId and couponType ='points' order by id desc")
    abstract fun getPointsCoupon(sectionId: Long): LiveData<Coupon>

    // single points coupon
    @Transaction
    @Query("select * from Coupon where sectionId =:sectionId")
    abstract fun getSingePointsCoupon(sectionId: Long): Single<Coupon>


}
