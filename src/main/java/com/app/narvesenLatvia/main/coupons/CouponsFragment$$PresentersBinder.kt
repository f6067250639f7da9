/*
 * Gives Moxy the presenter fields for this CouponsFragment: a field for presenterCountry, followed
 * by every field the base class's binder reports, so the presenters of both the subclass and its
 * superclass are created and injected. PresenterCountryBinder builds a CountryPresenter and
 * assigns it to the fragment.
 */
package com.app.narvesenLatvia.main.coupons

import com.app.main.`CouponsFragment$$PresentersBinder` as MainCouponsPresentersBinder
import com.zalnetia.core.screens.invite.CountryPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `CouponsFragment$$PresentersBinder`: PresenterBinder<CouponsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CouponsFragment>> {
        val binders = mutableListOf<PresenterField<in CouponsFragment>>()
        binders.add(PresenterCountryBinder())
        // The base binder's fields are added after the country field, so the returned list holds
        // both sets.
        binders.addAll(MainCouponsPresentersBinder().presenterFields)
        return binders
    }

    inner class PresenterCountryBinder: PresenterField<CouponsFragment>("presenterCountry", null, CountryPresenter::class.java) {

        override fun bind(target: CouponsFragment, presenter: MvpPresenter<*>) {
            target.presenterCountry = presenter as CountryPresenter
        }

        override fun providePresenter(delegateTarget: CouponsFragment): MvpPresenter<*> {
            // The constructor argument is resolved by type from Koin's root scope, so a matching
            // definition must be registered there or get fails.
            return CountryPresenter(delegateTarget.getKoin().rootScope.get())
        }
    }

}
