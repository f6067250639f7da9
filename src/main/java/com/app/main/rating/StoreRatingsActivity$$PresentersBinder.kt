/*
 * Supplies StoreRatingsActivity's presenter field to Moxy. getPresenterFields reports a single
 * field whose providePresenter builds a StoreStatisticsPresenter from a StatisticsRepository taken
 * from Koin's root scope. bind then casts whatever presenter Moxy hands back and assigns it to the
 * activity's presenter property.
 */
package com.app.main.rating

import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `StoreRatingsActivity$$PresentersBinder` : moxy.PresenterBinder<StoreRatingsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in StoreRatingsActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<StoreRatingsActivity>(
        "presenter",
        null,
        StoreStatisticsPresenter::class.java
    ) {
        override fun bind(target: StoreRatingsActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StoreStatisticsPresenter
        }

        override fun providePresenter(target: StoreRatingsActivity): MvpPresenter<*> {
            return StoreStatisticsPresenter(
                target.getKoin().rootScope.get<StatisticsRepository>()
            )
        }
    }
}
