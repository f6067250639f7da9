/*
 * Lets the user join a group by typing an activation code. The group comes from the "arg_group"
 * argument, and onCreate leaves the screen when that argument is missing, the user is already a
 * member or the group is not code-configurable. The activate button stays disabled until the OTP
 * view reports a complete code, and clicks go through GroupActivateClickListener. The presenter
 * answers through showProgress and groupActivated.
 */
package com.app.profile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.base.GroupActivateClickListener
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.showKeyboardDelayed
import com.app.util.extensions.toast
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.model.GroupConfigurable
import com.zalnetia.core.screens.profile.GroupActivationPresenter
import com.zalnetia.core.screens.profile.GroupActivationView
import com.zalnetia.translation.AppStrings
import `in`.aabhasjindal.otptextview.OTPListener
import kotlinx.android.synthetic.main.fragment_group_activation.*
import moxy.presenter.InjectPresenter

open class GroupActivationFragment : BaseMvpFragment(), GroupActivationView {

    @InjectPresenter
    lateinit var presenter: GroupActivationPresenter

    override val layoutId = R.layout.fragment_group_activation

    /**
     * Read on first access and cached after that; it is null when the argument is absent.
     */
    val argGroup by lazy {
        arguments?.get("arg_group") as Group?
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as? AppCompatActivity)?.supportActionBar?.title = argGroup?.description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return skips the membership check below, which needs a group.
        val argGroup = argGroup ?: run {
            findNavController().navigateUp()
            return
        }

        // Navigating up here does not return, so onCreate still runs to its end.
        if (argGroup.isUserMember || GroupConfigurable.fromValue(argGroup.configurable) != GroupConfigurable.CODE_CONFIGURABLE) {
            findNavController().navigateUp()
        }
    }


    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        otpView.otpChildEditText?.requestFocus()
        otpView.focusedChild?.showKeyboardDelayed()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupActivationLabel.text = AppStrings.labelGroupActivation

        activateButton.apply {
            setText(AppStrings.buttonGroupActivation)
            // Only OtpActivationListener enables it again, once the code is complete.
            isEnabled = false
            setOnClickListener(GroupActivateClickListener(this@GroupActivationFragment))
        }

        otpView.setOtpListener(OtpActivationListener())
    }

    override fun showProgress(show: Boolean, message: String?) {
        if (show) {
            activateButton.startAnimation()
        } else {
            // Hiding progress also shakes the button: over 1000 ms translationX swings to 35 and
            // -35 twice, then 15, -15, 6 and -6, and ends at 0.
            activateButton.revertAnimation()
            with(AnimatorSet()) {
                duration = 1000
                playTogether(
                    ObjectAnimator.ofFloat(
                        activateButton,
                        "translationX",
                        0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
                    )
                )
                start()
            }
        }
    }

    override fun groupActivated() {
        showProgress(false)
        activateButton.revertAnimation()
        // The toast is skipped when buildType is one of the five listed Companies values and is
        // not the sixth, excluded one; for any other value it is shown.
        if (!((buildType == Companies.CIRCLEK
                || buildType == Companies.SUNSHINEG
                || buildType == Companies.SPRINTTANK
                || buildType == Companies.CARWASHUS
                || buildType == Companies.NARVESEN)
                && buildType != Companies.APPLEGREEN)) {
            toast(AppStrings.messageGroupActivated)
        }
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class OtpActivationListener : OTPListener {

        /**
         * Any edit disables the button until onOTPComplete fires again, so a partly typed code
         * cannot be submitted.
         */
        override fun onInteractionListener() {
            activateButton.isEnabled = false
        }

        override fun onOTPComplete(otp: String) {
            activateButton.isEnabled = true
        }

    }

}
