/*
 * Tells Moxy how to create and attach RegistrationFragment's presenter. One presenter field is
 * declared, for RegistrationPresenter and with a null tag. providePresenter builds the presenter,
 * and bind stores Moxy's instance in the fragment's presenter property.
 */
package com.app.narvesenLatvia.auth.registration

import com.zalnetia.core.narvesenLatvia.screens.registration.RegistrationPresenter

import org.koin.android.ext.android.get

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegistrationFragment$$PresentersBinder` : PresenterBinder<RegistrationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RegistrationFragment>> {
        val type0 = object : PresenterField<RegistrationFragment>("presenter", null, RegistrationPresenter::class.java) {
            override fun bind(target: RegistrationFragment, presenter: MvpPresenter<*>) {
                target.presenter = presenter as RegistrationPresenter
            }

            // Both constructor arguments are resolved through Koin's get on the fragment, with
            // their types inferred from RegistrationPresenter's constructor.
            override fun providePresenter(target: RegistrationFragment) =
                RegistrationPresenter(target.get(), target.get())
        }

        return mutableListOf(type0)
    }
}
