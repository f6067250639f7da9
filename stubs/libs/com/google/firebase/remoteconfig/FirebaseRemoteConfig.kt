// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig from
// com.google.firebase:firebase-config, which the Maven proxy does not serve. Only what the app
// calls (SplashScreenActivity): setConfigSettingsAsync, setDefaultsAsync(R.xml.…), fetchAndActivate
// and reading a value by key. There is no config server here: the defaults are read from the given
// XML resource (<defaultsMap><entry><key/><value/></entry>…), fetchAndActivate completes without
// new values, and every value read is the default (an empty string when the key has none).
// Tasks come from com.google.android.gms:play-services-tasks.
package com.google.firebase.remoteconfig

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = mutableMapOf<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val values = mutableMapOf<String, String>()
        try {
            val parser = context.resources.getXml(resourceId)
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null) values[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                parser.next()
            }
            parser.close()
        } catch (e: Exception) {
            Log.e(TAG, "Could not read the defaults from resource $resourceId", e)
            return Tasks.forException(e)
        }
        defaults.clear()
        defaults.putAll(values)
        return Tasks.forResult<Void>(null)
    }

    /** No server to fetch from: completes at once with false (no new values were activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = Value(defaults[key] ?: "")

    private class Value(private val value: String) : FirebaseRemoteConfigValue {
        override fun asBoolean() = value.trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
        override fun asString() = value
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private var instance: FirebaseRemoteConfig? = null

        /** The app's context is taken from the running process, as no FirebaseApp is set up here. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        ).also { instance = it }
    }
}
