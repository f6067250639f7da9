/*
 * Runs the PIN-entry screen. It reads a user id, birthday, consent, an optional store and a flag
 * from its arguments, and passes the first four to the presenter. When the button is tapped, it
 * sends the typed four-character PIN with the device language. The presenter answers through
 * showConsentsScreen, which finishes the button's loading animation and moves on, or through
 * showError, which reverts the button and shakes it. The system back press and the back link both
 * go through one callback, and onResume replays the entry animations on every resume.
 */
package com.app.narvesenLatvia.auth.pin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.util.Animations
import com.app.util.extensions.showDialog
import com.app.util.extensions.showKeyboardDelayed
import com.zalnetia.core.screens.pin.EnterPinFragmentView
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

import kotlinx.android.synthetic.main.fragment_pin.*

import moxy.presenter.InjectPresenter

class EnterPinFragment : BaseMvpFragment(), EnterPinFragmentView {

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_USER_BIRTHDAY = "birthday"
        private const val ARG_CONSENT = "consent"
        private const val ARG_STORE = "store"
        private const val ARG_SHOW_PIN_ON_ITS_WAY = "show_pin_on_its_way"
    }

    /**
     * Set through the binder's bind call; onViewCreated and onDestroyView both assume it is
     * already assigned.
     */
    @InjectPresenter
    lateinit var presenter: EnterPinPresenter

    override val layoutId = R.layout.fragment_pin

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Returns the button from any loading state to normal on each resume.
        sendPinButton.revertAnimation()
        // Entry animation: pop in the image, then slide the content into place
        view?.post {
            if (isAdded) {
                AnimatorSet().apply {
                    startDelay = 800L
                    // The image starts 800 ms in and runs for 1000 ms. Its scale goes 0.3 → 1.05 →
                    // 0.9 → 1.0, a small overshoot bounce, and alpha reaches 1 by the first third.
                    duration = 1000L
                    playTogether(
                        ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f),
                        ObjectAnimator.ofFloat(imageView, "scaleX", 0.3f, 1.05f, 0.9f, 1.0f),
                        ObjectAnimator.ofFloat(imageView, "scaleY", 0.3f, 1.05f, 0.9f, 1.0f)
                    )
                    start()
                }
                // This set has no startDelay, so the content animations start at once while the
                // image set above is still waiting its 800 ms.
                AnimatorSet().apply {
                    duration = 800L
                    playTogether(
                        Animations.alpha(authorizeTitle),
                        Animations.translationY(authorizeTitle, -authorizeTitle.height)
                    )
                    playTogether(
                        Animations.alpha(authorizeText),
                        Animations.translationY(authorizeText, -authorizeTitle.height)
                    )
                    playTogether(
                        Animations.alpha(passwordContainer),
                        Animations.translationX(passwordContainer, -passwordContainer.width)
                    )
                    playTogether(
                        Animations.alpha(sendPinButton),
                        Animations.translationY(sendPinButton, 2 * sendPinButton.height)
                    )
                    playTogether(
                        Animations.alpha(goBack),
                        Animations.translationY(goBack, 2 * sendPinButton.height)
                    )
                    start()
                }
            }
        }
    }

    /**
     * Replaces the texts and hint of the named views with the strings for the given keys, using
     * ids from com.app.narvesen_latvia.R, and returns the same layout.
     */
    override fun restring(mainLayout: View): View {
        Restring.text(mainLayout, com.app.narvesen_latvia.R.id.authorizeTitle, "registration_header")
        Restring.text(mainLayout, com.app.narvesen_latvia.R.id.authorizeText, "registration_description")
        Restring.hint(mainLayout, com.app.narvesen_latvia.R.id.password, "one_time_pin_code_label")
        Restring.text(mainLayout, com.app.narvesen_latvia.R.id.sendPinButton, "generic_button_continue")
        Restring.text(mainLayout, com.app.narvesen_latvia.R.id.goBack, "generic_button_back")
        return mainLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only at exactly 4 characters; 3 or 5 characters, or a null
                // Editable, disable it.
                sendPinButton.isEnabled = s?.length == 4
            }
        })
        password?.showKeyboardDelayed()
        // These !! throw if arguments is null. A missing user id also throws here, but a missing
        // birthday or consent silently becomes 0, because getLong defaults to 0.
        val userId = arguments?.getString(ARG_USER_ID)!!
        val userBirthday = arguments?.getLong(ARG_USER_BIRTHDAY)!!
        val consent = arguments?.getLong(ARG_CONSENT)!!
        // Null when no store was chosen (the key holds null or is missing), never 0.
        val storeId = arguments?.get(ARG_STORE) as Long?
        presenter.onArgumentsArrived(userId, userBirthday, consent, storeId)

        sendPinButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                // With no context or no network, a dialog is shown and nothing is sent. The
                // loading animation has not started, so the button stays usable.
                if (context?.let { Utils.isNetworkAvailable(it) } != true) {
                    context?.let { it.showDialog(AppStrings.errorNoNetworkConnection) }
                    return
                }
                sendPinButton.startAnimation()
                val pin = password.text.toString()
                // Throws if the fragment is detached from its context by the time the click fires.
                val language = context?.let { Utils.getLanguage(it) }!!
                presenter.sendUserPin(pin, language)
            }
        })
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle.
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        goBack.setOnClickListener {
            // Reusing the callback makes the back link and the system back press take the same
            // navigation action.
            onBackPressedCallback.handleOnBackPressed()
        }

        // A missing flag reads as false, so the alert appears only when it was passed as true.
        if (arguments?.getBoolean(ARG_SHOW_PIN_ON_ITS_WAY) == true) {
            showErrorAlert(AppStrings.pinOnItsWayMessage)
        }
    }

    override fun showConsentsScreen() {
        sendPinButton.doneLoadingAnimation(
            ContextCompat.getColor(context!!, R.color.colorAccent),
            BitmapFactory.decodeResource(resources, R.drawable.ic_baseline_done)
        )
        // Navigates only while the PIN screen is still the current destination, so a repeated call
        // after leaving it does not fire the action from another screen.
        findNavController().currentDestination?.let {
            if (it.id == R.id.pinFragment) {
                findNavController().navigate(R.id.action_profile_to_consentsRegistration, null)
            }
        }
    }

    override fun showError(throwable: Throwable) {
        sendPinButton.revertAnimation()
        super.showError(throwable)
        val sendPinButton = sendPinButton
        // Horizontal shake of the button to signal the error
        val translationX = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    sendPinButton,
                    "translationX",
                    0.0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
                )
            )
            duration = 1000
        }
        translationX.start()
    }

    /**
     * Enabled from the start. It is built when the fragment is constructed, so it already exists
     * when onViewCreated registers it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(R.id.action_pinFragment_back)
        }
    }
}
