/*
 * Supplies Moxy with the two presenters of InviteFragment and tells it how to build each one and
 * how to store it back into the fragment.
 */
package com.app.narvesenLatvia.main.invite

import com.zalnetia.core.narvesenLatvia.screens.invite.InvitePresenter
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.utils.CountryProvider

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `InviteFragment$$PresentersBinder` : moxy.PresenterBinder<InviteFragment>() {

    /**
     * Each PresenterField names the fragment property and the presenter class. Moxy calls
     * providePresenter to create the presenter and bind to assign it.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in InviteFragment>> {
        return mutableListOf(
            PresenterBinder(),
            PresenterCountryBinder()
        )
    }

    /**
     * Builds CountryPresenter from the CountryProvider held in Koin's root scope.
     */
    inner class PresenterCountryBinder : PresenterField<InviteFragment>(
        "presenterCountry", null, CountryPresenter::class.java
    ) {
        override fun bind(instance: InviteFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter in this binder only ever returns a
            // CountryPresenter.
            instance.presenterCountry = presenter as CountryPresenter
        }

        override fun providePresenter(instance: InviteFragment): MvpPresenter<*> {
            val frg = instance
            return CountryPresenter(
                frg.getKoin().rootScope.get(CountryProvider::class, null, null),
            )
        }
    }

    inner class PresenterBinder : PresenterField<InviteFragment>(
        "presenter", null, InvitePresenter::class.java
    ) {
        override fun bind(instance: InviteFragment, presenter: MvpPresenter<*>) {
            instance.presenter = presenter as InvitePresenter
        }

        /**
         * Reads sectionId from the fragment. That value is set when the fragment is constructed,
         * so it is available here. The two repositories come from Koin's root scope.
         */
        override fun providePresenter(instance: InviteFragment): MvpPresenter<*> {
            val frg = instance
            return InvitePresenter(
                frg.sectionId,
                frg.getKoin().rootScope.get(InviteRepository::class, null, null),
                frg.getKoin().rootScope.get(ContentRepository::class, null, null)
            )
        }
    }
}
