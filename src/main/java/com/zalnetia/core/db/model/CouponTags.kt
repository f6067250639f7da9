/*
 * Converts an API tag group and its tag names into stored tag objects, keeping the order of the
 * tags.
 */
package com.zalnetia.core.db.model

import com.zalnetia.api.models.ContentModel

data class CouponTags(val type: String,
					  val tags: ArrayList<CouponTagsName>)

fun ContentModel.TagsData.toTags(): CouponTags =
		CouponTags(
				type = type,
				tags = ArrayList(tags.map {
					it.toTagsName()
				})
		)

fun ContentModel.TagsDataName.toTagsName(): CouponTagsName =
		CouponTagsName(
				tagId = tagId,
				name = name
		)
