/*
 * Describes one content item decoded from JSON by Gson, which matches each PascalCase key named in
 * @SerializedName to a camelCase Kotlin property, so properties can be renamed without changing
 * the wire format. Nested classes carry the like counts and the grouped tags, and the model has no
 * behaviour of its own beyond what a data class generates.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-argument constructor, so Gson builds it without running the constructor; a
 * key missing from the JSON can then leave a non-null property such as topText or tagsData null,
 * and the ? types only mark keys the model already treats as optional.
 */
data class ContentModel(
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("ContentId")
    val contentId: Long,
    @SerializedName("TopImageUrl")
    val topImageUrl: String?,
    @SerializedName("TopText")
    val topText: String,
    @SerializedName("BarcodeNumber")
    val barcodeNumber: String,
    @SerializedName("BarcodeUrl")
    val barcodeUrl: String,
    @SerializedName("BottomText")
    val bottomText: String,
    @SerializedName("BackUrl")
    val backUrl: String,
    @SerializedName("ThumbUrl")
    val thumbUrl: String?,
    @SerializedName("BackgroundColour")
    val backgroundColor: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("ExpiryDate")
    val expiryDate: String,
    @SerializedName("IssueDate")
    val issueDate: String,
    @SerializedName("RatingsCategory")
    val ratingsCategory: String,
    @SerializedName("ShareType")
    val shareType: String,
    @SerializedName("ValidForStoreTags")
    val validForStoreTags: List<String>,
    @SerializedName("Activated")
    val activated: Boolean?,
    @SerializedName("IsPointsCard")
    val isPointsCard: Boolean,
    @SerializedName("IsSubscription")
    val isSubscription: Boolean,
    @SerializedName("Featured")
    val featured: Boolean,
    @SerializedName("New")
    val new: Boolean,
    @SerializedName("LikeCounters")
    val likeCounters: LikeCounters?,
    @SerializedName("TagsData")
    val tagsData: List<TagsData>,
    @SerializedName("AvailableStamps")
    val availableStamps: Int?,
    @SerializedName("ContentUrl")
    val contentUrl: String?,
    @SerializedName("AdditionalInfo1")
    val additionalInfo1: String,
    @SerializedName("AdditionalInfo2")
    val additionalInfo2: String,
    @SerializedName("AdditionalInfo3")
    val additionalInfo3: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("SubText")
    val subText: String,
    @SerializedName("DescriptionMarkup")
    val descriptionMarkup: String,
    @SerializedName("GiftCardBalance")
    val giftCardBalance: Double,
    @SerializedName("Like")
    val like: Boolean?,
) {
    // Holds two Int counts; the parent's likeCounters is nullable, so the whole block may be
    // absent.
    data class LikeCounters(
        @SerializedName("Likes")
        val likes: Int,
        @SerializedName("Dislikes")
        val dislikes: Int
    )

    // Groups a list of tags under one type string, and a content item can hold several such
    // groups.
    data class TagsData(
        @SerializedName("Type")
        val type: String,
        @SerializedName("Tags")
        val tags: List<TagsDataName>
    )

    // Pairs a numeric tag id with its display name.
    data class TagsDataName(
        @SerializedName("TagId")
        val tagId: Int,
        @SerializedName("Name")
        val name: String
    )
}
