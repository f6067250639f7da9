/*
 * Holds one tag's numeric id and its display name.
 */
package com.zalnetia.core.db.model

data class CouponTagsName(val tagId: Int,
						  val name: String)
