/*
 * Shows the terms text for a consent flow and passes the user's acceptance to the Moxy-bound
 * TermsPresenter. The navigation arguments go to the presenter when the view is created. The
 * presenter answers through showContent, and through showEnterPinScreen, which opens the PIN
 * screen. The accept button is disabled on each click and enabled again by showError, showMessage
 * or the end of the shake that plays on each resume.
 */
package com.app.narvesenLatvia.auth.consents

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
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.screens.terms.TermsFragmentView
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import kotlinx.android.synthetic.main.fragment_terms.*
import moxy.presenter.InjectPresenter

open class TermsFragmentForConsent : BaseMvpFragment(), TermsFragmentView {
  @InjectPresenter lateinit var presenter: TermsPresenter

  override val layoutId: Int = R.layout.fragment_terms

  override fun showContent(titleText: Spanned, contentText: Spanned) {
    titleTerms.setText(titleText, TextView.BufferType.SPANNABLE)
    content.setText(contentText, TextView.BufferType.SPANNABLE)
  }

  /**
   * The values travel under string keys in a bundle, and store is put in even when it is null.
   */
  override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {
    findNavController().navigate(
      R.id.action_termsFragment_to_pinFragment,
      bundleOf("user_id" to userId, "birthday" to birthday, "store" to store, "consent" to consent)
    )
  }

  /**
   * Each argument is read once, on first access. The non-null casts throw if the key is missing or
   * holds another type; only argStore accepts a missing value.
   */
  private val argPhone by lazy { arguments?.get("phone") as String }
  private val argBirthday by lazy { arguments?.get("birthday") as Long }
  private val argStore by lazy { arguments?.get("store") as Long? }
  private val argResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }

  override fun restring(v: View): View = with(Restring) {
    v.apply {
      text(this, com.app.narvesen_latvia.R.id.accept, "generic_button_accept")
      toolbarTitle(this, com.app.narvesen_latvia.R.id.toolbar, "generic_title_terms_and_conditions")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    hideKeyboard()

    toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    navigateUpOnBack()

    // This call is the first access to the lazy arguments above, so a bad argument fails here.
    presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, argStore)

    accept.text = AppStrings.accept
    // Disabling the button after a debounced click blocks further taps until an error, a message
    // or the end of the resume animation enables it again.
    accept.setOnClickListener(object : DebouncedOnClickListener() {
      override fun onDebouncedClick(v: View) {
        presenter.onAcceptClicked()

        accept.isEnabled = false
      }
    })
  }

  override fun showError(t: Throwable) {
    super.showError(t)

    accept.isEnabled = true
  }

  override fun showMessage(message: String) {
    super.showMessage(message)

    accept.isEnabled = true
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    // Posting waits for the view to be laid out, and the checks skip the animation if the fragment
    // or the button is gone by then.
    view?.post {
      if (isAdded && accept != null) {
        // Create a bounce animation
        val bounce = ObjectAnimator.ofFloat(accept, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f)
        val bounceAnimation = AnimatorSet()
        bounceAnimation.duration = 1000
        bounceAnimation.playTogether(bounce)

        bounceAnimation.addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {
          }

          // The button is re-enabled whenever the shake ends, so one disabled by a click can be
          // tapped again after the screen resumes.
          override fun onAnimationEnd(animation: Animator) {
            if (accept != null) {
              accept.isClickable = true
            }
            if (accept != null) {
              accept.isEnabled = true
            }
          }

          override fun onAnimationCancel(animation: Animator) {
          }

          override fun onAnimationRepeat(animation: Animator) {
          }
        })

        bounceAnimation.start()
      }
    }
  }
}
