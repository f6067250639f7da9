/*
 * Gives Moxy StoreSearchActivity's single presenter field. Unlike the store detail binder, it
 * constructs nothing: the activity's providePresenter creates the presenter, and bind casts and
 * stores it.
 */
package com.app.main.map

import com.zalnetia.core.screens.store.StorePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds StoreSearchActivity's "presenter", created by the activity's @ProvidePresenter function.
 */
class `StoreSearchActivity$$PresentersBinder` : moxy.PresenterBinder<StoreSearchActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StoreSearchActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<StoreSearchActivity>("presenter", null, StorePresenter::class.java) {

        override fun bind(target: StoreSearchActivity, presenter: MvpPresenter<*>) {
            // If the activity's provider returns anything other than a StorePresenter, this cast
            // throws.
            target.presenter = presenter as StorePresenter
        }

        override fun providePresenter(delegated: StoreSearchActivity): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
