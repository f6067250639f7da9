/*
 * Runnable that shakes the consents screen's logo with a rotation animation, and does nothing once
 * the fragment is no longer added.
 */
package com.app.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.app.R
import com.app.profile.ConsentsSettingsFragment

class LogoShakeRunnable(private val fragment: ConsentsSettingsFragment) : Runnable {

    override fun run() {
        if (fragment.isAdded) {
            val logoView = fragment.requireView().findViewById<ImageView>(R.id.imageViewLogo)
            val set = AnimatorSet()
            // The rotation keyframes are in degrees and swing 10, 6 and then 3 each way before
            // settling at 0, so the shake dies down.
            val departmentLogoAnimator =
                ObjectAnimator.ofFloat(
                    logoView,
                    "rotation",
                    0f,
                    10f,
                    -10f,
                    6f,
                    -6f,
                    3f,
                    -3f,
                    0f
                )
            // A repeatCount of 3 plays the 1000 ms cycle four times, about 4 seconds in all, with
            // each pass restarting from 0.
            departmentLogoAnimator.repeatCount = 3
            departmentLogoAnimator.repeatMode = ValueAnimator.RESTART
            departmentLogoAnimator.duration = 1000
            set.playTogether(departmentLogoAnimator)
            set.start()
        }
    }

}
