/*
 * Supplies Moxy with the single presenter field of ReviewsFragment. providePresenter builds a
 * StatisticsPresenter from the StatisticsRepository and AuthRepository held in Koin's root scope,
 * and bind stores the instance in the fragment's presenter property.
 */
package com.app.main.rating.reviews

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.screens.rating.StatisticsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `ReviewsFragment$$PresentersBinder` : moxy.PresenterBinder<ReviewsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ReviewsFragment>> {
        @Suppress("UNCHECKED_CAST")
        return arrayListOf(PresenterBinder() as PresenterField<in ReviewsFragment>)
    }

    inner class PresenterBinder : PresenterField<ReviewsFragment>(
        "presenter",
        null,
        StatisticsPresenter::class.java
    ) {

        override fun bind(target: ReviewsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StatisticsPresenter
        }

        /**
         * Both dependencies come from Koin's root scope, so a missing definition for either fails
         * here, when the presenter is created.
         */
        override fun providePresenter(fragment: ReviewsFragment): MvpPresenter<*> {
            return StatisticsPresenter(
                fragment.getKoin().rootScope.get<StatisticsRepository>(),
                fragment.getKoin().rootScope.get<AuthRepository>()
            )
        }
    }
}
