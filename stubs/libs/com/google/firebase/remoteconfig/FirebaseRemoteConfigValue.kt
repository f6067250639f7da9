// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue from
// com.google.firebase:firebase-config, which the Maven proxy does not serve. Only what the app
// calls: asBoolean() and asString() of a value read by key.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigValue {
    fun asBoolean(): Boolean
    fun asString(): String
}
