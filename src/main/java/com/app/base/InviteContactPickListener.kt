/*
 * Opens the system contact picker limited to phone entries. The result comes back to the
 * InviteFragment under request code 2015, so its result handling must match that code.
 */
package com.app.base

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import com.app.main.invite.InviteFragment

class InviteContactPickListener(private val fragment: InviteFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        fragment.startActivityForResult(intent, 2015)
    }

}
