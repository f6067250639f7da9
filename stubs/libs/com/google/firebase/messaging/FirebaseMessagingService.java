// Stand-in for com.google.firebase.messaging.FirebaseMessagingService from
// com.google.firebase:firebase-messaging (the served 22.0.0 cannot run here, see FirebaseMessaging).
// Only what the app overrides: onMessageReceived(RemoteMessage) and onNewToken(String).
// A start intent carrying a new token (from FirebaseMessaging) goes to onNewToken; any other start
// intent with extras is a message and goes to onMessageReceived. As in the real library, both run
// on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public void onMessageReceived(RemoteMessage remoteMessage) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(final Intent intent, int flags, final int startId) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        if (intent != null) {
          if (FirebaseMessaging.ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(FirebaseMessaging.EXTRA_TOKEN));
          } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
              onMessageReceived(new RemoteMessage(extras));
            }
          }
        }
        stopSelf(startId);
      }
    });
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    executor.shutdown();
    super.onDestroy();
  }
}
