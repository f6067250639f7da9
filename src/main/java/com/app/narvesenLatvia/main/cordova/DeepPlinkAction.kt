/*
 * One attempt to deliver a deep link: it reads the name of the page's deep link handler, and
 * DeepPlinkResultHandler then either passes data to that handler or re-posts whatever updaterTask
 * holds, normally this same action, for a later attempt.
 */
package com.app.narvesenLatvia.main.cordova

import android.webkit.WebView

import kotlin.jvm.internal.Ref

class DeepPlinkAction(private val activity: CordovaActivity,
                      private val mainWebView: WebView,
                      private val data: String,
                      private val updaterTask: Ref.ObjectRef<() -> Unit>) : () -> Unit {
    override fun invoke() =
            mainWebView.evaluateJavascript(
                    "javascript:window.NarvessenDeeplink.handleDeeplink.name;",
                    CordovaActivityDeeplinkCallback(
                            DeepPlinkResultHandler(
                                    mainWebView,
                                    data,
                                    activity,
                                    updaterTask)))


}
