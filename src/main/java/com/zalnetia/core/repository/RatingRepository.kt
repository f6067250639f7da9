/*
 * Wraps two rating service calls in Singles that run on the io scheduler, reducing each response
 * to one field.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.RatingCategoryStateModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Loads and submits ratings across categories.
 */
class RatingRepository(private val service: ZalneTiaService) {

    fun loadRatingsCategories(userId: String): Single<List<RatingCategoryStateModel>> {
        return service.getRatingsCategories(userId)
            .map { it.categories }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits only the bonus field of the response, and nothing is cached or saved.
     */
    fun submitRating(userId: String, barcodeRef: Long, rating: Int): Single<Boolean> {
        return service.submitRating(userId, barcodeRef, rating)
            .map { it.bonus }
            .subscribeOn(Schedulers.io())
    }
}
