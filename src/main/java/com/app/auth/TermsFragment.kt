/*
 * Shows terms text and lets the user accept it before moving on to PIN entry. Navigation arguments
 * are read lazily and handed to the Moxy-injected TermsPresenter, which answers through
 * showContent, showEnterPinScreen, showError and showMessage. The accept button is enabled when
 * the shake on each resume ends, disabled on click, and re-enabled on an error or message so the
 * user can try again.
 */
package com.app.auth

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.screens.terms.TermsFragmentView
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

import kotlinx.android.synthetic.main.fragment_terms.*

import moxy.presenter.InjectPresenter

open class TermsFragment : BaseMvpFragment(), TermsFragmentView {

    /**
     * A missing "phone" or "birthday" argument makes the cast throw on first access, which happens
     * in onViewCreated; store is nullable, so its absence yields null.
     */
    private val argPhone: String by lazy { arguments?.get("phone") as String }

    private val argBirthday: Long by lazy { arguments?.get("birthday") as Long }

    private val argStore: Long? by lazy { arguments?.get("store") as Long? }

    private val argResponse: InitializeAppResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }

    override val layoutId = R.layout.fragment_terms

    @InjectPresenter
    lateinit var presenter: TermsPresenter

    override fun onResume() {
        super.onResume()
        // Shakes the accept button to draw attention to it
        view?.post {
            // The posted runnable runs later, so by then the fragment may be detached or the
            // synthetic accept view cleared.
            if (isAdded) {
                if (accept != null) {
                    val buttonView = accept
                    val set = AnimatorSet()
                    // Ten keyframes over 1000 ms give nine steps of about 111 ms; the swing decays
                    // from 35 to 15 to 6 pixels and ends at 0, so the button comes back to rest.
                    set.duration = 1_000
                    set.playTogether(
                        ObjectAnimator.ofFloat(
                            buttonView,
                            "translationX",
                            0.0f,
                            35.0f,
                            -35.0f,
                            35.0f,
                            -35.0f,
                            15.0f,
                            -15.0f,
                            6.0f,
                            -6.0f,
                            0.0f
                        )
                    )
                    set.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // empty override
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // Null-checked because the view may be gone when the animation ends;
                            // Android also calls onAnimationEnd after a cancel.
                            accept?.isClickable = true
                            accept?.isEnabled = true
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            // empty override
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                            // empty override
                        }
                    })
                    set.start()
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        hideKeyboard()
        toolbar.setNavigationOnClickListener {
            hideKeyboard()
            findNavController().navigateUp()
        }
        navigateUpOnBack()

        // This is the first read of the lazy arguments, so a missing required one fails here.
        presenter.onArgumentsArrived(
            argPhone,
            argBirthday,
            argResponse,
            argStore
        )

        accept.text = AppStrings.accept

        accept.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                presenter.onAcceptClicked()
                // Disabled to block repeat submits until showError, showMessage or the next
                // resume's shake turns it back on.
                accept.isEnabled = false
            }
        })
    }

    /**
     * Replaces the accept text and toolbar title with the strings stored under these keys, then
     * returns the same layout.
     */
    override fun restring(layout: View): View {
        Restring.text(layout, com.app.narvesen_latvia.R.id.accept, "generic_button_accept")
        Restring.toolbarTitle(layout, com.app.narvesen_latvia.R.id.toolbar, "generic_title_terms_and_conditions")
        return layout
    }

    override fun showContent(title: Spanned, content: Spanned) {
        // The title argument is ignored; SPANNABLE keeps the content's spans editable in the
        // TextView.
        this.content.setText(content, TextView.BufferType.SPANNABLE)
    }

    override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {
        // store may be null and is then put into the bundle as a null value; no NavOptions are
        // passed.
        findNavController().navigate(
            R.id.action_termsFragment_to_pinFragment,
            bundleOf(
                "user_id" to userId,
                "birthday" to birthday,
                "store" to store,
                "consent" to consent
            ),
            null
        )
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        // Re-enables accept, which the click disabled, so a failed request can be retried.
        accept.isEnabled = true
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        accept.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
