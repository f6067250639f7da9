/*
 * Handles the activate tap for a GroupActivationFragment. It acts only when the fragment has a
 * group argument and the OTP view holds exactly 8 characters. It then clears the field, hides the
 * keyboard and asks the presenter to activate the group with that code.
 */
package com.app.base

import android.view.View
import com.app.R
import com.app.profile.GroupActivationFragment
import com.app.util.extensions.hideKeyboard
import `in`.aabhasjindal.otptextview.OtpTextView

class GroupActivateClickListener(private val fragment: GroupActivationFragment)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.argGroup?.also { group ->
            val otp = fragment.requireView().findViewById<OtpTextView>(R.id.otpView).otp
            // A null otp fails this comparison, so the !! below cannot throw.
            if (otp?.length == 8) {
                fragment.requireView().findViewById<OtpTextView>(R.id.otpView).resetState()
                fragment.hideKeyboard()
                fragment.presenter.activateGroup(group, otp!!)
            }

        }

    }

}
