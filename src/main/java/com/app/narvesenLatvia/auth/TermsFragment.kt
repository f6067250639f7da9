/*
 * Terms screen that passes its navigation arguments to TermsPresenter, shows the spanned title and
 * text the presenter sends back, and lets the user accept them. A debounced accept tap with a
 * network available disables the button and asks the presenter to proceed. The presenter then
 * opens the PIN screen, with or without the pin-on-its-way flag, or reports an error or message.
 * After an error or message the button is re-enabled and shaken.
 */
package com.app.narvesenLatvia.auth

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.showDialog
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.screens.terms.TermsFragmentView
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

import moxy.presenter.InjectPresenter

class TermsFragment : BaseMvpFragment(), TermsFragmentView {
    override val layoutId: Int get() = R.layout.fragment_terms

    /**
     * Each argument is read once, on first use. The non-null casts throw if the key is missing or
     * holds another type, while store may be absent and then becomes null.
     */
    private val argPhone by lazy { arguments?.get("phone") as String }
    private val argBirthday by lazy { arguments?.get("birthday") as Long }
    private val argStore by lazy { arguments?.get("store") as Long? }
    private val argResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: TermsPresenter

    override fun onResume() {
        super.onResume()
        // Posting waits until the view is attached and laid out, and by then the fragment may have
        // been removed, hence the isAdded check. Each resume shakes the accept button and makes it
        // clickable and enabled only after the animation ends.
        view?.post {
            if (isAdded) {
                view?.findViewById<TextView>(R.id.accept)?.shakeView(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        view?.findViewById<TextView>(R.id.accept)?.isClickable = true
                        view?.findViewById<TextView>(R.id.accept)?.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { handleUpButton() }

        navigateUpOnBack()

        // The lazy arguments are first read here, so a malformed bundle fails while the view is
        // being created.
        presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, argStore)

        requireView().findViewById<TextView>(R.id.accept).text = AppStrings.accept
        requireView().findViewById<TextView>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                context?.let {
                    if (Utils.isNetworkAvailable(it)) {
                        presenter.onAcceptClicked()
                        // The button is disabled once the request is sent so it can't be submitted
                        // twice. showError, showMessage and showPinOnItsWayMessage turn it back
                        // on.
                        requireView().findViewById<TextView>(R.id.accept).isEnabled = false
                    } else {
                        // Without a network nothing is sent and the button stays enabled.
                        context?.let { it1 -> showDialog(it1, AppStrings.errorNoNetworkConnection) }
                    }
                }
            }
        })
    }

    override fun restring(view: View): View {
        with(Restring) {
            // Re-applies the translated button text and toolbar title by key, using the module's
            // own resource IDs.
            text(view, com.app.narvesen_latvia.R.id.accept, "generic_button_accept")
            toolbarTitle(view, com.app.narvesen_latvia.R.id.toolbar, "generic_title_terms_and_conditions")
        }
        return view
    }

    // The toolbar's up arrow leaves the screen the way Back does.
    private fun handleUpButton() {
        hideKeyboard()
        findNavController().navigateUp()
    }

    override fun showContent(titleTerms: Spanned, content: Spanned) {
        requireView().findViewById<TextView>(R.id.titleTerms).setText(titleTerms, TextView.BufferType.SPANNABLE)
        requireView().findViewById<TextView>(R.id.content).setText(content, TextView.BufferType.SPANNABLE)
    }

    override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {

        // Store goes into the bundle even when null, so the key is always present.
        val bundle = bundleOf(
            "user_id" to userId,
            "birthday" to birthday,
            "store" to store,
            "consent" to consent
        )

        findNavController().navigate(R.id.action_termsFragment_to_pinFragment, bundle)
    }

    override fun showEnterPinScreenWithPinOnItsWay(
        userId: String,
        birthday: Long,
        consent: Long,
        store: Long?
    ) {
        // Same arguments as showEnterPinScreen, plus a true show_pin_on_its_way flag.
        val bundle = bundleOf(
            "user_id" to userId,
            "birthday" to birthday,
            "store" to store,
            "consent" to consent,
            "show_pin_on_its_way" to true
        )

        findNavController().navigate(R.id.action_termsFragment_to_pinFragment, bundle)
    }

    override fun showError(throwable: Throwable) {
        // On failure the user stays on this screen: the button is re-enabled and shaken without a
        // listener.
        super.showError(throwable)
        requireView().findViewById<TextView>(R.id.accept).isEnabled = true
        requireView().findViewById<TextView>(R.id.accept).shakeView()
    }

    override fun showMessage(message: String) {
        showErrorAlert(message)
        requireView().findViewById<TextView>(R.id.accept).isEnabled = true
        requireView().findViewById<TextView>(R.id.accept).shakeView()
    }

    override fun showPinOnItsWayMessage() {
        showErrorAlert(AppStrings.pinOnItsWayMessage)
        requireView().findViewById<TextView>(R.id.accept).isEnabled = true
        requireView().findViewById<TextView>(R.id.accept).shakeView()
    }

    // Horizontal shake of the view over one second
    private fun View.shakeView(listener: Animator.AnimatorListener? = null) {
        val set = AnimatorSet()
        // Ten keyframes are spread evenly over 1000 ms, so each of the nine steps lasts about 111
        // ms. The offset shrinks from 35 to 15 to 6 pixels and ends at 0, leaving the view where
        // it started.
        set.setDuration(1000L)
            .playTogether(
                ObjectAnimator.ofFloat(
                    this, "translationX",
                    0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
                )
            )
        // The listener is attached before start so its end callback is not missed.
        listener?.let { set.addListener(it) }
        set.start()
    }

}
