/*
 * A terms screen that extends TermsFragmentForConsent and also acts as a ConsentsSettingsView. On
 * view creation it passes the phone, birthday and app-response arguments to the inherited
 * presenter. Once content is shown, the accept button sends the "Master" consent through
 * presenterConsent as required and commits it. When the update completes, the screen opens consent
 * registration if a non-Master consent needs renewal, and finishes the activity otherwise.
 */
package com.app.narvesenLatvia.auth.consents

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.util.extensions.hideKeyboard
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.toConsent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.core.utils.DebouncedOnClickListener

import moxy.presenter.InjectPresenter

class ConsentsTermsFragment : TermsFragmentForConsent(), ConsentsSettingsView {

    /**
     * Each argument must be present with this type, or the cast throws on first access.
     */
    private val argPhone by lazy { arguments?.get("phone") as String }
    private val argBirthday by lazy { arguments?.get("birthday") as Long }
    private val argResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }

    @InjectPresenter
    lateinit var presenterConsent: ConsentsSettingsPresenter

    /**
     * Only ever set to true, so one renewal-required consent decides the navigation in
     * onConsentsUpdated.
     */
    private var regularConsentRequired = false
    private var masterConsent: Consent? = null

    override fun initConsents(consents: List<Consent>) {
        // masterConsent comes from argResponse, not from the consents list. It stays null when no
        // "Master" entry exists, and the accept handler then does nothing.
        argResponse.consents.find { it.name == "Master" }?.toConsent()?.let {
            masterConsent = it
        }

        // For example, with Master and Marketing both in RENEWAL_REQUIRED, only Marketing sets the
        // flag.
        consents.forEach { item ->
            if (item.name != "Master" && ConsentState.fromValue(item.state) == ConsentState.RENEWAL_REQUIRED) {
                regularConsentRequired = true
            }
        }
    }

    override fun onConsentsUpdated() {
        if (regularConsentRequired) {
            findNavController().navigate(R.id.action_termsFragment_to_consentsRegistration)
        } else {
            activity?.finish()
        }
    }

    override fun openConsent(consent: Consent) {}

    override fun onConsentStateChanged(consent: Consent, isRequired: Boolean) {
        // The consent is updated before the commit, so the change is part of what gets committed.
        presenterConsent.updateConsent(consent, isRequired)
        presenterConsent.commitConsentsUpdate()
    }

    override fun showError(error: String) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.hideKeyboard()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        navigateUpOnBack()
        // This is the first read of the three lazy arguments.
        presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, 0L)
    }

    override fun showContent(text: Spanned, footer: Spanned) {
        super.showContent(text, footer)

        // The listener is replaced each time showContent runs, and debouncing suppresses rapid
        // repeat taps.
        requireView().findViewById<TextView>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                // If initConsents found no Master consent, the tap does nothing and no progress is
                // shown.
                val consent = masterConsent ?: return
                showProgress(true)
                onConsentStateChanged(consent, true)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
