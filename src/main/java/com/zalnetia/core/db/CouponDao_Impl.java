package com.zalnetia.core.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.Coupon;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponDao_Impl extends CouponDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Coupon> __insertionAdapterOfCoupon;

  private final CouponTagsArrayConverter __couponTagsArrayConverter = new CouponTagsArrayConverter(
      );

  private final EntityDeletionOrUpdateAdapter<Coupon> __updateAdapterOfCoupon;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoupon = new EntityInsertionAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so SQLite chooses a new row id for an
        // integer primary key; any other id replaces the existing row with that id. The column
        // list and the bind indexes below must stay in step, one placeholder per column.
        return "INSERT OR REPLACE INTO `coupons` (`id`,`sectionId`,`sectionName`,`scheduleId`,`contentId`,`topImageUrl`,`topText`,`thumbUrl`,`contentUrl`,`backgroundColor`,`type`,`description`,`expiryDate`,`issueDate`,`activated`,`isPointsCard`,`featured`,`isNew`,`likes`,`dislikes`,`barcodeNumber`,`barcodeUrl`,`bottomText`,`backUrl`,`ratingsCategory`,`shareType`,`isSubscription`,`tagsData`,`availableStamps`,`additionalInfo1`,`additionalInfo2`,`additionalInfo3`,`subText`,`descriptionMarkup`,`giftCardBalance`,`isLiked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        // Indexes are 1-based and follow the column order in createQuery; inserting or moving a
        // column shifts every index after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSectionId());
        if (value.getSectionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionName());
        }
        stmt.bindLong(4, value.getScheduleId());
        stmt.bindLong(5, value.getContentId());
        if (value.getTopImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopImageUrl());
        }
        if (value.getTopText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopText());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundColor());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getExpiryDate());
        }
        if (value.getIssueDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIssueDate());
        }
        // The nullable Boolean is stored as NULL, 1 or 0, so a read-back can tell "unknown" apart
        // from false.
        final Integer _tmp;
        if (value.getActivated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActivated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // Primitive booleans can't be null and are always stored as 1 or 0.
        final int _tmp_1;
        _tmp_1 = value.isPointsCard() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getLikes());
        stmt.bindLong(20, value.getDislikes());
        if (value.getBarcodeNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBarcodeNumber());
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBarcodeUrl());
        }
        if (value.getBottomText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBottomText());
        }
        if (value.getBackUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBackUrl());
        }
        if (value.getRatingsCategory() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRatingsCategory());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShareType());
        }
        final Integer _tmp_4;
        if (value.isSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_4);
        }
        // Tags are stored as a single string made by the shared converter; if it returns null, the
        // column is NULL.
        final String _tmp_5;
        _tmp_5 = __couponTagsArrayConverter.fromArray(value.getTagsData());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
        if (value.getAvailableStamps() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getAvailableStamps());
        }
        if (value.getAdditionalInfo1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAdditionalInfo1());
        }
        if (value.getAdditionalInfo2() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAdditionalInfo2());
        }
        if (value.getAdditionalInfo3() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAdditionalInfo3());
        }
        if (value.getSubText() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSubText());
        }
        if (value.getDescriptionMarkup() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDescriptionMarkup());
        }
        // The balance is a primitive double, so this column is never bound as NULL.
        stmt.bindDouble(35, value.getGiftCardBalance());
        final Integer _tmp_6;
        if (value.isLiked() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_6);
        }
      }
    };
    this.__updateAdapterOfCoupon = new EntityDeletionOrUpdateAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound both to SET and to WHERE, so the row keeps its key. If no row has
        // that id, nothing changes. OR ABORT makes a constraint failure undo this statement only.
        return "UPDATE OR ABORT `coupons` SET `id` = ?,`sectionId` = ?,`sectionName` = ?,`scheduleId` = ?,`contentId` = ?,`topImageUrl` = ?,`topText` = ?,`thumbUrl` = ?,`contentUrl` = ?,`backgroundColor` = ?,`type` = ?,`description` = ?,`expiryDate` = ?,`issueDate` = ?,`activated` = ?,`isPointsCard` = ?,`featured` = ?,`isNew` = ?,`likes` = ?,`dislikes` = ?,`barcodeNumber` = ?,`barcodeUrl` = ?,`bottomText` = ?,`backUrl` = ?,`ratingsCategory` = ?,`shareType` = ?,`isSubscription` = ?,`tagsData` = ?,`availableStamps` = ?,`additionalInfo1` = ?,`additionalInfo2` = ?,`additionalInfo3` = ?,`subText` = ?,`descriptionMarkup` = ?,`giftCardBalance` = ?,`isLiked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        // Indexes 1 to 36 mirror the insert binding exactly; keep the two binders in sync when the
        // entity changes.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSectionId());
        if (value.getSectionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionName());
        }
        stmt.bindLong(4, value.getScheduleId());
        stmt.bindLong(5, value.getContentId());
        if (value.getTopImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopImageUrl());
        }
        if (value.getTopText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopText());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundColor());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getExpiryDate());
        }
        if (value.getIssueDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIssueDate());
        }
        final Integer _tmp;
        if (value.getActivated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActivated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isPointsCard() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getLikes());
        stmt.bindLong(20, value.getDislikes());
        if (value.getBarcodeNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBarcodeNumber());
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBarcodeUrl());
        }
        if (value.getBottomText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBottomText());
        }
        if (value.getBackUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBackUrl());
        }
        if (value.getRatingsCategory() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRatingsCategory());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShareType());
        }
        final Integer _tmp_4;
        if (value.isSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __couponTagsArrayConverter.fromArray(value.getTagsData());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
        if (value.getAvailableStamps() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getAvailableStamps());
        }
        if (value.getAdditionalInfo1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAdditionalInfo1());
        }
        if (value.getAdditionalInfo2() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAdditionalInfo2());
        }
        if (value.getAdditionalInfo3() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAdditionalInfo3());
        }
        if (value.getSubText() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSubText());
        }
        if (value.getDescriptionMarkup() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDescriptionMarkup());
        }
        stmt.bindDouble(35, value.getGiftCardBalance());
        final Integer _tmp_6;
        if (value.isLiked() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_6);
        }
        // The 37th parameter is the WHERE id; it has to be bound last because it is the last
        // placeholder.
        stmt.bindLong(37, value.getId());
      }
    };
    // A shared statement is compiled once and reused between acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coupons";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room rejects this blocking call while a coroutine-based transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and always released in finally, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count is ignored; deleting from an empty table is not an error.
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsertInTransaction(final List<Coupon> coupons) {
    // The delete and the insert in the superclass run in one transaction, so readers never see an
    // empty table between them. If either step throws, the whole change is rolled back.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(coupons);
      // Reached only when the superclass call returns normally; an exception skips it, and
      // endTransaction then discards both the delete and the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
