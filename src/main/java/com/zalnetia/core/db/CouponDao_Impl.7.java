package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalnetia.core.db.model.Coupon;
import com.zalnetia.core.db.model.CouponTags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the coupons table. Each query returns LiveData that re-runs the SELECT whenever
 * Room's invalidation tracker sees a write to "coupons", and maps every row into a Coupon.
 */
public final class CouponDao_Impl extends CouponDao
{
    /**
     * One converter instance is shared by every query callable in this DAO. It turns the tagsData
     * text column into the tags list passed to Coupon.
     */
    private final CouponTagsArrayConverter __couponTagsArrayConverter = new CouponTagsArrayConverter();
    private final RoomDatabase __db;

    @Override
    public LiveData<List<Coupon>> getInfoCoupons(final long sectionId)
    {
        // The final argument of acquire is the number of ? placeholders and must stay equal to it.
        // Adding a filter means raising it and binding the new slot. Only rows whose thumbUrl and
        // contentUrl are both non-NULL and not exactly empty are returned. With no wildcards, NOT
        // LIKE '' rejects only zero-length text, so a URL made of a single space still passes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE sectionId = ? " +
                                                                  "AND (thumbUrl is NOT NULL AND thumbUrl NOT LIKE '' AND contentUrl is NOT NULL AND contentUrl NOT LIKE '')",
                                                                  1);
        // Bind indexes start at 1. The value is bound once, here, so every later re-run of this
        // LiveData queries the same sectionId.
        statement.bindLong(1, sectionId);
        // The table list tells the tracker which writes trigger a re-query. If this SELECT ever
        // reads another table, that table must be added, or changes to it will not refresh
        // observers. The false flag runs the callable without wrapping it in a transaction.
        return this.__db.getInvalidationTracker()
                        .createLiveData(new String[]{"coupons"},
                                        false,
                                        new Callable<List<Coupon>>()
                                        {
                                            // The statement is released only when the callable is
                                            // garbage collected, not after each call. call() runs
                                            // again on every invalidation and reuses the same
                                            // bound statement, so releasing it in the finally
                                            // block below would break the next refresh.
                                            @Override
                                            public void finalize()
                                            {
                                                statement.release();
                                            }

                                            @Override
                                            public List<Coupon> call() throws Exception
                                            {
                                                // No cancellation signal is passed, so a running
                                                // query finishes even if nobody observes the result
                                                // any more.
                                                final Cursor cursor = DBUtil.query(CouponDao_Impl.this.__db, statement, false, null);
                                                try
                                                {
                                                    // Column indexes are resolved by name once per query
                                                    // run, not once per row. Because the query is SELECT
                                                    // *, every column named below must exist in the
                                                    // table. A missing or renamed column throws here
                                                    // instead of silently reading the wrong slot.
                                                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                                    final int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                                                    final int sectionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionName");
                                                    final int scheduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
                                                    final int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                                                    final int topImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topImageUrl");
                                                    final int topTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topText");
                                                    final int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
                                                    final int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUrl");
                                                    final int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                                                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                                                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                                    final int expiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
                                                    final int issueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueDate");
                                                    final int activatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activated");
                                                    final int isPointsCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPointsCard");
                                                    final int featuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
                                                    final int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                                                    final int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                                                    final int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
                                                    final int barcodeNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNumber");
                                                    final int barcodeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeUrl");
                                                    final int bottomTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomText");
                                                    final int backUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backUrl");
                                                    final int ratingsCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingsCategory");
                                                    final int shareTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareType");
                                                    final int isSubscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscription");
                                                    final int tagsDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagsData");
                                                    final int availableStampsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availableStamps");
                                                    final int additionalInfo1Index = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo1");
                                                    final int additionalInfo2Index = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo2");
                                                    final int additionalInfo3Index = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo3");
                                                    final int subTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subText");
                                                    final int descriptionMarkupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionMarkup");
                                                    final int giftCardBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftCardBalance");
                                                    final int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                                                    // Sized from the row count up front. An empty result
                                                    // gives an empty list, never null.
                                                    final List<Coupon> result = new ArrayList<Coupon>(cursor.getCount());
                                                    // A fresh cursor sits before the first row, so
                                                    // moveToNext visits every row, including the first.
                                                    while (cursor.moveToNext())
                                                    {
                                                        final long id;
                                                        id = cursor.getLong(idIndex);
                                                        final long sectionId;
                                                        sectionId = cursor.getLong(sectionIdIndex);
                                                        final String sectionName;
                                                        sectionName = cursor.getString(sectionNameIndex);
                                                        final int scheduleId;
                                                        scheduleId = cursor.getInt(scheduleIdIndex);
                                                        final long contentId;
                                                        contentId = cursor.getLong(contentIdIndex);
                                                        final String topImageUrl;
                                                        topImageUrl = cursor.getString(topImageUrlIndex);
                                                        final String topText;
                                                        topText = cursor.getString(topTextIndex);
                                                        final String thumbUrl;
                                                        thumbUrl = cursor.getString(thumbUrlIndex);
                                                        final String contentUrl;
                                                        contentUrl = cursor.getString(contentUrlIndex);
                                                        final String backgroundColor;
                                                        backgroundColor = cursor.getString(backgroundColorIndex);
                                                        final String type;
                                                        type = cursor.getString(typeIndex);
                                                        final String description;
                                                        description = cursor.getString(descriptionIndex);
                                                        // A nullable column is read into a boxed Long after
                                                        // an isNull check. What getLong returns for NULL is
                                                        // left to the Cursor implementation, so the check is
                                                        // what keeps a missing expiry distinct from 0.
                                                        final Long expiryDate;
                                                        if (cursor.isNull(expiryDateIndex))
                                                        {
                                                            expiryDate = null;
                                                        }
                                                        else
                                                        {
                                                            expiryDate = cursor.getLong(expiryDateIndex);
                                                        }
                                                        final String issueDate;
                                                        issueDate = cursor.getString(issueDateIndex);
                                                        // This is a three-state flag. NULL gives null, 0
                                                        // gives false, and any other integer gives true, so
                                                        // 1, 2 and -1 all read as activated.
                                                        final Boolean activated;
                                                        final Integer _tmp;
                                                        if (cursor.isNull(activatedIndex))
                                                        {
                                                            _tmp = null;
                                                        }
                                                        else
                                                        {
                                                            _tmp = cursor.getInt(activatedIndex);
                                                        }
                                                        if (_tmp == null)
                                                        {
                                                            activated = null;
                                                        }
                                                        else
                                                        {
                                                            activated = _tmp != 0;
                                                        }
                                                        // Unlike activated, this is read with no isNull
                                                        // check into a primitive, so the column is assumed
                                                        // never to be NULL. Any non-zero value reads as
                                                        // true.
                                                        final boolean isPointsCard;
                                                        final int _tmp_1;
                                                        _tmp_1 = cursor.getInt(isPointsCardIndex);
                                                        isPointsCard = _tmp_1 != 0;
                                                        final boolean featured;
                                                        final int _tmp_2;
                                                        _tmp_2 = cursor.getInt(featuredIndex);
                                                        featured = _tmp_2 != 0;
                                                        final boolean isNew;
                                                        final int _tmp_3;
                                                        _tmp_3 = cursor.getInt(isNewIndex);
                                                        isNew = _tmp_3 != 0;
                                                        // Counters are plain ints with no NULL check, like
                                                        // the primitive flags above.
                                                        final int likes;
                                                        likes = cursor.getInt(likesIndex);
                                                        final int dislikes;
                                                        dislikes = cursor.getInt(dislikesIndex);
                                                        // getString yields null for a NULL column, so every
                                                        // String field of Coupon may be null, apart from
                                                        // thumbUrl and contentUrl, which the WHERE clause
                                                        // rules out here.
                                                        final String barcodeNumber;
                                                        barcodeNumber = cursor.getString(barcodeNumberIndex);
                                                        final String barcodeUrl;
                                                        barcodeUrl = cursor.getString(barcodeUrlIndex);
                                                        final String bottomText;
                                                        bottomText = cursor.getString(bottomTextIndex);
                                                        final String backUrl;
                                                        backUrl = cursor.getString(backUrlIndex);
                                                        final String ratingsCategory;
                                                        ratingsCategory = cursor.getString(ratingsCategoryIndex);
                                                        final String shareType;
                                                        shareType = cursor.getString(shareTypeIndex);
                                                        // This is the same three-state mapping as activated:
                                                        // NULL stays null and any non-zero value is true.
                                                        final Boolean isSubscription;
                                                        final Integer _tmp_4;
                                                        if (cursor.isNull(isSubscriptionIndex))
                                                        {
                                                            _tmp_4 = null;
                                                        }
                                                        else
                                                        {
                                                            _tmp_4 = cursor.getInt(isSubscriptionIndex);
                                                        }
                                                        if (_tmp_4 == null)
                                                        {
                                                            isSubscription = null;
                                                        }
                                                        else
                                                        {
                                                            isSubscription = _tmp_4 != 0;
                                                        }
                                                        final String tagsData;
                                                        tagsData = cursor.getString(tagsDataIndex);
                                                        final ArrayList<CouponTags> tags;
                                                        // The raw text, null included, goes straight to the
                                                        // converter. Whatever it returns for null or
                                                        // malformed text is what Coupon receives.
                                                        tags = __couponTagsArrayConverter.toArray(tagsData);
                                                        // NULL stays null rather than becoming 0, so "no
                                                        // stamp count" and "zero stamps" remain distinct.
                                                        final Integer availableStamps;
                                                        if (cursor.isNull(availableStampsIndex))
                                                        {
                                                            availableStamps = null;
                                                        }
                                                        else
                                                        {
                                                            availableStamps = cursor.getInt(availableStampsIndex);
                                                        }
                                                        final String additionalInfo1;
                                                        additionalInfo1 = cursor.getString(additionalInfo1Index);
                                                        final String additionalInfo2;
                                                        additionalInfo2 = cursor.getString(additionalInfo2Index);
                                                        final String additionalInfo3;
                                                        additionalInfo3 = cursor.getString(additionalInfo3Index);
                                                        final String subText;
                                                        subText = cursor.getString(subTextIndex);
                                                        final String descriptionMarkup;
                                                        descriptionMarkup = cursor.getString(descriptionMarkupIndex);
                                                        // The balance is read as a double with no NULL
                                                        // check, so it is never null in Coupon.
                                                        final double giftCardBalance;
                                                        giftCardBalance = cursor.getDouble(giftCardBalanceIndex);
                                                        // This is the same three-state mapping as activated.
                                                        final Boolean isLiked;
                                                        final Integer _tmp_5;
                                                        if (cursor.isNull(isLikedIndex))
                                                        {
                                                            _tmp_5 = null;
                                                        }
                                                        else
                                                        {
                                                            _tmp_5 = cursor.getInt(isLikedIndex);
                                                        }
                                                        if (_tmp_5 == null)
                                                        {
                                                            isLiked = null;
                                                        }
                                                        else
                                                        {
                                                            isLiked = _tmp_5 != 0;
                                                        }
                                                        // Arguments are positional and must follow Coupon's
                                                        // constructor order exactly. Many neighbouring
                                                        // parameters are Strings or booleans, so swapping
                                                        // two of them still compiles but stores values in
                                                        // the wrong fields.
                                                        final Coupon _item;
                                                        _item = new Coupon(id, sectionId, sectionName, scheduleId, contentId, topImageUrl, topText,
                                                                           thumbUrl, contentUrl, backgroundColor, type, description, expiryDate, issueDate,
                                                                           activated, isPointsCard, featured, isNew, likes, dislikes, barcodeNumber, barcodeUrl,
                                                                           bottomText, backUrl, ratingsCategory, shareType, isSubscription, tags, availableStamps,
                                                                           additionalInfo1, additionalInfo2, additionalInfo3, subText, descriptionMarkup, giftCardBalance,
                                                                           isLiked);
                                                        result.add(_item);
                                                    }
                                                    return result;
                                                }
                                                finally
                                                {
                                                    // The cursor is closed even when a column lookup or
                                                    // the tag converter throws. Only the cursor is
                                                    // closed; the statement stays alive for the next
                                                    // re-run.
                                                    cursor.close();
                                                }
                                            }
                                        });
    }

    /**
     * This emits the first coupon in the section whose isPointsCard is exactly 1. The reader
     * treats any non-zero value as true, so the flag must be stored as 1 for this query to find
     * the row. There is no thumbUrl/contentUrl filter here, unlike getInfoCoupons. With no ORDER
     * BY, the row chosen among several matches depends on SQLite's scan order.
     */
    @Override
    public LiveData<Coupon> getPointsCoupon(final long sectionId)
    {
        // The parameter count 1 matches the single ? for sectionId.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE sectionId = ? AND isPointsCard = 1 LIMIT 1", 1);
        // Bound once, so every re-run of this LiveData looks at the same section.
        statement.bindLong(1, sectionId);
        // A refresh is triggered by any write to "coupons", even one that leaves the points card
        // unchanged. Observers may therefore receive an equal Coupon again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<Coupon>()
        {
            // The statement is released on garbage collection for the same reason as in
            // getInfoCoupons: call() reuses it on each invalidation.
            @Override
            public void finalize()
            {
                statement.release();
            }

            @Override
            public Coupon call() throws Exception
            {
                // There is no cancellation signal; the query runs to completion.
                final Cursor cursor = DBUtil.query(CouponDao_Impl.this.__db, statement, false, null);
                try
                {
                    // All columns are resolved by name before touching any row. A schema without
                    // one of them throws even when the result is empty.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                    final int sectionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionName");
                    final int scheduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
                    final int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    final int topImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topImageUrl");
                    final int topTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topText");
                    final int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
                    final int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentUrl");
                    final int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int expiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
                    final int issueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueDate");
                    final int activatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activated");
                    final int isPointsCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPointsCard");
                    final int featuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
                    final int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    final int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                    final int dislikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
                    final int barcodeNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNumber");
                    final int barcodeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeUrl");
                    final int bottomTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomText");
                    final int backUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backUrl");
                    final int ratingsCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingsCategory");
                    final int shareTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareType");
                    final int isSubscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscription");
                    final int tagsDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagsData");
                    final int availableStampsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availableStamps");
                    final int additionalInfo1Index = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo1");
                    final int additionalInfo2Index = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo2");
                    final int additionalInfo3Index = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo3");
                    final int subTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subText");
                    final int descriptionMarkupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionMarkup");
                    final int giftCardBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftCardBalance");
                    final int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                    final Coupon _result;
                    // Only the first row is read. LIMIT 1 means there is never a second one.
                    if (cursor.moveToFirst())
                    {
                        final long id;
                        id = cursor.getLong(idIndex);
                        final long sectionId;
                        sectionId = cursor.getLong(sectionIdIndex);
                        final String sectionName;
                        sectionName = cursor.getString(sectionNameIndex);
                        final int scheduleId;
                        scheduleId = cursor.getInt(scheduleIdIndex);
                        final long contentId;
                        contentId = cursor.getLong(contentIdIndex);
                        final String topImageUrl;
                        topImageUrl = cursor.getString(topImageUrlIndex);
                        final String topText;
                        topText = cursor.getString(topTextIndex);
                        final String thumbUrl;
                        thumbUrl = cursor.getString(thumbUrlIndex);
                        final String contentUrl;
                        contentUrl = cursor.getString(contentUrlIndex);
                        final String backgroundColor;
                        backgroundColor = cursor.getString(backgroundColorIndex);
                        final String type;
                        type = cursor.getString(typeIndex);
                        final String description;
                        description = cursor.getString(descriptionIndex);
                        final Long expiryDate;
                        // The isNull check keeps a missing expiry as null instead of whatever
                        // getLong returns for NULL.
                        if (cursor.isNull(expiryDateIndex))
                        {
                            expiryDate = null;
                        }
                        else
                        {
                            expiryDate = cursor.getLong(expiryDateIndex);
                        }
                        final String issueDate;
                        issueDate = cursor.getString(issueDateIndex);
                        // NULL gives null, 0 gives false, and any other integer gives true.
                        final Boolean activated;
                        final Integer _tmp;
                        if (cursor.isNull(activatedIndex))
                        {
                            _tmp = null;
                        }
                        else
                        {
                            _tmp = cursor.getInt(activatedIndex);
                        }
                        if (_tmp == null)
                        {
                            activated = null;
                        }
                        else
                        {
                            activated = _tmp != 0;
                        }
                        // This is read as a primitive with no NULL check. It is always true for
                        // rows from this query, since the WHERE clause requires exactly 1.
                        final boolean isPointsCard;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(isPointsCardIndex);
                        isPointsCard = _tmp_1 != 0;
                        final boolean featured;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(featuredIndex);
                        featured = _tmp_2 != 0;
                        final boolean isNew;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(isNewIndex);
                        isNew = _tmp_3 != 0;
                        final int likes;
                        likes = cursor.getInt(likesIndex);
                        final int dislikes;
                        dislikes = cursor.getInt(dislikesIndex);
                        final String barcodeNumber;
                        barcodeNumber = cursor.getString(barcodeNumberIndex);
                        final String barcodeUrl;
                        barcodeUrl = cursor.getString(barcodeUrlIndex);
                        final String bottomText;
                        bottomText = cursor.getString(bottomTextIndex);
                        final String backUrl;
                        backUrl = cursor.getString(backUrlIndex);
                        final String ratingsCategory;
                        ratingsCategory = cursor.getString(ratingsCategoryIndex);
                        final String shareType;
                        shareType = cursor.getString(shareTypeIndex);
                        // This is the same three-state mapping as activated.
                        final Boolean isSubscription;
                        final Integer _tmp_4;
                        if (cursor.isNull(isSubscriptionIndex))
                        {
                            _tmp_4 = null;
                        }
                        else
                        {
                            _tmp_4 = cursor.getInt(isSubscriptionIndex);
                        }
                        if (_tmp_4 == null)
                        {
                            isSubscription = null;
                        }
                        else
                        {
                            isSubscription = _tmp_4 != 0;
                        }
                        final String tagsData;
                        // The raw text, null included, is handed straight to the shared converter.
                        tagsData = cursor.getString(tagsDataIndex);
                        final ArrayList<CouponTags> tags;
                        tags = __couponTagsArrayConverter.toArray(tagsData);
                        final Integer availableStamps;
                        // NULL stays null rather than being read as zero stamps.
                        if (cursor.isNull(availableStampsIndex))
                        {
                            availableStamps = null;
                        }
                        else
                        {
                            availableStamps = cursor.getInt(availableStampsIndex);
                        }
                        final String additionalInfo1;
                        additionalInfo1 = cursor.getString(additionalInfo1Index);
                        final String additionalInfo2;
                        additionalInfo2 = cursor.getString(additionalInfo2Index);
                        final String additionalInfo3;
                        additionalInfo3 = cursor.getString(additionalInfo3Index);
                        final String subText;
                        subText = cursor.getString(subTextIndex);
                        final String descriptionMarkup;
                        descriptionMarkup = cursor.getString(descriptionMarkupIndex);
                        // Read with no NULL check, so the balance is never null in Coupon.
                        final double giftCardBalance;
                        giftCardBalance = cursor.getDouble(giftCardBalanceIndex);
                        // This is the same three-state mapping as activated.
                        final Boolean isLiked;
                        final Integer _tmp_5;
                        if (cursor.isNull(isLikedIndex))
                        {
                            _tmp_5 = null;
                        }
                        else
                        {
                            _tmp_5 = cursor.getInt(isLikedIndex);
                        }
                        if (_tmp_5 == null)
                        {
                            isLiked = null;
                        }
                        else
                        {
                            isLiked = _tmp_5 != 0;
                        }
                        // The argument order must match Coupon's constructor; same-typed
                        // neighbours would compile even if swapped.
                        _result = new Coupon(id, sectionId, sectionName, scheduleId, contentId, topImageUrl, topText, thumbUrl, contentUrl, backgroundColor, type,
                                             description, expiryDate, issueDate, activated, isPointsCard, featured, isNew, likes, dislikes, barcodeNumber,
                                             barcodeUrl, bottomText, backUrl, ratingsCategory, shareType, isSubscription, tags, availableStamps, additionalInfo1,
                                             additionalInfo2, additionalInfo3, subText, descriptionMarkup, giftCardBalance, isLiked);
                    }
                    else
                    {
                        // With no points card in the section, observers receive null rather than
                        // an empty Coupon, and must handle it.
                        _result = null;
                    }
                    return _result;
                }
                finally
                {
                    // Closed on every path, including exceptions; the statement is kept for later
                    // re-runs.
                    cursor.close();
                }
            }
        });
    }
}
