/*
 * Second half of a deep link attempt, fed the boolean from CordovaActivityDeeplinkCallback.
 */
package com.app.narvesenLatvia.main.cordova

import android.webkit.WebView

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class DeepPlinkResultHandler(private val mainWebView: WebView,
                             private val data: String,
                             private val activity: CordovaActivity,
                             private val updaterTask: Ref.ObjectRef<() -> Unit>) : (Any?) -> Unit {
    override fun invoke(handled: Any?) {
        if (handled as Boolean) {
            mainWebView.evaluateJavascript(
                    "javascript:window.NarvessenDeeplink.handleDeeplink(${JSONObject.quote(data)});",
                    null
            )
        } else {
            // Handler not loaded yet, try again later
            activity.handler.postDelayed(updaterTask.element, 500)
        }
    }
}
