/*
 * Dialog button listener that tells the pending SSL error handler to continue the load; a null
 * handler throws.
 */
package com.app.narvesenLatvia.main.cordova

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslProceedListener(private val handler: SslErrorHandler?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler!!.proceed()
    }

}
