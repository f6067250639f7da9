/*
 * Supplies the Moxy presenter binding for RateCoffeeFragment through a single PresenterField. Its
 * providePresenter builds a RatingPresenter from a RatingRepository and an AuthRepository resolved
 * through the fragment's Koin container. Its bind hands that presenter to the fragment's presenter
 * field.
 */
package com.app.main.rating

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.core.screens.rating.RatingPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `RateCoffeeFragment$$PresentersBinder` : moxy.PresenterBinder<RateCoffeeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RateCoffeeFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    // Binds the fragment's "presenter" field and creates it from Koin dependencies
    inner class PresenterBinder :
        PresenterField<RateCoffeeFragment>("presenter", null, RatingPresenter::class.java) {

        override fun bind(target: RateCoffeeFragment, presenter: MvpPresenter<*>) {
            // The cast matches the RatingPresenter class declared for this field, so the instance
            // built in providePresenter passes it.
            target.presenter = presenter as RatingPresenter
        }

        override fun providePresenter(target: RateCoffeeFragment): MvpPresenter<*> {
            val ratingRepository: RatingRepository = target.getKoin().get()
            val authRepository: AuthRepository = target.getKoin().get()
            return RatingPresenter(ratingRepository, authRepository)
        }
    }

}
