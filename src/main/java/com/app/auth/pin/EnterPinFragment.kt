/*
 * Drives the PIN entry screen: it reads the user's registration data from the fragment arguments,
 * enables sending once four characters are typed, and passes the PIN to EnterPinPresenter. Moxy
 * fills the presenter through the generated binder, which takes it from the Koin root scope. The
 * presenter answers through showConsentsScreen, which moves on to consent registration, or
 * showError, which shakes the button. On each resume it resets the send button and plays entrance
 * animations, and both back paths lead to the same navigation action.
 */
package com.app.auth.pin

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
import com.app.base.BaseMvpFragment
import com.app.util.Animations
import com.app.util.extensions.showKeyboardDelayed
import com.zalnetia.core.screens.pin.EnterPinFragmentView
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.Restring

import kotlinx.android.synthetic.main.fragment_pin.*

import moxy.presenter.InjectPresenter

class EnterPinFragment : BaseMvpFragment(), EnterPinFragmentView {

    @InjectPresenter
    lateinit var presenter: EnterPinPresenter

    override val layoutId: Int = R.layout.fragment_pin

    override fun onResume() {
        super.onResume()

        // The click handler calls startAnimation, so coming back to the screen must undo any
        // loading state left from an earlier send.
        sendPinButton.revertAnimation()

        // Posting defers the animations until after layout, so the heights and widths used as
        // offsets below are measured; isAdded skips the work if the fragment was detached before
        // the runnable ran.
        view?.post {
            if (!isAdded) return@post

            // The delay equals the 800 ms duration of the second set, so the image starts as the
            // texts and controls finish.
            val someTime = 800L

            AnimatorSet().apply {
                startDelay = someTime
                duration = 1000L
                val imageView = imageView
                // With four keyframes over 1000 ms, each step lasts about 333 ms. Alpha reaches 1
                // in the first step and then holds, while scale goes 0.3, 1.05, 0.9, 1 for a
                // bounce.
                val animFadeIn = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f)
                val animBounceInX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.3f, 1.05f, 0.9f, 1f)
                val animBounceInY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.3f, 1.05f, 0.9f, 1f)
                playTogether(animFadeIn, animBounceInX, animBounceInY)
            }.start()

            // Every playTogether call adds to the same set, so all ten animators start together,
            // and the set's 800 ms duration applies to each of them.
            AnimatorSet().apply {
                duration = 800L

                val authorizeTitle = authorizeTitle
                val authorizeText = authorizeText
                val passwordContainer = passwordContainer
                val sendPinButton = sendPinButton
                val goBack = goBack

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
                    Animations.translationY(sendPinButton, sendPinButton.height * 2)
                )
                playTogether(
                    Animations.alpha(goBack),
                    Animations.translationY(goBack, sendPinButton.height * 2)
                )
            }.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter lives longer than the view, so it is told separately when the view goes
        // away.
        presenter.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        password.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled only at exactly four characters: 3 gives false, 4
                    // gives true, and a null Editable gives null == 4, which is false.
                    sendPinButton.isEnabled = s?.length == 4
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
        password?.showKeyboardDelayed()

        // The !! fails only when arguments is null. A store that was not chosen stays null, not 0.
        val userId = arguments?.getString("user_id")!!

        // getLong returns 0 for a missing key, so these lines never fail on an absent value.
        val birthday = arguments?.getLong("birthday")!!
        val consent = arguments?.getLong("consent")!!
        // get plus a nullable cast keeps a missing store as null.
        val store = arguments?.get("store") as Long?

        presenter.onArgumentsArrived(userId, birthday, consent, store)

        sendPinButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                sendPinButton.startAnimation()
                val pin = password.text.toString()
                presenter.sendUserPin(pin, Utils.getLanguage(context!!))
            }
        })

        // Using this fragment as lifecycle owner removes the callback when the fragment is
        // destroyed; the enabled callback takes over system back.
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // The on-screen back button shares the system back handler, so both go through the same
        // action.
        goBack.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(R.id.action_pinFragment_back)
        }
    }

    override fun restring(layout: View): View {
        return layout.apply {
            Restring.text(
                this,
                com.app.narvesen_latvia.R.id.authorizeTitle,
                "registration_header"
            )

            Restring.text(
                this,
                com.app.narvesen_latvia.R.id.authorizeText,
                "registration_description"
            )

            Restring.hint(
                this,
                com.app.narvesen_latvia.R.id.password,
                "one_time_pin_code_label"
            )

            Restring.text(
                this,
                com.app.narvesen_latvia.R.id.sendPinButton,
                "generic_button_continue"
            )

            Restring.text(
                this,
                com.app.narvesen_latvia.R.id.goBack,
                "generic_button_back"
            )
        }
    }

    override fun showConsentsScreen() {
        sendPinButton.doneLoadingAnimation(
            ContextCompat.getColor(context!!, R.color.colorAccent),
            BitmapFactory.decodeResource(resources, R.drawable.ic_done_white_48dp)
        )
        // Navigation throws when an action is not reachable from the current destination, so a
        // repeated call after leaving pinFragment does nothing.
        if (findNavController().currentDestination?.id == R.id.pinFragment) {
            findNavController().navigate(R.id.action_profile_to_consentsRegistration)
        }
    }

    /**
     * The button is reverted before the base error display, then shaken.
     */
    override fun showError(throwable: Throwable) {
        sendPinButton.revertAnimation()

        super.showError(throwable)

        sendPinButton.apply {
            val button = this
            val duration = 1000L

            AnimatorSet().apply {
                this.duration = duration
                // There are ten keyframes over 1000 ms, so each of the nine steps takes about 111
                // ms. The swing narrows from 35 to 15 to 6 and ends at 0, which returns the button
                // to its place.
                val animShiftHorizontal = ObjectAnimator.ofFloat(button, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f)
                playTogether(animShiftHorizontal)
            }.start()
        }
    }
}
