/*
 * Lets Moxy create and attach the fragment's presenter. The binder reports one field named
 * "presenter". Its providePresenter fetches a TermsPresenter from the Koin root scope, and its
 * bind stores that instance into the fragment's presenter property.
 */
package com.app.narvesenLatvia.auth

import com.zalnetia.core.screens.terms.TermsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `TermsFragment$$PresentersBinder` : moxy.PresenterBinder<TermsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TermsFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<Any>("presenter", null, TermsPresenter::class.java) {
        /**
         * Both casts throw if Moxy passes a different target or presenter type.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as TermsFragment).presenter = presenter as TermsPresenter
        }

        override fun providePresenter(delegateTarget: Any): MvpPresenter<*> {
            return (delegateTarget as TermsFragment)
                .getKoin()
                .rootScope.get<TermsPresenter>(clazz = TermsPresenter::class, qualifier = null, parameters = null)
        }
    }
}
