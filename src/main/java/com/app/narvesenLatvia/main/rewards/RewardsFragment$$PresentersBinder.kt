/*
 * Tells Moxy which presenters RewardsFragment holds: a field for the country presenter, plus every
 * field from the CouponsFragment binder, so the inherited presenters are injected as well.
 * providePresenter builds the country presenter from a CountryProvider in the Koin root scope, and
 * bind stores it in presenterCountry.
 */
package com.app.narvesenLatvia.main.rewards

import com.app.main.`CouponsFragment$$PresentersBinder`
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.utils.CountryProvider

import org.koin.android.ext.android.getKoin

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RewardsFragment$$PresentersBinder` : PresenterBinder<RewardsFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in RewardsFragment>>(PresenterCountryBinder()).apply {
        addAll(`CouponsFragment$$PresentersBinder`().presenterFields)
    }

    inner class PresenterCountryBinder : PresenterField<RewardsFragment>(
        "presenterCountry",
        null,
        CountryPresenter::class.java
    ) {
        override fun bind(target: RewardsFragment, presenter: MvpPresenter<*>) {
            target.presenterCountry = presenter as CountryPresenter
        }

        override fun providePresenter(delegateView: RewardsFragment): MvpPresenter<*> {
            return CountryPresenter(delegateView.getKoin().rootScope.get(CountryProvider::class, null, null))
        }
    }
}
