/*
 * Finishes the given activity when the dialog button it is attached to is pressed.
 */
package com.app.narvesenLatvia.main.cordova

import android.content.DialogInterface

class CordovaActivityFinishListener(val activity: CordovaActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
