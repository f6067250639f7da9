// Stand-in for com.google.firebase.messaging.RemoteMessage from com.google.firebase:firebase-messaging
// (the served 22.0.0 cannot run here, see FirebaseMessaging). Only what the app calls: getData()
// and getNotification().getBody(). Made from the message's extras: keys starting with "google." or
// "gcm." and the transport keys are not data; "gcm.notification.body" is the notification body.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<>();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
          && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
        data.put(key, (String) value);
      }
    }
    return Collections.unmodifiableMap(data);
  }

  public Notification getNotification() {
    String body = bundle.getString("gcm.notification.body");
    return body == null ? null : new Notification(body);
  }

  public static class Notification {

    private final String body;

    Notification(String body) {
      this.body = body;
    }

    public String getBody() {
      return body;
    }
  }
}
