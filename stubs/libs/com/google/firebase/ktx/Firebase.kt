// Stand-in for com.google.firebase.ktx.Firebase from com.google.firebase:firebase-common-ktx, which
// the Maven proxy does not serve. Only what the app calls: the receiver of the remoteConfig
// extension (com.google.firebase.remoteconfig.ktx).
package com.google.firebase.ktx

object Firebase
