/*
 * Supplies Moxy with the one presenter field of ConsentsSettingsFragment. providePresenter fetches
 * a ConsentsSettingsPresenter from Koin's root scope, and bind stores the presenter Moxy hands
 * back in the fragment's presenter property.
 */
package com.app.narvesenLatvia.profile

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `ConsentsSettingsFragment$$PresentersBinder`: moxy.PresenterBinder<ConsentsSettingsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ConsentsSettingsFragment>> {
        val list = ArrayList<PresenterField<in ConsentsSettingsFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
    inner class PresenterBinder: PresenterField<ConsentsSettingsFragment>(
        "presenter", null, ConsentsSettingsPresenter::class.java
    ) {
        override fun bind(t: ConsentsSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            t.presenter = presenter as ConsentsSettingsPresenter
        }
        override fun providePresenter(t: ConsentsSettingsFragment) =
            (t.getKoin().rootScope.get<ConsentsSettingsPresenter>(
                ConsentsSettingsPresenter::class, null, null)
                    as MvpPresenter<*>)
    }
}
