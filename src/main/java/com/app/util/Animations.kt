/*
 * Builds animators that bring a view from transparency or an offset back to its resting state,
 * plus argument checks that throw on bad input.
 */
package com.app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object Animations {
/*
 * Allows given view to be alpha animated.
 */
fun alpha(view: View?): ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

/**
 * Runs from the given pixel offset to 0, so from=200 slides the view 200 px into its laid-out
 * position.
 */
fun translationX(view: View?, from: Int): ObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", from.toFloat(), 0f)

fun translationY(view: View?, from: Int): ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", from.toFloat(), 0f)

fun checkArgumentNonnegative(value: Int): Int {
    if (value < 0) {
        throw IllegalArgumentException()
    }
    return value
}

fun checkNotNull(reference: Any?, errorMessage: Any?): Any {
    if (reference == null) {
        throw NullPointerException(errorMessage.toString())
    }
    return reference
}

/**
 * Starts four view heights below the resting position: height 50 starts at translationY 200 and
 * rises to 0 over 300 ms while fading in. A view not yet laid out has height 0 and only fades; a
 * null view throws at the !!.
 */
fun fadeInDown(view: View?): AnimatorSet {
    val animatorSet = AnimatorSet()
    return animatorSet.apply {
        duration = 300
        playTogether(
            alpha(view!!),
            translationY(view, view.height * 4)
        )
    }
}
}
