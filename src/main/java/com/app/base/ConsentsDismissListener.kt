/*
 * Stateless dialog button listener that dismisses its dialog and ignores a null one.
 */
package com.app.base

import android.content.DialogInterface

object ConsentsDismissListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

}
