// Stand-in for com.google.firebase.messaging.FirebaseMessaging from
// com.google.firebase:firebase-messaging. The served 22.0.0 cannot run here: its getInstance() needs
// a FirebaseApp set up from google-services values and its manifest's providers, and the token
// comes from Google's servers. Only what the app calls: getInstance() and getToken().
// The token is a value made once per install and kept in the app's preferences. When it is made,
// it is handed to the app's messaging service (the one that takes
// com.google.firebase.MESSAGING_EVENT) as a new token, as the real library does.
// Tasks come from com.google.android.gms:play-services-tasks.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {

  static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
  static final String EXTRA_TOKEN = "token";
  private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
  private static final String PREFERENCES = "com.google.firebase.messaging";
  private static final String KEY_TOKEN = "token";

  private static FirebaseMessaging instance;

  private final Context context;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  /** The app's context is taken from the running process, as no FirebaseApp is set up here. */
  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      try {
        Context context = (Context) Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null);
        instance = new FirebaseMessaging(context);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("No application context", e);
      }
    }
    return instance;
  }

  public Task<String> getToken() {
    SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    String token = preferences.getString(KEY_TOKEN, null);
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "");
      preferences.edit().putString(KEY_TOKEN, token).apply();
      deliverNewToken(token);
    }
    return Tasks.forResult(token);
  }

  private void deliverNewToken(String token) {
    Intent query = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
    List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
    if (services == null || services.isEmpty()) {
      return;
    }
    Intent intent = new Intent(ACTION_NEW_TOKEN)
        .setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name))
        .putExtra(EXTRA_TOKEN, token);
    context.startService(intent);
  }
}
