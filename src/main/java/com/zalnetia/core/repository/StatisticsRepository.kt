/*
 * Caches ratings statistics from the service in the local database and serves them as LiveData,
 * while per-store statistics bypass the cache. Refreshing runs on an IO thread, and observers
 * learn of new rows only through the DAO's LiveData.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.toRatingsStatistics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class StatisticsRepository(private var service: ZalneTiaService, private var database: LiquidDatabase) {

    fun getAllStatistics(): LiveData<List<RatingsStatistics>> {
        return database.ratingsStatisticsDao().loadAll()
    }

    fun loadStatistics() {
        service.getRatingsStatistics()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                database.ratingsStatisticsDao().deleteAndInsertInTransaction(it.map { it.toRatingsStatistics() })
            }
            .subscribe({ }, { })
    }

    /**
     * This is a cold Single: the request starts on an IO thread only when the caller subscribes,
     * and the model passes through unchanged.
     */
    fun loadStatisticsById(id: Long): Single<RatingsStoreStatisticsModel> {
        return service.getRatingsStoreStatistics(id)
            .subscribeOn(Schedulers.io())
            .map {
                it
            }
            .subscribeOn(Schedulers.io())
    }

    fun searchStatistics(query: String): LiveData<List<RatingsStatistics>> {
        return database.ratingsStatisticsDao().loadBySearch(query)
    }
}
