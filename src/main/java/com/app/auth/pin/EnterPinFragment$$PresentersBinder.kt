package com.app.auth.pin

import com.zalnetia.core.screens.pin.EnterPinPresenter

import moxy.MvpPresenter

import org.koin.android.ext.android.getKoin

// Presenters binder that would create and attach presenters to Fragment
class `EnterPinFragment$$PresentersBinder` : moxy.PresenterBinder<com.app.auth.pin.EnterPinFragment>() {

    /** @return List of tied presenters with a delegate */
    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in com.app.auth.pin.EnterPinFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in com.app.auth.pin.EnterPinFragment>>(1)
        // The field name "presenter" passed in PresenterBinder must match the annotated field in
        // EnterPinFragment.
        presenters.add(PresenterBinder())
        return presenters
    }


    /** Binds the presenter instance to the @InjectPresenter-annotated field */
    inner class PresenterBinder : moxy.presenter.PresenterField<com.app.auth.pin.EnterPinFragment>("presenter" ,null , com.zalnetia.core.screens.pin.EnterPinPresenter::class.java) {

        /** Assigns the presenter to the annotated field of the Fragment */
        override fun bind(delegate: com.app.auth.pin.EnterPinFragment, presenter: MvpPresenter<*>) {
            (delegate as com.app.auth.pin.EnterPinFragment).presenter = (presenter as com.zalnetia.core.screens.pin.EnterPinPresenter)
        }

        /** Obtains the presenter from the Koin root scope
        @return Instance of the presenter for the given delegate */
        override fun providePresenter(delegate: com.app.auth.pin.EnterPinFragment): MvpPresenter<*> {
            // Resolved from the Koin root scope with no qualifier or parameters, so the root
            // definition of EnterPinPresenter decides which instance is returned.
            return (delegate as com.app.auth.pin.EnterPinFragment).getKoin().rootScope.get<com.zalnetia.core.screens.pin.EnterPinPresenter>(EnterPinPresenter::class, null, null)
        }
    }
}
