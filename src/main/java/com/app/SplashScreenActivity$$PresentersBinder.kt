/*
 * Tells Moxy how to fill SplashScreenActivity's presenter field. getPresenterFields returns one
 * PresenterField, which first gets the InitializeConsentsPresenter from the activity's
 * providePresenter and then stores it in the activity's presenter property through bind.
 */
package com.app

import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SplashScreenActivity$$PresentersBinder` : moxy.PresenterBinder<SplashScreenActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SplashScreenActivity>> {
        val presenterFields = mutableListOf<PresenterField<in SplashScreenActivity>>()
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<SplashScreenActivity>(
        "presenter",
        null,
        InitializeConsentsPresenter::class.java) {

        override fun bind(`object`: SplashScreenActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            `object`.presenter = presenter as InitializeConsentsPresenter
        }

        override fun providePresenter(`object`: SplashScreenActivity): MvpPresenter<*> {
            // The activity's @ProvidePresenter method takes the presenter from Koin.
            return `object`.providePresenter()
        }
    }
}
