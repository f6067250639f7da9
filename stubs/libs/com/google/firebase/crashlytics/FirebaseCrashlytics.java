// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics from
// com.google.firebase:firebase-crashlytics, which the Maven proxy does not serve. Only what the app
// calls: getInstance() and setUserId. There is no crash server here: the user id is kept and logged.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

  private static FirebaseCrashlytics instance;

  private String userId;

  private FirebaseCrashlytics() {
  }

  public static synchronized FirebaseCrashlytics getInstance() {
    if (instance == null) {
      instance = new FirebaseCrashlytics();
    }
    return instance;
  }

  public void setUserId(String identifier) {
    userId = identifier;
    Log.d("FirebaseCrashlytics", "User id: " + userId);
  }
}
