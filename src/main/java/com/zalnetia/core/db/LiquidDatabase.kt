/*
 * Room database that holds the app's coupons, receipts, points, stores, shop offers, categories
 * and user data, exposes a DAO for each area and lists the converters that store list columns as
 * JSON text. The companion builds one shared instance lazily. initialize must supply a Context
 * before the first getDatabase call. clearData empties the tables through their DAOs.
 */
package com.zalnetia.core.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zalnetia.core.db.model.*

@Database(
    version = 16,
    exportSchema = true,
    entities = [
        Coupon::class,
        Group::class,
        Section::class,
        Receipt::class,
        StoreId::class,
        User::class,
        Consent::class,
        PointsProgram::class,
        RatingsStatistics::class,
        PointsIssue::class,
        ShopOfferModel::class,
        Store::class,
		ShopCategoryModel::class
    ]
)
/**
 * Each converter maps one list type to JSON text, so entity fields of those types fit in a single
 * column.
 */
@TypeConverters(
    ReceiptSaleLineArrayConverter::class,
    ReceiptPaymentArrayConverter::class,
    PlateNumberArrayConverter::class,
    CouponTagsArrayConverter::class,
    PaymentMethodArrayConverter::class,
    LongArrayConverter::class,
    ExternalIdentifierArrayConverter::class,
)
/**
 * The companion keeps a static Context, but initialize stores only the application context.
 */
@SuppressLint("StaticFieldLeak")
abstract class LiquidDatabase : RoomDatabase() {
    abstract fun couponDao(): CouponDao
    abstract fun groupDao(): GroupDao
    abstract fun sectionDao(): SectionDao
    abstract fun receiptsDao(): ReceiptsDao
    abstract fun storeIdDao(): StoreIdDao
    abstract fun authDao(): AuthDao
    abstract fun consentDao(): ConsentDao
    abstract fun pointsProgramDao(): PointsProgramDao
    abstract fun ratingsStatisticsDao(): RatingsStatisticsDao
    abstract fun pointsIssuesDao(): PointsIssuesDao
    abstract fun shopOffersDao(): StoreOffersDao
    abstract fun storeDao(): StoresDao
	abstract fun shopCategoriesDao(): CategoriesDao

    // Room by default rejects queries on the main thread, and the builder below does not allow
    // them, so call this from a background thread. Each delete runs as its own statement.
    fun clearData() {
        couponDao().deleteAll()
        groupDao().deleteAll()
        consentDao().deleteAll()
        authDao().deleteAll()
        sectionDao().deleteAll()
        ratingsStatisticsDao().deleteAll()
        pointsProgramDao().deleteAll()
        receiptsDao().deleteAll()
        pointsIssuesDao().deleteAll()
		shopCategoriesDao().deleteAll()
        shopOffersDao().deleteAll()
        storeDao().deleteAll()
        storeIdDao().deleteAll()
    }

    companion object {
        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException
         * inside getDatabase.
         */
        private lateinit var context: Context

        fun initialize(context: Context) {
            // Storing the application context keeps an Activity passed in here from being held by
            // the static field.
            Companion.context = context.applicationContext
        }

        /**
         * Name of the database file that Room creates in the app's storage.
         */
        private const val DATABASE_NAME: String = "LiquidDatabase"

        // For Singleton instantiation
        @Volatile
        var instance: LiquidDatabase? = null

        fun getDatabase(): LiquidDatabase {
            return instance ?: synchronized(this) {
                return instance ?: Room.databaseBuilder(
                    context,
                    LiquidDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
        }
    }
}
