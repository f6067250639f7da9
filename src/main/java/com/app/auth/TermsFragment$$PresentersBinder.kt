/*
 * Tells Moxy how to fill the presenter field of TermsFragment. It supplies a single
 * PresenterField: providePresenter fetches a TermsPresenter from Koin's root scope, and bind casts
 * that instance and assigns it to the fragment.
 */
package com.app.auth

import com.zalnetia.core.screens.terms.TermsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `TermsFragment$$PresentersBinder` : moxy.PresenterBinder<TermsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TermsFragment>> {
        // Capacity one because the fragment declares only one injected presenter.
        val enable = ArrayList<PresenterField<in TermsFragment>>(1)
        enable.add(
            PresenterBinder()
        )
        return enable
    }

    inner class PresenterBinder : PresenterField<TermsFragment>(
            "presenter",
            null,
            TermsPresenter::class.java
        ) {

        override fun bind(o: TermsFragment, presenter: MvpPresenter<*>?) {
            o.presenter = presenter as TermsPresenter
        }

        override fun providePresenter(o: TermsFragment): MvpPresenter<*> {
            // A null qualifier and null parameters select the root scope's default TermsPresenter
            // definition.
            return o.getKoin().rootScope.get<TermsPresenter>(TermsPresenter::class, null, null)
        }

    }

}
