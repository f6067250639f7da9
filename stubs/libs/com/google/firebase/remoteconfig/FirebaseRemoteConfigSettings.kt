// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings from
// com.google.firebase:firebase-config, which the Maven proxy does not serve. Only what the app
// calls: a Builder with minimumFetchIntervalInSeconds (used by remoteConfigSettings { }).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
