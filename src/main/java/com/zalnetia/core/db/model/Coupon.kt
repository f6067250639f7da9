/*
 * Defines the Room row stored in the "coupons" table and builds such rows from a content response.
 * GetContentResponse.toCouponsList walks each section and then each of that section's content
 * items, calling ContentModel.toCoupon with the section's id and name, so every coupon records the
 * section it came from. toCoupon copies most fields one to one, passes the expiry date string
 * through Utils.convertStringDateToLong and turns each tag group into CouponTags. toSectionsList
 * builds Section objects from the same sections.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.ContentModel
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.core.utils.Utils

/**
 * The id defaults to 0, which Room treats as unset for an autoGenerate key, so it assigns a fresh
 * id on insert.
 */
@Entity(tableName = "coupons")
class Coupon(
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0,
        val sectionId: Long,
        val sectionName: String = "",

        val scheduleId: Int,
        val contentId: Long,

        val topImageUrl: String?,
        val topText: String?,
        val thumbUrl: String? = null,
        val contentUrl: String? = null,

        val backgroundColor: String,
        val type: String,
        val description: String? = null,
        val expiryDate: Long?,
        val issueDate: String,
        var activated: Boolean?,
        val isPointsCard: Boolean,
        val featured: Boolean,
        val isNew: Boolean,
        val likes: Int,
        val dislikes: Int,

        val barcodeNumber: String? = null,
        val barcodeUrl: String? = null,
        val bottomText: String? = null,
        val backUrl: String? = null,
        val ratingsCategory: String? = null,
        val shareType: String? = null,
        val isSubscription: Boolean? = null,
        val tagsData: ArrayList<CouponTags>,
        val availableStamps: Int? = null,
        val additionalInfo1: String? = null,
        val additionalInfo2: String? = null,
        val additionalInfo3: String? = null,
        val subText: String? = null,
        val descriptionMarkup: String? = null,
        val giftCardBalance: Double,
        var isLiked: Boolean?) {

        /**
         * Named sharing kinds; the shareType field itself stays a raw String that toCoupon copies
         * unchanged.
         */
        enum class ShareType {
                Shareable, ShareAndCare, NotShareable
        }
}

/**
 * The section id and name come from the caller, not the model, and id keeps its default of 0.
 * ratingsCategory and availableStamps are never set here, so they stay null.
 */
fun ContentModel.toCoupon(sectionId: Long, sectionName: String): Coupon =
        Coupon(
                sectionId = sectionId,
                sectionName = sectionName,

                scheduleId = this.scheduleId,
                contentId = this.contentId,

                topImageUrl = this.topImageUrl,
                topText = this.topText,
                thumbUrl = this.thumbUrl,
                backgroundColor = this.backgroundColor,

                type = this.type,
                description = this.description,
                expiryDate = Utils.convertStringDateToLong(this.expiryDate),
                issueDate = this.issueDate,
                activated = this.activated,
                isPointsCard = this.isPointsCard,
                featured = this.featured,
                isNew = this.new,
                likes = if (this.likeCounters != null) this.likeCounters?.likes!! else 0,
                dislikes = if (this.likeCounters != null) this.likeCounters?.dislikes!! else 0,

                barcodeUrl = this.barcodeUrl,
                bottomText = this.bottomText,
                backUrl = this.backUrl,
                barcodeNumber = this.barcodeNumber,
                contentUrl = this.contentUrl,
                shareType = this.shareType,
                subText = this.subText,
                descriptionMarkup = this.descriptionMarkup,
                isSubscription = this.isSubscription,
                giftCardBalance = this.giftCardBalance,
                isLiked = this.like,
                additionalInfo1 = this.additionalInfo1,
                additionalInfo2 = this.additionalInfo2,
                additionalInfo3 = this.additionalInfo3,
                tagsData = ArrayList(this.tagsData.map { it.toTags() })
        )

/**
 * Section order and then content order are kept. For example, sections holding 2 and 3 items give
 * 5 coupons, and the first two carry the first section's id. No sections gives an empty list.
 */
fun GetContentResponse.toCouponsList(): ArrayList<Coupon> {
        val list: ArrayList<Coupon>  = arrayListOf()
        sections.forEach { section ->
                section.content.forEach {
                        list.add(it.toCoupon(section.id, section.name))
                }
        }
        return list
}

/**
 * Each section model is passed its own id and name, giving one Section per section, in order.
 */
fun GetContentResponse.toSectionsList(): ArrayList<Section> {
        val list: ArrayList<Section>  = arrayListOf()
        sections.forEach { sectionModel ->
                list.add(sectionModel.toSection(sectionModel.id, sectionModel.name))
        }
        return list
}
