/*
 * Opens the system contact picker, limited to phone entries, through the loyalty fragment, so the
 * pick is delivered to that fragment's result handler under request code 2025.
 */
package com.app.main.receipts

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import com.app.narvesenLatvia.main.loyalty.LoyaltyFragment

class LoyaltyContactPickListener(
    private val fragment: LoyaltyFragment
): View.OnClickListener {

    override fun onClick(v: View?) {
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        fragment.startActivityForResult(contactPickerIntent, 2025)
    }
}
