/*
 * Shows the terms text and, when accept is tapped, grants the master consent through the consent
 * presenter. onViewCreated hands the phone, birthday and init response from the arguments to the
 * inherited presenter, which then drives showContent and initConsents. initConsents takes the
 * master consent from the init response and notes whether any other consent needs renewal.
 * Accepting updates that consent and commits it, and onConsentsUpdated then either opens
 * registration or finishes the activity.
 */
package com.app.auth.consents

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.auth.TermsFragment
import com.app.util.extensions.hideKeyboard
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.toConsent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import moxy.presenter.InjectPresenter

class ConsentsTermsFragment : TermsFragment(), ConsentsSettingsView {

    @InjectPresenter
    lateinit var presenterConsent: ConsentsSettingsPresenter

    /**
     * Each argument is read once, on first access; a missing value or one of another type makes
     * the cast throw at that point.
     */
    private val argPhone: String
            by lazy { arguments?.get("phone") as String }

    private val argBirthday: Long
            by lazy { arguments?.get("birthday") as Long }

    private val argResponse: InitializeAppResponse
            by lazy { arguments?.get("arg_content") as InitializeAppResponse }

    // master consent properties
    var masterConsent: Consent? = null

    private var regularConsentRequired = false

    override fun initConsents(consents: List<Consent>) {
        // The master consent comes from the init response, not from the consents parameter; if no
        // entry is named Master, masterConsent keeps its previous value.
        argResponse.consents.firstOrNull { it.name == "Master" }
            ?.let { masterConsent = it.toConsent() }
        // The flag is only ever set and never cleared here, so a single non-master consent needing
        // renewal sends the flow to registration after accepting.
        consents.forEach {
            if (it.name != "Master"
                && ConsentState.fromValue(it.state) == ConsentState.RENEWAL_REQUIRED
            ) {
                regularConsentRequired = true
            }
        }
    }

    override fun onConsentStateChanged(consent: Consent, isChecked: Boolean) {
        presenterConsent.updateConsent(consent, isChecked)
        presenterConsent.commitConsentsUpdate()
    }

    override fun onConsentsUpdated() {
        if (regularConsentRequired) {
            findNavController().navigate(R.id.action_termsFragment_to_consentsRegistration)
        } else {
            activity?.finish()
        }
    }

    override fun showError(error: String) {
        // no-op
    }

    override fun openConsent(consent: Consent) {
        // no-op
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            hideKeyboard()
            findNavController().navigateUp()
        }
        navigateUpOnBack()

        presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, 0L)
    }

    override fun showContent(title: Spanned, text: Spanned) {
        requireView().findViewById<TextView>(R.id.content).setText(text, TextView.BufferType.SPANNABLE)
        requireView().findViewById<TextView>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                // A tap before initConsents has set masterConsent does nothing.
                val consent = masterConsent ?: return
                showProgress(true)
                onConsentStateChanged(consent, true)
            }
        })
    }

}
