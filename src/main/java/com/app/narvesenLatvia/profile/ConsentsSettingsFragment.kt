/*
 * Shows the user's consents as a list of switches and passes each toggle and row tap to
 * ConsentsSettingsPresenter. The presenter answers through the ConsentsSettingsView methods:
 * initConsents fills the list, onConsentsUpdated may show a dialog after a consent was turned off,
 * openConsent navigates to the consent text and showError shows a snackbar. The consentDeleted and
 * isDialogShowing flags link a toggle to the dialog that follows its commit. Row binding also
 * reads the presenter's pending updatedConsent map, so switch positions that are not yet committed
 * survive rebinding.
 */
package com.app.narvesenLatvia.profile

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
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsView
import com.zalnetia.translation.AppStrings

import moxy.presenter.InjectPresenter

open class ConsentsSettingsFragment : BaseMvpFragment(), ConsentsSettingsView {
    @InjectPresenter
    lateinit var presenter: ConsentsSettingsPresenter
    private lateinit var adapter: ConsentsAdapter
    private var consentDeleted: Boolean = false

    private var isDialogShowing: Boolean = false

    override val layoutId = R.layout.fragment_consents_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads presenter, so Moxy must have injected it by the time super.onCreate returns,
        // or the lateinit access throws. The adapter lives as long as the fragment and is
        // reattached to each new view in initConsents.
        adapter = ConsentsAdapter(this, presenter)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers hiding the keyboard until after resume has finished.
        view?.post { hideKeyboard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()
        hideKeyboard()
        requireView().findViewById<TextView>(R.id.labelPermission).text =
            AppStrings.labelConsentsPrompt
    }

    override fun onDestroyView() {
        // The RecyclerView registers an observer on its adapter. The adapter outlives the view, so
        // detaching it here keeps the destroyed view hierarchy from staying reachable.
        requireView().findViewById<RecyclerView>(R.id.consentsRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun initConsents(consents: List<Consent>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.consentsRecyclerView).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.consentsRecyclerView).adapter = adapter
        // The list is replaced as a whole and notifyDataSetChanged rebinds every row. Progress is
        // hidden only when the view still has a context.
        if (view != null && view?.context != null) {
            adapter.items = consents
            adapter.notifyDataSetChanged()
            showProgress(false)
        }
    }

    /**
     * The change is staged and then committed at once, and the call records whether it was a
     * revocation. consentDeleted is set only after commitConsentsUpdate returns, so an
     * onConsentsUpdated call made inside that commit still sees the previous toggle's value.
     */
    override fun onConsentStateChanged(consent: Consent, enabled: Boolean) {
        showProgress(true)
        presenter.updateConsent(consent, enabled)
        presenter.commitConsentsUpdate()
        consentDeleted = !enabled
    }

    /**
     * consentDeleted is not cleared here. Each later update callback therefore shows the dialog
     * again once the previous one has closed, until a toggle that turns a consent on resets the
     * flag.
     */
    override fun onConsentsUpdated() {
        // The flag keeps repeated update callbacks from stacking dialogs. Closing the dialog in any
        // way clears it.
        if (consentDeleted && !isDialogShowing) {
            isDialogShowing = true
            context?.also {
                //показываем диалог, если согласие было отозвано
                AlertDialog.Builder(it, R.style.DefaultAlertDialogStyle).setMessage(
                    AppStrings.consentsRemoveDescription
                ).setPositiveButton(AppStrings.continueButton) { _, _ ->
                    isDialogShowing = false
                }.setOnDismissListener {
                    // This fires however the dialog closes, including after the positive button, a
                    // back press or a tap outside.
                    isDialogShowing = false
                }.create().show()
            }
        }
    }

    override fun openConsent(consent: Consent) {
        val bundle = bundleOf(
            "arg_content" to consent.data.description,
            "arg_title" to consent.data.title
        )
        // The Navigation component throws if an action is not valid from the current destination.
        // The check means that a repeated tap, made after this screen has been left, is ignored.
        if (findNavController().currentDestination?.id == R.id.profileConsentsSettings || findNavController().currentDestination?.id == R.id.consentsRegistration)
            findNavController().navigate(R.id.action_consentsSettings_to_consent, bundle, null)
    }

    override fun showError(error: String) {
        view?.also {
            Snackbar.make(it, error, Snackbar.LENGTH_LONG).show()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val consentTitle: TextView = itemView.findViewById(R.id.consentTitle)
        val consentSwitch: SwitchCompat =
            itemView.findViewById(com.app.narvesen_latvia.R.id.consentSwitch)
        val consentAttentionIcon: ImageView = itemView.findViewById(R.id.consentAttentionIcon)
    }

    class ConsentsAdapter(
        private val fragment: Fragment,
        private val presenter: ConsentsSettingsPresenter
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<Consent> = listOf()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val consent = items[position]
            val consentState = ConsentState.fromValue(consent.state)

            viewHolder.consentTitle.text = consent.data.title

            viewHolder.consentAttentionIcon.setVisible(
                consentState == ConsentState.RENEWAL_REQUIRED
            )

            // The listener is removed before isChecked is set. Otherwise restoring a recycled
            // row's position would reach the presenter as if the user had toggled it.
            viewHolder.consentSwitch.setOnCheckedChangeListener(null)
            viewHolder.consentSwitch.findViewById<SwitchMaterial>(R.id.consentSwitch).isChecked =
                when (consentState) {
                    ConsentState.NO_CONSENT -> false
                    ConsentState.GIVEN -> true
                    ConsentState.REVOKED -> false
                    ConsentState.RENEWAL_REQUIRED -> false
                }

            // Pending, not yet committed changes override the stored state
            if (!presenter.updatedConsent.isNullOrEmpty()) {
                // A consent that is missing from the map falls back to its stored state and is
                // checked only when GIVEN. For example, with the map {7: false}, consent 7 stored
                // as GIVEN shows off, while consent 8 stored as GIVEN shows on.
                val temp = presenter.updatedConsent!![consent.data.consentId]
                viewHolder.consentSwitch.findViewById<SwitchMaterial>(R.id.consentSwitch).isChecked =
                    temp
                        ?: (ConsentState.fromValue(consent.state) == ConsentState.GIVEN)
            }

            // The listener is attached last, once the checked state is final. Each row then
            // reports only user toggles, and it reports them for the consent it currently shows.
            viewHolder.consentSwitch.findViewById<SwitchMaterial>(R.id.consentSwitch)
                .setOnCheckedChangeListener { _, enabled ->
                    presenter.onConsentStateChanged(consent, enabled)
                }

            viewHolder.itemView.setOnClickListener {
                presenter.openConsent(consent)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(fragment.context)
                    .inflate(R.layout.item_consent, parent, false)
            )
        }

    }

}
