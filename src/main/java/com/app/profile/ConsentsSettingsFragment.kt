/*
 * Shows the user's consents as a list of switches and sends each change to
 * ConsentsSettingsPresenter. The presenter delivers the list through initConsents, which fills
 * ConsentsAdapter, and a toggled switch is reported to the presenter. onConsentStateChanged stages
 * the new value, commits it and records in consentDeleted whether it was a withdrawal. When
 * onConsentsUpdated arrives, that flag decides whether an explanation dialog appears. Tapping a
 * row opens the consent text through navigation.
 */
package com.app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.fragment_consents_settings.*
import moxy.presenter.InjectPresenter

open class ConsentsSettingsFragment : BaseMvpFragment(), ConsentsSettingsView {

    @InjectPresenter
    lateinit var presenter: ConsentsSettingsPresenter

    private lateinit var adapter: ConsentsAdapter

    override val layoutId = R.layout.fragment_consents_settings

    /**
     * True after the most recent change switched a consent off; onConsentsUpdated reads it to
     * decide on the removal dialog.
     */
    private var consentDeleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter lives as long as the fragment, not its view. It reads the presenter field,
        // which must already be bound when super.onCreate returns, or the lateinit access throws.
        adapter = ConsentsAdapter(this, presenter)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        labelPermission.text = AppStrings.labelConsentsPrompt
    }

    override fun initConsents(consents: List<Consent>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        consentsRecyclerView.layoutManager = layoutManager
        consentsRecyclerView.adapter = adapter
        // Items are set only while the view exists; if it is gone, the list stays empty and the
        // progress indicator is left as it is.
        view?.context?.apply {
            adapter.items = consents
            adapter.notifyDataSetChanged()
            showProgress(false)
        }
    }

    override fun onResume() {
        super.onResume()
        view?.post {
            if (context != null) {
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before teardown means the adapter, which outlives the view, keeps
        // no observer pointing at the old RecyclerView.
        consentsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Both branches show progress, stage the value and commit at once; only the flag differs, so
     * switching a consent off is what triggers the dialog in onConsentsUpdated.
     */
    override fun onConsentStateChanged(consent: Consent, isChecked: Boolean) {
        if(isChecked) {
            showProgress(true)
            presenter.updateConsent(consent, true)
            presenter.commitConsentsUpdate()
            consentDeleted = false
        } else {
            showProgress(true)
            presenter.updateConsent(consent, false)
            presenter.commitConsentsUpdate()
            consentDeleted = true
        }
    }

    override fun openConsent(consent: Consent) {
        val bundle = bundleOf("arg_content" to consent.data.description, "arg_title" to consent.data.title)
        // Navigation runs only from the two listed screens. A second tap after leaving them would
        // call an action the new destination may not define, which the Navigation component
        // rejects with an exception.
        if ((findNavController().currentDestination?.id != R.id.profileConsentsSettings) && (findNavController().currentDestination?.id != R.id.consentsRegistration)) {
            return
        }
        findNavController().navigate(
            R.id.action_consentsSettings_to_consent,
            bundle,
            null
        )
    }

    override fun showError(error: String) {
        view?.let { Snackbar.make(it, error, Snackbar.LENGTH_LONG).show() }
    }

    override fun onConsentsUpdated() {
        if (consentDeleted) {
            // Without a context, for example after detaching, the method returns without showing
            // anything.
            AlertDialog.Builder(context ?: return)
                    .setMessage(AppStrings.consentsRemoveDescription)
                    .setPositiveButton(AppStrings.ok) { _, _ -> }
                    .create()
                    .show()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val consentTitle: TextView = view.findViewById(R.id.consentTitle)
        val consentSwitch: SwitchCompat = view.findViewById(R.id.consentSwitch)
        val consentAttentionIcon: ImageView = view.findViewById(R.id.consentAttentionIcon)
    }

    class ConsentsAdapter(
        private val fragment: Fragment,
        val presenter: ConsentsSettingsPresenter
    ) : RecyclerView.Adapter<ViewHolder>() {

        var items: List<Consent> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(fragment.context)
                .inflate(R.layout.item_consent, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val consent = items[position]
            val consentState = ConsentState.fromValue(consent.state)

            //title
            holder.consentTitle.text = consent.data.title
            holder.consentAttentionIcon.setVisible(consentState == ConsentState.RENEWAL_REQUIRED)

            //switch
            val consentSwitch = holder.consentSwitch.findViewById<SwitchMaterial>(R.id.consentSwitch)
            // A recycled holder may still carry the listener of an earlier consent; clearing it
            // first keeps the isChecked assignments below from reporting a change for the wrong
            // consent.
            consentSwitch.setOnCheckedChangeListener(null)
            // Only GIVEN shows as on. The when covers every state, so any new ConsentState value
            // must be added here.
            consentSwitch.isChecked = when (consentState) {
                ConsentState.GIVEN -> true
                ConsentState.REVOKED, ConsentState.RENEWAL_REQUIRED, ConsentState.NO_CONSENT -> false
            }

            //check if value was updated previously
            if (!presenter.updatedConsent.isNullOrEmpty()) {
                // A value staged in the presenter wins over the stored state. With updatedConsent
                // {5: false}, consent 5 stored as GIVEN shows off, while consent 7, absent from
                // the map, shows on only if its state is GIVEN.
                val isConsentEnabled = presenter.updatedConsent[consent.data.consentId]
                    ?: (ConsentState.fromValue(consent.state) == ConsentState.GIVEN)
                consentSwitch.isChecked = isConsentEnabled
            }

            //listeners
            consentSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onConsentStateChanged(consent, isChecked)
            }
            holder.itemView.setOnClickListener {
                presenter.openConsent(consent)
            }

        }

    }

}
