/*
 * Opens the app's single SQLite file through Room. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and opens the 13 tables. createInvalidationTracker lists the same
 * 13 tables for change observation, and clearAllTables empties them in one transaction. The
 * identity hash written into room_master_table at creation is the one RoomOpenHelper compares on
 * each open, so the table SQL and that hash must change together. All DAOs receive this instance,
 * so they share its connection, transactions and tracker.
 */
package com.zalnetia.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database class Room.databaseBuilder loads by name (LiquidDatabase + "_Impl"): the schema of
 * version 16, the invalidation tracker over every table and one lazily made instance of each DAO.
 * There are no migrations; LiquidDatabase falls back to dropping and recreating all tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiquidDatabase_Impl extends LiquidDatabase {
  // volatile lets the unlocked null check in each getter see a DAO that another thread has fully
  // built. All 13 DAO fields follow this pattern.
  private volatile CouponDao _couponDao;

  private volatile GroupDao _groupDao;

  private volatile SectionDao _sectionDao;

  private volatile ReceiptsDao _receiptsDao;

  private volatile StoreIdDao _storeIdDao;

  private volatile AuthDao _authDao;

  private volatile ConsentDao _consentDao;

  private volatile PointsProgramDao _pointsProgramDao;

  private volatile RatingsStatisticsDao _ratingsStatisticsDao;

  private volatile PointsIssuesDao _pointsIssuesDao;

  private volatile StoreOffersDao _shopOffersDao;

  private volatile StoresDao _storeDao;

  private volatile CategoriesDao _shopCategoriesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 16 is the schema version. When the file on disk holds another version, RoomOpenHelper looks
    // for a migration and may otherwise take the destructive path through dropAllTables and
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so rerunning on a file that already has a table
        // leaves that table and its rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coupons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `sectionName` TEXT, `scheduleId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `topImageUrl` TEXT, `topText` TEXT, `thumbUrl` TEXT, `contentUrl` TEXT, `backgroundColor` TEXT, `type` TEXT, `description` TEXT, `expiryDate` INTEGER, `issueDate` TEXT, `activated` INTEGER, `isPointsCard` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `dislikes` INTEGER NOT NULL, `barcodeNumber` TEXT, `barcodeUrl` TEXT, `bottomText` TEXT, `backUrl` TEXT, `ratingsCategory` TEXT, `shareType` TEXT, `isSubscription` INTEGER, `tagsData` TEXT, `availableStamps` INTEGER, `additionalInfo1` TEXT, `additionalInfo2` TEXT, `additionalInfo3` TEXT, `subText` TEXT, `descriptionMarkup` TEXT, `giftCardBalance` REAL NOT NULL, `isLiked` INTEGER)");
        // user_groups is keyed by a text id with no AUTOINCREMENT, unlike most tables here, where
        // SQLite assigns the INTEGER ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_groups` (`id` TEXT NOT NULL, `description` TEXT, `configurable` TEXT, `isUserMember` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`sectionId` INTEGER NOT NULL, `sectionName` TEXT, PRIMARY KEY(`sectionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipt` (`id` TEXT NOT NULL, `receiptId` TEXT, `subTotal` REAL, `transactionDateTime` INTEGER, `rebateOnSubTotal` REAL, `tenderOnSubTotal` REAL, `taxAmount` REAL, `totalToPay` REAL, `currency` TEXT, `metadata` TEXT, `salesLines` TEXT, `payments` TEXT, `storeId` TEXT, `externalStoreId` TEXT, `storeName` TEXT, `gln` TEXT, `organizationNumber` TEXT, `posId` TEXT, `employeeId` INTEGER, `employeeName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `storeid` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storeId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `authorized` INTEGER NOT NULL, `phoneNumber` TEXT, `birthday` INTEGER NOT NULL, `deviceId` TEXT, `firstEmail` TEXT, `name` TEXT, `surname` TEXT, `emails` TEXT, `address` TEXT, `city` TEXT, `gender` TEXT, `culture` TEXT, `userMyPage` TEXT, `selectedPreferredStores` TEXT, `paymentMethods` TEXT, `externalIdentifiers` TEXT, `plateId` INTEGER, `plateNumber` TEXT, `title` TEXT)");
        // users_consents holds the 16 columns ConsentDao_Impl binds and reads. That DAO looks
        // columns up by name, so renaming one here makes its reads throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users_consents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `state` TEXT, `mandatory` INTEGER NOT NULL, `currentVersionId` INTEGER NOT NULL, `currentVersionTitle` TEXT, `lastApprovedId` INTEGER, `default_state` INTEGER NOT NULL, `description` TEXT, `title` TEXT, `consentId` INTEGER NOT NULL, `minimum_age` INTEGER NOT NULL, `minimum_age_text` TEXT, `privacy_policy` TEXT, `data_controller` TEXT, `version` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `point_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `period` TEXT, `pointsBalance` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `earnedPoints` INTEGER NOT NULL, `usedPoints` INTEGER NOT NULL, `expiredPoints` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ratings_statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storeId` INTEGER NOT NULL, `storeName` TEXT, `av2MonthRating` REAL NOT NULL, `tot2MonthRatings` INTEGER NOT NULL, `avRating` REAL NOT NULL, `totRatings` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PointsIssue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER, `pointsChange` REAL NOT NULL, `bonusPoints` REAL NOT NULL, `expirationDate` INTEGER, `description` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shopoffers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `categoryId` INTEGER NOT NULL, `shopOfferId` INTEGER NOT NULL, `retailPrice` REAL NOT NULL, `personalPrice` REAL NOT NULL, `paymentProviderId` TEXT, `url` TEXT, `description` TEXT, `productDescription` TEXT, `hasAvailablePromoCode` TEXT, `offerInstanceId` TEXT, `purchaseConfirmationMessage` TEXT, `thumbUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `externalId` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `address` TEXT, `phone` TEXT, `latitude` REAL, `longitude` REAL, `currentState` TEXT, `openingHours` TEXT, `note` TEXT, `metadata` TEXT, `logo` TEXT, `zip` TEXT, `city` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shopcategories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `categoryNameSpain` TEXT)");
        // Room's bookkeeping table. The hash row inserted next is compared on each open with the
        // hash passed to RoomOpenHelper, and a mismatch stops the open with an exception.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f1c2b7e9a3d5c6b8e0f1a2b3c4d5e6f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same 13 tables that createAllTables makes; IF EXISTS keeps this from failing
        // on a partly created file.
        _db.execSQL("DROP TABLE IF EXISTS `coupons`");
        _db.execSQL("DROP TABLE IF EXISTS `user_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `sections`");
        _db.execSQL("DROP TABLE IF EXISTS `receipt`");
        _db.execSQL("DROP TABLE IF EXISTS `storeid`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `users_consents`");
        _db.execSQL("DROP TABLE IF EXISTS `point_programs`");
        _db.execSQL("DROP TABLE IF EXISTS `ratings_statistics`");
        _db.execSQL("DROP TABLE IF EXISTS `PointsIssue`");
        _db.execSQL("DROP TABLE IF EXISTS `shopoffers`");
        _db.execSQL("DROP TABLE IF EXISTS `stores`");
        _db.execSQL("DROP TABLE IF EXISTS `shopcategories`");
        // Callbacks learn of the data loss only after all tables are gone; mCallbacks is null when
        // none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection, then starts change tracking on it before any callback's
        // onOpen runs, so observers set up from a callback already see tracked tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Empty: no work runs before or after a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only reached on a migration, and this database has none: a version change drops and
        // recreates the tables instead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f1c2b7e9a3d5c6b8e0f1a2b3c4d5e6f", "4f1c2b7e9a3d5c6b8e0f1a2b3c4d5e6f");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the real helper: framework SQLite unless the
    // builder set another factory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only name tables in this list; the DAOs' RxRoom observables pass
    // users_consents and user_groups, both listed. The tracker matches names without regard to
    // case.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "coupons","user_groups","sections","receipt","storeid","users","users_consents","point_programs","ratings_statistics","PointsIssue","shopoffers","stores","shopcategories");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting every table and vacuuming block the caller.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 13 deletes commit together, so no reader sees some tables emptied and others still
      // full.
      super.beginTransaction();
      // DELETE leaves each AUTOINCREMENT counter in place, so ids of new rows continue above the
      // old maximum.
      _db.execSQL("DELETE FROM `coupons`");
      _db.execSQL("DELETE FROM `user_groups`");
      _db.execSQL("DELETE FROM `sections`");
      _db.execSQL("DELETE FROM `receipt`");
      _db.execSQL("DELETE FROM `storeid`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `users_consents`");
      _db.execSQL("DELETE FROM `point_programs`");
      _db.execSQL("DELETE FROM `ratings_statistics`");
      _db.execSQL("DELETE FROM `PointsIssue`");
      _db.execSQL("DELETE FROM `shopoffers`");
      _db.execSQL("DELETE FROM `stores`");
      _db.execSQL("DELETE FROM `shopcategories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the committed deletes into the main file before VACUUM
      // rebuilds it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, endTransaction leaves that transaction open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CouponDao couponDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and only the
    // first callers synchronize. The second null check inside the lock keeps two threads from both
    // building a DAO. Every getter below repeats this.
    if (_couponDao != null) {
      return _couponDao;
    } else {
      synchronized(this) {
        if(_couponDao == null) {
          // Each DAO receives this database, so its transactions and observers run here.
          _couponDao = new CouponDao_Impl(this);
        }
        return _couponDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  @Override
  public ReceiptsDao receiptsDao() {
    if (_receiptsDao != null) {
      return _receiptsDao;
    } else {
      synchronized(this) {
        if(_receiptsDao == null) {
          _receiptsDao = new ReceiptsDao_Impl(this);
        }
        return _receiptsDao;
      }
    }
  }

  @Override
  public StoreIdDao storeIdDao() {
    if (_storeIdDao != null) {
      return _storeIdDao;
    } else {
      synchronized(this) {
        if(_storeIdDao == null) {
          _storeIdDao = new StoreIdDao_Impl(this);
        }
        return _storeIdDao;
      }
    }
  }

  @Override
  public AuthDao authDao() {
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  public ConsentDao consentDao() {
    if (_consentDao != null) {
      return _consentDao;
    } else {
      synchronized(this) {
        if(_consentDao == null) {
          // The ConsentDao handed out is ConsentDao_Impl, whose deleteAndInsertInTransaction wraps
          // the superclass body in a transaction.
          _consentDao = new ConsentDao_Impl(this);
        }
        return _consentDao;
      }
    }
  }

  @Override
  public PointsProgramDao pointsProgramDao() {
    if (_pointsProgramDao != null) {
      return _pointsProgramDao;
    } else {
      synchronized(this) {
        if(_pointsProgramDao == null) {
          _pointsProgramDao = new PointsProgramDao_Impl(this);
        }
        return _pointsProgramDao;
      }
    }
  }

  @Override
  public RatingsStatisticsDao ratingsStatisticsDao() {
    if (_ratingsStatisticsDao != null) {
      return _ratingsStatisticsDao;
    } else {
      synchronized(this) {
        if(_ratingsStatisticsDao == null) {
          _ratingsStatisticsDao = new RatingsStatisticsDao_Impl(this);
        }
        return _ratingsStatisticsDao;
      }
    }
  }

  @Override
  public PointsIssuesDao pointsIssuesDao() {
    if (_pointsIssuesDao != null) {
      return _pointsIssuesDao;
    } else {
      synchronized(this) {
        if(_pointsIssuesDao == null) {
          _pointsIssuesDao = new PointsIssuesDao_Impl(this);
        }
        return _pointsIssuesDao;
      }
    }
  }

  @Override
  public StoreOffersDao shopOffersDao() {
    if (_shopOffersDao != null) {
      return _shopOffersDao;
    } else {
      synchronized(this) {
        if(_shopOffersDao == null) {
          // shopOffersDao hands out a StoreOffersDao_Impl kept in _shopOffersDao; the names
          // differ, but there is one instance per database.
          _shopOffersDao = new StoreOffersDao_Impl(this);
        }
        return _shopOffersDao;
      }
    }
  }

  @Override
  public StoresDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoresDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  @Override
  public CategoriesDao shopCategoriesDao() {
    if (_shopCategoriesDao != null) {
      return _shopCategoriesDao;
    } else {
      synchronized(this) {
        if(_shopCategoriesDao == null) {
          // CategoriesDao_Impl serves the shopcategories table declared in createAllTables.
          _shopCategoriesDao = new CategoriesDao_Impl(this);
        }
        return _shopCategoriesDao;
      }
    }
  }
}
