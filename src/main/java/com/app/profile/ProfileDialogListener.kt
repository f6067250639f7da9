/*
 * Runs an optional callback when a dialog button is clicked; a null callback makes clicks do
 * nothing.
 */
package com.app.profile

import android.content.DialogInterface

class ProfileDialogListener(val function: (() -> Unit)?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        function?.invoke()
    }

}
