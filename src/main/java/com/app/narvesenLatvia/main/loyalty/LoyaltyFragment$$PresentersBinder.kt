/*
 * Tells Moxy which presenters LoyaltyFragment holds: a CountryPresenter field of its own, followed
 * by every field that CouponsFragment's binder reports. For each field, Moxy calls
 * providePresenter to build the presenter and bind to hand it to the fragment. The fragment's
 * presenterCountry property stays unset until bind has run, so the fragment must not touch it
 * before then.
 */
package com.app.narvesenLatvia.main.loyalty

import com.app.main.`CouponsFragment$$PresentersBinder`
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.utils.CountryProvider

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

open class `LoyaltyFragment$$PresentersBinder` : PresenterBinder<LoyaltyFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LoyaltyFragment>> {
        // The 1 is only the starting capacity, and addAll grows the list to hold the parent's
        // fields.
        val presenters: MutableList<PresenterField<in LoyaltyFragment>> = ArrayList(1)
        presenters.add(PresenterCountryBinder())
        presenters.addAll(`CouponsFragment$$PresentersBinder`().getPresenterFields())
        return presenters
    }

    inner class PresenterCountryBinder : PresenterField<LoyaltyFragment>("presenterCountry", null, CountryPresenter::class.java) {

        override fun bind(target: LoyaltyFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever returns a CountryPresenter.
            target.presenterCountry = presenter as CountryPresenter
        }

        override fun providePresenter(target: LoyaltyFragment): MvpPresenter<*> {
            // CountryProvider comes from Koin's root scope with no qualifier or parameters, and
            // Koin throws if no definition is registered.
            val scope = target.getKoin().rootScope
            return CountryPresenter(scope.get(CountryProvider::class, null, null))
        }

    }

}
