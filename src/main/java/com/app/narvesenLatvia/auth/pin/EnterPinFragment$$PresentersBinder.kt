/*
 * Connects the fragment's presenter field to Moxy: getPresenterFields hands Moxy one field entry,
 * whose providePresenter fetches an EnterPinPresenter from Koin's root scope and whose bind stores
 * it in target.presenter.
 */
package com.app.narvesenLatvia.auth.pin

import com.zalnetia.core.screens.pin.EnterPinPresenter

import org.koin.android.ext.android.getKoin

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EnterPinFragment$$PresentersBinder` : moxy.PresenterBinder<EnterPinFragment>() {
    inner class PresenterBinder : PresenterField<EnterPinFragment>("presenter", null, EnterPinPresenter::class.java) {
        override fun bind(target: EnterPinFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands back any presenter that is not an EnterPinPresenter.
            target.presenter = presenter as EnterPinPresenter
        }

        override fun providePresenter(delegateTarget: EnterPinFragment): MvpPresenter<*> =
            delegateTarget.getKoin().rootScope.get<EnterPinPresenter>(EnterPinPresenter::class, null, null)
    }

    override fun getPresenterFields(): MutableList<PresenterField<in EnterPinFragment>> = mutableListOf(PresenterBinder())
}
