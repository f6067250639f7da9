/*
 * Tells Moxy how to fill the fragment's presenterConsent field. The binder lists a field of its
 * own first and then appends every field that the TermsFragment binder lists, so the inherited
 * presenter gets injected as well. For its own field, the presenter is resolved by class from
 * Koin's root scope with no qualifier or parameters, and bind casts it and assigns it.
 */
package com.app.auth.consents

import com.app.auth.`TermsFragment$$PresentersBinder`
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `ConsentsTermsFragment$$PresentersBinder` : PresenterBinder<ConsentsTermsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ConsentsTermsFragment>> {
        val presenterFields = mutableListOf<PresenterField<in ConsentsTermsFragment>>()
        presenterFields.add(PresenterConsentBinder())
        // Appending the parent's fields lets this one binder cover both presenters, with the
        // consent field placed first in the list.
        presenterFields.addAll(`TermsFragment$$PresentersBinder`().presenterFields)
        return presenterFields
    }

    inner class PresenterConsentBinder : PresenterField<ConsentsTermsFragment>(
        "presenterConsent",
        null,
        ConsentsSettingsPresenter::class.java) {

        override fun bind(`object`: ConsentsTermsFragment, presenter: MvpPresenter<*>) {
            `object`.presenterConsent = presenter as ConsentsSettingsPresenter
        }

        override fun providePresenter(`object`: ConsentsTermsFragment): MvpPresenter<*> {
            return `object`.getKoin().rootScope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsentsSettingsPresenter::class.java), null, null)
        }
    }
}
