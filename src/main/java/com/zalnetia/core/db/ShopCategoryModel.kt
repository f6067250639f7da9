package com.zalnetia.core.db

/**
 * Defaults on every property give the class a no-arg constructor.
 */
data class ShopCategoryModel(
	var id: Long = 0L,
	var categoryId: Long = 0L,
	var categoryName: String = "",
	var categoryNameSpain: String = ""
)
