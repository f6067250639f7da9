/*
 * Room entity for shopcategories; the database assigns id, which is separate from the categoryId
 * value.
 */
package com.zalnetia.core.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shopcategories")
data class ShopCategoryModel(
	@PrimaryKey(autoGenerate = true)
	var id: Long = 0L,
	var categoryId: Long = 0L,
	var categoryName: String = "",
	var categoryNameSpain: String = ""
)
