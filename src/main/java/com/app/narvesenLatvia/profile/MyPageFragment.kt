/*
 * Runs the profile screen. It shows the phone number, switches for group membership, privacy
 * policy and agreement links, the points status view and a logout menu action. The fragment
 * implements ProfileView, so ProfilePresenter pushes data into it through showUser, showGroups,
 * initConsents, groupUpdated and showErrorAlert, and user actions go back to the presenter. The
 * handlers that leave the screen disable mainContainer before they navigate. onResume enables it
 * again and asks the presenter to refresh, so the data is reloaded every time the screen comes
 * back.
 */
package com.app.narvesenLatvia.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.auth.registration.RegistrationActivity
import com.app.main.BrowserActivity
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.narvesenLatvia.main.MainActivity
import com.app.narvesenLatvia.main.points.PointsActivity
import com.app.util.extensions.setAllEnabled
import com.app.util.extensions.setVisible
import com.app.util.extensions.toast
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.GroupConfigurable
import com.zalnetia.core.narvesenLatvia.screens.main.ProfilePresenter
import com.zalnetia.core.narvesenLatvia.screens.main.ProfileView
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.fragment_my_page.*
import moxy.presenter.InjectPresenter

class MyPageFragment : BaseMvpFragment(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override val layoutId: Int = R.layout.fragment_my_page

    override val menuRes: Int = R.menu.my_page_menu

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerMyInformation.text = AppStrings.headerMyInformation
        labelPhoneNumber.text = AppStrings.labelPhoneNumber
        headerPrivacyPolicy.text = AppStrings.headerPrivacyPolicy
        labelPrivacyPolicy.text = AppStrings.labelPrivacyPolicy
        labelUserAgreement.text = AppStrings.labelAgreement
        labelAdditionalSettings.text = AppStrings.labelAdditionalSettings
        // Calls the one-argument form, which uses the interface's default message, so any progress
        // indicator registered under this fragment's tag is hidden when the view is rebuilt.
        showProgress(false)
        (activity as MainActivity).setToolbarLogo(true)
        (activity as MainActivity).setToolbarTitle("")
        cpvProfilePointsStatus.setTitle(AppStrings.pointsStatusTitle)
        cpvProfilePointsStatus.setOnClickListener { presenter.openPointsStatus() }

        itemUserAgreement.setOnClickListener {
            // Unlike the consent and group handlers, this one does not check the current
            // destination before it navigates.
            findNavController().navigate(R.id.action_profile_to_consent_terms)
        }
    }


    override fun onResume() {
        super.onResume()

        // Undoes the setContainerEnabled(false) calls made before navigating away, since none of
        // those paths re-enables the container itself.
        setContainerEnabled(true)
        presenter.refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                context?.let {
                    // Logging out needs confirmation. Only the positive button clears the
                    // NativeStorage preferences and runs the unregister-then-logout chain.
                    val dialog = AlertDialog.Builder(it, R.style.DefaultAlertDialogStyle)
                        .setMessage(AppStrings.messageDialogLogout)
                        .setPositiveButton(AppStrings.myPageLogout) { _, _ ->
                            requireContext().getSharedPreferences("NativeStorage", Context.MODE_PRIVATE)
                                .edit()
                                .clear()
                                .apply()

                            // The device is unregistered before logout clears the user it reads.
                            presenter.unregisterDevice(BuildConfig.VERSION_NAME) { presenter.logout {
                                // finishAffinity closes every activity in this task, so Back from
                                // the registration screen cannot return to a signed-in screen.
                                startActivity(Intent(context, RegistrationActivity::class.java))
                                activity?.finishAffinity()
                            } }
                        }
                        .setNegativeButton(AppStrings.cancel) { d, _ -> d.dismiss() }
                        .create()
                    dialog.show()

                    // Runs as soon as the dialog is shown, not when it closes, so the container
                    // stays enabled behind the dialog.
                    setContainerEnabled(true)
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showUser(user: User) {
        valuePhoneNumber.text = user.phoneNumber

        // The listener is replaced on each showUser call, so the browser always opens the
        // userMyPage URL of the most recent user.
        itemAdditionalSettings.setOnClickListener {
            setContainerEnabled(false)
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", user.userMyPage)
            startActivity(intent)
        }
    }

    @SuppressLint("InflateParams")
    override fun showGroups(groups: List<Group>) {
        // Returns early once the view is gone, so a late presenter callback does not touch
        // destroyed views.
        val rootView = view ?: return
        val context = rootView.context ?: return

        // Clears earlier rows so a repeated call rebuilds the list instead of appending
        // duplicates.
        groupsContainer.removeAllViews()

        val dataViews = groups
            .map { group ->
                LayoutInflater.from(context).inflate(R.layout.item_group, null).also {
                    it.findViewById<TextView>(R.id.groupName).text = group.description

                    val switch = it.findViewById<SwitchCompat>(R.id.groupSwitch)
                    // A switch is enabled only when configurable maps to a known GroupConfigurable
                    // value. UNKNOWN groups are shown read-only.
                    switch.isEnabled =
                        GroupConfigurable.fromValue(group.configurable) != GroupConfigurable.UNKNOWN
                    // isChecked is set before the listener is attached, so the initial state does
                    // not fire a membership update.
                    switch.isChecked = group.isUserMember

                    switch.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Only switching on is split by type. CONFIGURABLE joins directly,
                            // while CODE_CONFIGURABLE leaves the membership unchanged and opens
                            // the code activation screen instead.
                            when (GroupConfigurable.fromValue(group.configurable)) {
                                GroupConfigurable.CONFIGURABLE -> {
                                    presenter.updateGroupMembership(group, true)
                                }
                                // Активация группы по коду
                                GroupConfigurable.CODE_CONFIGURABLE -> {
                                    // The action is defined from the profile destination only.
                                    // Navigating from elsewhere, for example after a quick second
                                    // tap, would make the navigation library throw.
                                    if (findNavController().currentDestination?.id == R.id.profile) {
                                        setContainerEnabled(false)
                                        findNavController().navigate(
                                            R.id.action_profile_to_groupActivation,
                                            bundleOf("arg_group" to group)
                                        )
                                    }
                                }
                                else -> {
                                    // do nothing
                                }
                            }
                        } else {
                            // Switching off always asks for removal, whatever the group's
                            // configurable type.
                            presenter.updateGroupMembership(group, false)
                        }
                    }
                }
            }

        // Dividers go only between rows. For three groups the children are row, divider, row,
        // divider, row, followed by the closing divider added below, six views in all.
        dataViews.forEachIndexed { index, view ->
            if (index > 0) {
                groupsContainer.addView(
                    LayoutInflater.from(context)
                        .inflate(R.layout.partial_profile_divider_with_padding, null)
                )
            }

            groupsContainer.addView(view)
        }

        if (dataViews.isNotEmpty()) {
            groupsContainer.addView(
                LayoutInflater.from(context)
                    .inflate(R.layout.partial_profile_divider, null)
            )
        }

        // With no groups the container is hidden, and it holds no children because it was cleared
        // above.
        groupsContainer.setVisible(dataViews.isNotEmpty())
    }

    /**
     * The message argument is ignored. The activity shows or hides progress keyed by this
     * fragment's class name.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as MainActivity).showProgress(show, MyPageFragment::class.simpleName)
    }

    override fun initConsents(consents: List<Consent>) {
        itemPrivacyPolicy.setOnClickListener {
            // The lookup runs on each click over the list passed in. If no consent is named
            // Master, all three arguments are null.
            val masterConsentText = consents.find {
                it.name == "Master"
            }

            val consentData = masterConsentText?.data
            val bundle = bundleOf(
                "arg_privacy_policy" to consentData?.privacyPolicy,
                "arg_title" to consentData?.title,
                "arg_content" to consentData?.description

            )
            val currentDestinationId = findNavController().currentDestination?.id
            // Same guard as the group activation: navigation happens only while profile is the
            // current destination.
            if (currentDestinationId == R.id.profile) {
                setContainerEnabled(false)
                findNavController().navigate(
                    R.id.action_profile_to_consent,
                    bundle
                )
            }
        }
    }

    /**
     * Shows one toast per membership change, with the text chosen by whether the group was
     * activated.
     */
    override fun groupUpdated(activated: Boolean) {
        toast(
            if (activated) {
                AppStrings.messageGroupActivated
            } else {
                AppStrings.messageGroupDeactivated
            }
        )
    }

    override fun showErrorAlert(message: String) {
        // When the fragment is detached the error is dropped and the flag is not touched.
        val context = context ?: return

        // Only one error dialog is shown at a time. The flag is cleared when the dialog is dismissed,
        // and the dialog shows the message of the error.
        if (isErrorShowing.not()) {
            isErrorShowing = true

            val dialog = AlertDialog.Builder(context, R.style.DefaultAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(AppStrings.refresh) { d, _ ->
                    presenter.refresh()

                    // Cleared here and again by the dismiss listener, so every way of closing the
                    // dialog lets the next error be shown.
                    isErrorShowing = false
                    d.dismiss()
                }
                .setOnDismissListener { isErrorShowing = false }
                .create()
            dialog.show()
        }
    }

    override fun openPointsStatus() {
        startActivity(Intent(context, PointsActivity::class.java))
    }

    /**
     * Enables or disables everything under mainContainer through the setAllEnabled extension. Used
     * to block input while another screen is opening.
     */
    fun setContainerEnabled(enabled: Boolean) {
        mainContainer.setAllEnabled(enabled)
    }
}
