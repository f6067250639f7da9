/*
 * Lets the Moxy library fill RegistrationFragment's presenter field: it reports a single presenter
 * field, gets the presenter from Koin's root scope and assigns it back to the fragment.
 */
package com.app.auth.registration

import com.zalnetia.core.screens.registration.RegistrationPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

open class `RegistrationFragment$$PresentersBinder` :
        moxy.PresenterBinder<RegistrationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RegistrationFragment>> {
        val presenterFields = ArrayList<PresenterField<in RegistrationFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<RegistrationFragment>(
            "presenter", null,             RegistrationPresenter::class.java        ) {

        override fun bind(target: RegistrationFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with RegistrationPresenter as its
            // class.
            target.presenter = presenter as RegistrationPresenter
        }

        /**
         * Each call asks Koin's root scope, so whether a fresh or shared presenter comes back
         * depends on how RegistrationPresenter is declared there.
         */
        override fun providePresenter(delegateTarget: RegistrationFragment): MvpPresenter<*> =
                delegateTarget.getKoin().rootScope.get<RegistrationPresenter>()
    }
}
