package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalnetia.core.db.model.Coupon;
import com.zalnetia.core.db.model.CouponTags;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of the coupon data access methods; maps coupon rows from the cursor to
 * Coupon objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponDao_Impl extends CouponDao {
  private final RoomDatabase __db;

  // One converter instance serves every row this DAO reads; it turns the stored tagsData text into
  // the coupon's tag list.
  private final CouponTagsArrayConverter __couponTagsArrayConverter = new CouponTagsArrayConverter();

  // Emits the first points-card coupon in the given section. If no row matches, it fails with
  // EmptyResultSetException and never emits null. Each subscription runs the query again.
  @Override
  public Single<Coupon> getSingePointsCoupon(final long sectionId) {
    final String _sql = "SELECT * FROM coupons WHERE sectionId = ? AND isPointsCard = 1 LIMIT 1";
    // The statement comes from a shared pool and is sized for exactly one bind argument. It is
    // returned to the pool in finalize() rather than after call(), because every subscription
    // reuses the same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sectionId);
    // The callable runs only when the Single is subscribed, so the section id bound above is fixed
    // when this method is called, not when the query runs.
    return RxRoom.createSingle(new Callable<Coupon>() {
      @Override
      public Coupon call() throws Exception {
        // The cursor is read directly, without being copied into memory, and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A renamed or
          // dropped column throws here, so the schema and these names must change together.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfTopImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "topImageUrl");
          final int _cursorIndexOfTopText = CursorUtil.getColumnIndexOrThrow(_cursor, "topText");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
          final int _cursorIndexOfIsPointsCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isPointsCard");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikes");
          final int _cursorIndexOfBarcodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNumber");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUrl");
          final int _cursorIndexOfBottomText = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomText");
          final int _cursorIndexOfBackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backUrl");
          final int _cursorIndexOfRatingsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingsCategory");
          final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
          final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
          final int _cursorIndexOfTagsData = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsData");
          final int _cursorIndexOfAvailableStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "availableStamps");
          final int _cursorIndexOfAdditionalInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo1");
          final int _cursorIndexOfAdditionalInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo2");
          final int _cursorIndexOfAdditionalInfo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo3");
          final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "subText");
          final int _cursorIndexOfDescriptionMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMarkup");
          final int _cursorIndexOfGiftCardBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "giftCardBalance");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final Coupon _result;
          // The LIMIT 1 in the query means there is at most one row. An empty result leaves
          // _result null, which is handled below.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSectionId;
            _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
            final String _tmpSectionName;
            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            final int _tmpScheduleId;
            _tmpScheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final String _tmpTopImageUrl;
            _tmpTopImageUrl = _cursor.getString(_cursorIndexOfTopImageUrl);
            final String _tmpTopText;
            _tmpTopText = _cursor.getString(_cursorIndexOfTopText);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            final String _tmpContentUrl;
            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpExpiryDate;
            // A NULL column would read as 0 through getLong. Checking isNull first keeps a missing
            // expiry date apart from an expiry of 0.
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final String _tmpIssueDate;
            _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
            final Boolean _tmpActivated;
            // Nullable flags have three states: NULL gives null, 0 gives false, and any other
            // integer gives true. For example, a stored 2 reads as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfActivated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfActivated);
            }
            if(_tmp == null) {
              _tmpActivated = null;
            } else {
              _tmpActivated = _tmp != 0;
            }
            final boolean _tmpIsPointsCard;
            final int _tmp_1;
            // isPointsCard is a primitive boolean, so a NULL column reads as 0 and becomes false
            // instead of null.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPointsCard);
            _tmpIsPointsCard = _tmp_1 != 0;
            final boolean _tmpFeatured;
            final int _tmp_2;
            // featured and isNew follow the same rule: NULL reads as 0 and becomes false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfFeatured);
            _tmpFeatured = _tmp_2 != 0;
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            final int _tmpLikes;
            // likes and dislikes are primitive ints, so NULL becomes 0 and cannot be told apart
            // from a real zero.
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            final int _tmpDislikes;
            _tmpDislikes = _cursor.getInt(_cursorIndexOfDislikes);
            final String _tmpBarcodeNumber;
            _tmpBarcodeNumber = _cursor.getString(_cursorIndexOfBarcodeNumber);
            final String _tmpBarcodeUrl;
            _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            final String _tmpBottomText;
            _tmpBottomText = _cursor.getString(_cursorIndexOfBottomText);
            final String _tmpBackUrl;
            _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
            final String _tmpRatingsCategory;
            _tmpRatingsCategory = _cursor.getString(_cursorIndexOfRatingsCategory);
            final String _tmpShareType;
            _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
            final Boolean _tmpIsSubscription;
            final Integer _tmp_4;
            // isSubscription uses the same three-state mapping as activated.
            if (_cursor.isNull(_cursorIndexOfIsSubscription)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscription);
            }
            if(_tmp_4 == null) {
              _tmpIsSubscription = null;
            } else {
              _tmpIsSubscription = _tmp_4 != 0;
            }
            final String _tmpTagsData;
            _tmpTagsData = _cursor.getString(_cursorIndexOfTagsData);
            final ArrayList<CouponTags> _tmpTags;
            // The tag list is rebuilt from the raw text on every read. Whatever the converter
            // returns for NULL or malformed text is passed straight to Coupon.
            _tmpTags = __couponTagsArrayConverter.toArray(_tmpTagsData);
            final Integer _tmpAvailableStamps;
            // availableStamps stays null when the column is NULL, so "no stamps recorded" is kept
            // apart from 0 stamps.
            if (_cursor.isNull(_cursorIndexOfAvailableStamps)) {
              _tmpAvailableStamps = null;
            } else {
              _tmpAvailableStamps = _cursor.getInt(_cursorIndexOfAvailableStamps);
            }
            final String _tmpAdditionalInfo1;
            _tmpAdditionalInfo1 = _cursor.getString(_cursorIndexOfAdditionalInfo1);
            final String _tmpAdditionalInfo2;
            _tmpAdditionalInfo2 = _cursor.getString(_cursorIndexOfAdditionalInfo2);
            final String _tmpAdditionalInfo3;
            _tmpAdditionalInfo3 = _cursor.getString(_cursorIndexOfAdditionalInfo3);
            final String _tmpSubText;
            _tmpSubText = _cursor.getString(_cursorIndexOfSubText);
            final String _tmpDescriptionMarkup;
            _tmpDescriptionMarkup = _cursor.getString(_cursorIndexOfDescriptionMarkup);
            final double _tmpGiftCardBalance;
            // giftCardBalance is a primitive double, so a NULL balance reads as 0.0.
            _tmpGiftCardBalance = _cursor.getDouble(_cursorIndexOfGiftCardBalance);
            final Boolean _tmpIsLiked;
            final Integer _tmp_5;
            // isLiked uses the same three-state mapping as activated and isSubscription.
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if(_tmp_5 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_5 != 0;
            }
            // These arguments are passed by position. Many neighbouring ones share a type (String,
            // long, Boolean), so a reordered Coupon constructor would still compile but put values
            // into the wrong fields.
            _result = new Coupon(_tmpId,_tmpSectionId,_tmpSectionName,_tmpScheduleId,_tmpContentId,_tmpTopImageUrl,_tmpTopText,_tmpThumbUrl,_tmpContentUrl,_tmpBackgroundColor,_tmpType,_tmpDescription,_tmpExpiryDate,_tmpIssueDate,_tmpActivated,_tmpIsPointsCard,_tmpFeatured,_tmpIsNew,_tmpLikes,_tmpDislikes,_tmpBarcodeNumber,_tmpBarcodeUrl,_tmpBottomText,_tmpBackUrl,_tmpRatingsCategory,_tmpShareType,_tmpIsSubscription,_tmpTags,_tmpAvailableStamps,_tmpAdditionalInfo1,_tmpAdditionalInfo2,_tmpAdditionalInfo3,_tmpSubText,_tmpDescriptionMarkup,_tmpGiftCardBalance,_tmpIsLiked);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into an error. The message
          // carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup, the converter or the constructor
          // throws.
          _cursor.close();
        }
      }

      // This runs when the callable is garbage-collected. Only then is the shared statement no
      // longer needed by later subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of the section's coupons that have a non-null contentUrl. It is re-queried whenever
  // the coupons table is invalidated. An empty match yields an empty list.
  @Override
  public LiveData<List<Coupon>> loadActions(final long sectionId) {
    // The WHERE clause ensures that every coupon in this list has a non-null contentUrl.
    final String _sql = "SELECT * FROM coupons WHERE sectionId = ? AND contentUrl is NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sectionId);
    // Only writes to the coupons table trigger a refresh. Any table added to the query must also
    // be listed here or its changes will not be observed. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<List<Coupon>>() {
      @Override
      public void finalize() {
        // The statement is released only when the callable is collected, because each refresh
        // reruns the same bound statement.
        _statement.release();
      }

      @Override
      public List<Coupon> call() throws Exception {
        // The cursor is read in place and not copied, with no cancellation signal passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per refresh. A missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfTopImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "topImageUrl");
          final int _cursorIndexOfTopText = CursorUtil.getColumnIndexOrThrow(_cursor, "topText");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
          final int _cursorIndexOfIsPointsCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isPointsCard");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikes");
          final int _cursorIndexOfBarcodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNumber");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUrl");
          final int _cursorIndexOfBottomText = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomText");
          final int _cursorIndexOfBackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backUrl");
          final int _cursorIndexOfRatingsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingsCategory");
          final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
          final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
          final int _cursorIndexOfTagsData = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsData");
          final int _cursorIndexOfAvailableStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "availableStamps");
          final int _cursorIndexOfAdditionalInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo1");
          final int _cursorIndexOfAdditionalInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo2");
          final int _cursorIndexOfAdditionalInfo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo3");
          final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "subText");
          final int _cursorIndexOfDescriptionMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMarkup");
          final int _cursorIndexOfGiftCardBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "giftCardBalance");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          // The list is pre-sized to the row count. Zero matching rows gives an empty list, not
          // null or an exception.
          final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits every row, including
          // the first.
          while(_cursor.moveToNext()) {
            final Coupon _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSectionId;
            _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
            final String _tmpSectionName;
            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            final int _tmpScheduleId;
            _tmpScheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final String _tmpTopImageUrl;
            _tmpTopImageUrl = _cursor.getString(_cursorIndexOfTopImageUrl);
            final String _tmpTopText;
            _tmpTopText = _cursor.getString(_cursorIndexOfTopText);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            final String _tmpContentUrl;
            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpExpiryDate;
            // NULL is checked before getLong so that a missing expiry stays null instead of
            // becoming 0.
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final String _tmpIssueDate;
            _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
            final Boolean _tmpActivated;
            // Same three-state mapping as above: NULL gives null, 0 gives false, and any other
            // value gives true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfActivated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfActivated);
            }
            if(_tmp == null) {
              _tmpActivated = null;
            } else {
              _tmpActivated = _tmp != 0;
            }
            final boolean _tmpIsPointsCard;
            final int _tmp_1;
            // Primitive flags read NULL as 0, which becomes false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPointsCard);
            _tmpIsPointsCard = _tmp_1 != 0;
            final boolean _tmpFeatured;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFeatured);
            _tmpFeatured = _tmp_2 != 0;
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            final int _tmpLikes;
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            final int _tmpDislikes;
            _tmpDislikes = _cursor.getInt(_cursorIndexOfDislikes);
            final String _tmpBarcodeNumber;
            _tmpBarcodeNumber = _cursor.getString(_cursorIndexOfBarcodeNumber);
            final String _tmpBarcodeUrl;
            _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            final String _tmpBottomText;
            _tmpBottomText = _cursor.getString(_cursorIndexOfBottomText);
            final String _tmpBackUrl;
            _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
            final String _tmpRatingsCategory;
            _tmpRatingsCategory = _cursor.getString(_cursorIndexOfRatingsCategory);
            final String _tmpShareType;
            _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
            final Boolean _tmpIsSubscription;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSubscription)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscription);
            }
            if(_tmp_4 == null) {
              _tmpIsSubscription = null;
            } else {
              _tmpIsSubscription = _tmp_4 != 0;
            }
            final String _tmpTagsData;
            _tmpTagsData = _cursor.getString(_cursorIndexOfTagsData);
            final ArrayList<CouponTags> _tmpTags;
            // The tag list is rebuilt from the stored text for every row on every refresh.
            _tmpTags = __couponTagsArrayConverter.toArray(_tmpTagsData);
            final Integer _tmpAvailableStamps;
            // A NULL stamp count stays null and is not read as 0.
            if (_cursor.isNull(_cursorIndexOfAvailableStamps)) {
              _tmpAvailableStamps = null;
            } else {
              _tmpAvailableStamps = _cursor.getInt(_cursorIndexOfAvailableStamps);
            }
            final String _tmpAdditionalInfo1;
            _tmpAdditionalInfo1 = _cursor.getString(_cursorIndexOfAdditionalInfo1);
            final String _tmpAdditionalInfo2;
            _tmpAdditionalInfo2 = _cursor.getString(_cursorIndexOfAdditionalInfo2);
            final String _tmpAdditionalInfo3;
            _tmpAdditionalInfo3 = _cursor.getString(_cursorIndexOfAdditionalInfo3);
            final String _tmpSubText;
            _tmpSubText = _cursor.getString(_cursorIndexOfSubText);
            final String _tmpDescriptionMarkup;
            _tmpDescriptionMarkup = _cursor.getString(_cursorIndexOfDescriptionMarkup);
            final double _tmpGiftCardBalance;
            // A NULL balance reads as 0.0.
            _tmpGiftCardBalance = _cursor.getDouble(_cursorIndexOfGiftCardBalance);
            final Boolean _tmpIsLiked;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if(_tmp_5 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_5 != 0;
            }
            // This row mapping must stay identical to the one in getSingePointsCoupon. A field
            // added to Coupon has to be read and passed in the same position in both places.
            _item = new Coupon(_tmpId,_tmpSectionId,_tmpSectionName,_tmpScheduleId,_tmpContentId,_tmpTopImageUrl,_tmpTopText,_tmpThumbUrl,_tmpContentUrl,_tmpBackgroundColor,_tmpType,_tmpDescription,_tmpExpiryDate,_tmpIssueDate,_tmpActivated,_tmpIsPointsCard,_tmpFeatured,_tmpIsNew,_tmpLikes,_tmpDislikes,_tmpBarcodeNumber,_tmpBarcodeUrl,_tmpBottomText,_tmpBackUrl,_tmpRatingsCategory,_tmpShareType,_tmpIsSubscription,_tmpTags,_tmpAvailableStamps,_tmpAdditionalInfo1,_tmpAdditionalInfo2,_tmpAdditionalInfo3,_tmpSubText,_tmpDescriptionMarkup,_tmpGiftCardBalance,_tmpIsLiked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every refresh, including one that fails part way through the
          // rows.
          _cursor.close();
        }
      }
    });
  }
}
