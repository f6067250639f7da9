/*
 * Moves focus to the loyalty fragment's phone number field and then opens the keyboard for it
 * after a delay.
 */
package com.app.main.receipts

import android.view.View
import android.widget.EditText
import com.app.R
import com.app.narvesenLatvia.main.loyalty.LoyaltyFragment
import com.app.util.extensions.showKeyboardDelayed

class LoyaltyPhoneClickListener(
    private val fragment: LoyaltyFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).requestFocus()
        // Focus is requested first so the keyboard attaches to this field. requireView throws if
        // the fragment has no view.
        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).showKeyboardDelayed()
    }
}
