/*
 * Reports the handler as present unless the evaluated script came back as the text null, then
 * forwards that boolean.
 */
package com.app.narvesenLatvia.main.cordova

import android.webkit.ValueCallback

class CordovaActivityDeeplinkCallback(private val resultCallback: (Boolean) -> Unit) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val handled = value != "null"
        resultCallback(handled)
    }

}
