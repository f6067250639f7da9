/*
 * Binds a ConsentsSettingsPresenter to the presenterConsent field of ConsentsTermsFragment,
 * resolving it from the Koin root scope. The field list returned also carries the fields from the
 * TermsFragmentForConsent binder, so the inherited presenters are bound as well.
 */
package com.app.narvesenLatvia.auth.consents

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `ConsentsTermsFragment$$PresentersBinder` : PresenterBinder<ConsentsTermsFragment>() {

    inner class PresenterConsentBinder : PresenterField<ConsentsTermsFragment>(
        "presenterConsent", null, ConsentsSettingsPresenter::class.java
    ) {
        override fun bind(target: ConsentsTermsFragment, presenter: MvpPresenter<*>) {
            target.presenterConsent = presenter as ConsentsSettingsPresenter
        }

        override fun providePresenter(delegateTarget: ConsentsTermsFragment): MvpPresenter<*> {
            // Resolved by class alone, with no qualifier and no parameters.
            return delegateTarget.getKoin().rootScope.get(ConsentsSettingsPresenter::class, null, null)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ConsentsTermsFragment>> {
        val res = ArrayList<PresenterField<in ConsentsTermsFragment>>(1)
        res.add(PresenterConsentBinder())
        // Parent fields come after this fragment's own field in the list.
        res.addAll(`TermsFragmentForConsent$$PresentersBinder`().getPresenterFields())
        return res
    }
}
