/*
 * Finishes the activity unless the page's back handler returned boolean true; a string "true"
 * arrives JSON-quoted and still closes it.
 */
package com.app.narvesenLatvia.main.cordova

import android.util.Log
import android.webkit.ValueCallback

class CordovaActivityBackHandlerCallback(val activity: CordovaActivity) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value != "true") {
            activity.finish()
        }
        Log.i("CordovaActivity", "onBackPressed: $value")
    }
}
