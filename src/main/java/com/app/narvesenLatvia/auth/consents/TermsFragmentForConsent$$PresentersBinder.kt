/*
 * Lets Moxy fill the fragment's presenter field. Its one field binder gets a TermsPresenter from
 * Koin's root scope and assigns it to the fragment.
 */
package com.app.narvesenLatvia.auth.consents

import com.zalnetia.core.screens.terms.TermsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `TermsFragmentForConsent$$PresentersBinder` : moxy.PresenterBinder<TermsFragmentForConsent>() {
  override fun getPresenterFields(): List<PresenterField<in TermsFragmentForConsent>> {
    return listOf(PresenterBinder())
  }

  inner class PresenterBinder : PresenterField<TermsFragmentForConsent>("presenter", null, TermsPresenter::class.java) {
    override fun bind(target: TermsFragmentForConsent, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if the presenter passed in is not a TermsPresenter.
      target.presenter = presenter as TermsPresenter
    }

    override fun providePresenter(target: TermsFragmentForConsent): MvpPresenter<*> {
      return target.getKoin().rootScope.get<TermsPresenter>()
    }
  }
}
