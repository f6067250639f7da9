/*
 * Dialog button listener that cancels the pending SSL error, so the WebView abandons that load; a
 * null handler throws.
 */
package com.app.narvesenLatvia.main.cordova

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslCancelListener(private val handler: SslErrorHandler?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler!!.cancel()
    }

}
