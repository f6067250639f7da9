/*
 * Shows the user's profile and lets them toggle group memberships, open the privacy and agreement
 * pages, and log out. Static labels are filled from AppStrings in onViewCreated. The presenter
 * then pushes data in through showUser, showGroups, initConsents and groupUpdated, and user
 * actions go back through updateGroupMembership, unregisterDevice and logout. The push methods
 * that call requireView need the view to exist when the presenter calls them. Each onResume
 * replays a one-second fade-and-bounce of the main scroll container.
 */
package com.app.profile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.SplashScreenActivity
import com.app.auth.registration.RegistrationActivity
import com.app.base.BaseMvpFragment
import com.app.main.BrowserActivity
import com.zalnetia.core.utils.CoreDates as Dates
import com.app.util.extensions.setVisible
import com.app.util.extensions.toast
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.GroupConfigurable
import com.zalnetia.core.screens.profile.ProfilePresenter
import com.zalnetia.core.screens.profile.ProfileView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import moxy.presenter.InjectPresenter

class ProfileFragment : BaseMvpFragment(), ProfileView {

    /**
     * Set by ProfileFragment$$PresentersBinder; because it is lateinit, reading it before that
     * bind throws.
     */
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override val layoutId = R.layout.fragment_profile

    override val menuRes = R.menu.profile_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.headerMyInformation).text = AppStrings.headerMyInformation
        view.findViewById<TextView>(R.id.labelPhoneNumber).text = AppStrings.labelPhoneNumber
        view.findViewById<TextView>(R.id.labelBirthday).text = AppStrings.labelBirthday
        view.findViewById<TextView>(R.id.headerPrivacyPolicy).text =
            AppStrings.headerPrivacyPolicy

        view.findViewById<TextView>(R.id.labelPrivacyPolicy).text = AppStrings.labelPrivacyPolicy
        view.findViewById<TextView>(R.id.labelUserAgreement).text = AppStrings.labelAgreement
        view.findViewById<TextView>(R.id.labelAdditionalSettings).text =
            AppStrings.labelAdditionalSettings
        view.findViewById<FrameLayout>(R.id.itemUserAgreement).setOnClickListener {
            // Does nothing if the fragment has no activity at click time.
            activity?.openLink(DaylixModule.termsOfUse)
        }
    }

    override fun showUser(user: User) {
        requireView().findViewById<TextView>(R.id.valuePhoneNumber).text = user.phoneNumber
        requireView().findViewById<TextView>(R.id.valueBirthday).text = Dates.formatBirthday(
            user.birthday
        )

        // The listener is replaced on every showUser call, so the page it opens always belongs to
        // the most recently shown user.
        requireView().findViewById<FrameLayout>(R.id.itemAdditionalSettings)
            .setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        BrowserActivity::class.java
                    ).apply {
                        putExtra("url", user.userMyPage)
                    })
            }
    }

    /**
     * Rebuilds the list from scratch each call. For 3 groups the container's children become row,
     * padded divider, row, padded divider, row, plain divider. Nothing happens if the view is
     * already gone.
     */
    override fun showGroups(groups: List<Group>) {
        view?.context?.let { context ->
            requireView().findViewById<LinearLayout>(R.id.groupsContainer).removeAllViews()

            groups.map { group ->
                LayoutInflater.from(context).inflate(R.layout.item_group, null).apply {
                    findViewById<TextView>(R.id.groupName).text = group.description
                    findViewById<SwitchCompat>(R.id.groupSwitch).apply {
                        // Only a group whose configurable value maps to UNKNOWN gets a disabled
                        // switch.
                        isEnabled = GroupConfigurable.fromValue(group.configurable) != GroupConfigurable.UNKNOWN
                        // The checked state is set before the listener is attached, so restoring
                        // the current membership does not call back into the presenter.
                        isChecked = group.isUserMember

                        setOnCheckedChangeListener { _, isChecked ->
                            when(isChecked) {
                                true -> {
                                    // Turning a switch on depends on the group's kind: directly
                                    // configurable groups are joined at once, code-configurable
                                    // ones open the activation screen with the group as argument,
                                    // and any other kind does nothing here.
                                    when (GroupConfigurable.fromValue(group.configurable)) {
                                        GroupConfigurable.CONFIGURABLE -> presenter.updateGroupMembership(group, true)
                                        // The destination check allows navigation only while the
                                        // current destination is still profile.
                                        GroupConfigurable.CODE_CONFIGURABLE -> findNavController().currentDestination?.takeIf { it.id == R.id.profile }?.run {
                                            findNavController().navigate(R.id.action_profile_to_groupActivation, bundleOf(
                                                "arg_group" to group
                                            ))
                                        }
                                        else -> {}
                                    }
                                }
                                false -> {
                                    // Turning a switch off always asks the presenter to leave the
                                    // group, whatever its configurable kind.
                                    presenter.updateGroupMembership(group, false)
                                }
                            }
                        }
                    }
                }
            }
                .mapIndexed { index, view ->
                    if (index > 0)
                        // Padded dividers go only between rows: index 0 gets none, so n groups
                        // produce n−1 of them.
                        requireView().findViewById<LinearLayout>(R.id.groupsContainer)
                            .addView(
                                LayoutInflater.from(context).inflate(
                                    R.layout.partial_profile_divider_with_padding,
                                    null
                                )
                            )
                    requireView().findViewById<LinearLayout>(R.id.groupsContainer)
                        .addView(view)
                }
             .also { list ->
                 if (list.isNotEmpty())
                     // A closing plain divider follows the last row only when at least one group
                     // was shown.
                     requireView().findViewById<LinearLayout>(R.id.groupsContainer).addView(
                         LayoutInflater.from(context).inflate(R.layout.partial_profile_divider, null)
                     )
             }

            requireView().findViewById<LinearLayout>(R.id.groupsContainer).setVisible(groups.isNotEmpty())
        }
    }

    override fun groupUpdated(activated: Boolean) {

        // The message depends only on the flag passed by the presenter, not on which group
        // changed.
        toast(if (activated) AppStrings.messageGroupActivated else AppStrings.messageGroupDeactivated)
    }

    override fun initConsents(consents: List<Consent>) {
        // The consent list captured here is searched at click time; a later initConsents call
        // replaces both this listener and the list.
        requireView().findViewById<FrameLayout>(R.id.itemPrivacyPolicy).setOnClickListener {
            val master = consents.find { consent -> consent.name == "Master" }
            // If no consent is named exactly "Master", or it has no data, both bundle values are
            // null and the navigation still proceeds.
            val bundle = bundleOf(
                "arg_content" to master?.data?.description,
                "arg_title" to master?.data?.title
            )
            // Navigation happens only while the current destination is profile.
            findNavController().currentDestination?.takeIf { it.id == R.id.profile }?.run {
                findNavController().navigate(R.id.action_profile_to_consent, bundle)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The posted block runs after onResume returns, so isAdded is checked again in case the
        // fragment was detached in between.
        view?.post {
            if (isAdded) {
                val animView: View? = requireView().findViewById<ScrollView>(com.app.R.id.mainContainer)
                val sequentialAnim = AnimatorSet()

                // The keyframes are spread evenly over 1000 ms: alpha reaches 1 by about 333 ms
                // and holds, while translationY goes from a quarter of the height above its place,
                // to 30 px below, to 10 px above, and then to rest; for a 400 px container it
                // starts at −100.
                sequentialAnim.setDuration(1000).playTogether(
                    ObjectAnimator.ofFloat(animView, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
                    ObjectAnimator.ofFloat(
                        animView, "translationY",
                        -animView?.height!!.toFloat() / 4, 30.0f, -10.0f, 0.0f
                    )
                )
                sequentialAnim.start()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The logout item is consumed even when context is null and no dialog appears; every other
        // item goes to the superclass.
        if (item.itemId == R.id.logout) {

            context?.let {
                AlertDialog.Builder(it).setMessage(AppStrings.messageDialogLogout)
                    .setPositiveButton(AppStrings.ok, { _, _ ->
                        presenter.unregisterDevice(BuildConfig.VERSION_NAME)
                        presenter.logout {
                            // Flavor check; clears the stored login for carwashUS
                            if (BuildConfig.FLAVOR == "carwashUS") {
                                val sharedpreferences: SharedPreferences =
                                    context!!.getSharedPreferences(
                                        "circleK",
                                        Context.MODE_PRIVATE
                                    )
                                val editor =
                                    sharedpreferences.edit()
                                // Only these two keys are removed, and apply writes the change
                                // asynchronously.
                                editor.remove("userId")
                                editor.remove("IsLoggedIn")
                                editor.apply()
                            }
                            // With no network the app goes to the splash screen, otherwise to
                            // registration; finishing the activity then removes the profile
                            // screen.
                            startActivity(
                                Intent(
                                    context,
                                    if (!Utils.isNetworkAvailable(context!!)) SplashScreenActivity::class.java else RegistrationActivity::class.java
                                )
                            )
                            activity?.finish()
                        }
                    })
                    .setNegativeButton(AppStrings.cancel) { dialog, _ -> dialog.dismiss() }
                    .create().show()
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
