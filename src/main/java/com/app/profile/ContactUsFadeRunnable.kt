/*
 * Plays a one-second entrance animation on the contact fragment's content layout when run, and
 * does nothing if the fragment is no longer added.
 */
package com.app.profile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import com.app.R
import com.app.narvesenLatvia.main.contact.ContactUsFragment

class ContactUsFadeRunnable(private val fragment: ContactUsFragment):Runnable {
    override fun run() {
        if (fragment.isAdded){

            val animView: View? = fragment.requireView().findViewById<LinearLayout>(R.id.contentLayout)
            val sequentialAnim = AnimatorSet()
            // The keyframes are evenly spaced: the view is opaque from about 333 ms, and
            // translationY goes from minus a quarter of its height through 30 and −10 to 0.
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
