/*
 * Lets Moxy fill the presenter field of ConsentsSettingsFragment. getPresenterFields gives Moxy
 * one PresenterField tagged "presenter" with no presenter id. Moxy asks providePresenter for an
 * instance and passes it to bind, which casts it and stores it in the fragment's lateinit field.
 */
package com.app.profile

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `ConsentsSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<ConsentsSettingsFragment>() {
    inner class PresenterBinder :
            PresenterField<ConsentsSettingsFragment>(
                    "presenter",
                    null,
                    ConsentsSettingsPresenter::class.java
            ) {
        override fun bind(target: ConsentsSettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ConsentsSettingsPresenter
        }

        override fun providePresenter(delegateTarget: ConsentsSettingsFragment): MvpPresenter<*> {
            // Resolved from Koin's root scope with no qualifier and no parameters, so a missing
            // definition makes Koin throw here.
            return delegateTarget.getKoin().rootScope.get(ConsentsSettingsPresenter::class, null, null)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ConsentsSettingsFragment>> {
        val presenters: MutableList<PresenterField<in ConsentsSettingsFragment>> =
                ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
