/*
 * Maps an API shop category onto the ShopCategoryModel database row and fills missing names with a
 * dash.
 */
@file:JvmName("CategoriesDaoKt")

package com.zalnetia.core.db

import com.zalnetia.api.models.JustShopCategory

/**
 * Spanish name is the esUS culture text if present, else categoryName, else a dash; with no
 * culture data and categoryName Bakery, both names become Bakery.
 */
fun JustShopCategory.toCategoriesDB(lang: String = ""): ShopCategoryModel =
	ShopCategoryModel(
		categoryId = this.id,
		categoryName = this.categoryName ?: "-",
		categoryNameSpain =  this.nameCultureData?.сultureData?.esUS ?: this.categoryName ?: "-"
	)
