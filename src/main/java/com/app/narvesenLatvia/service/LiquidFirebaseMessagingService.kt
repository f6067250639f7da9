/*
 * Turns each incoming push message into a system notification, and hands each new push token to a
 * device registration call. onMessageReceived reads the title, text, image URL, redirection URL,
 * section and schedule from the data payload. It may download the image for a big-picture style.
 * The tap target is the redirection URL when there is one, otherwise a MainActivity destination
 * chosen by section. It then creates the channel on Android O and later and posts the notification
 * under a fixed id.
 */
package com.app.narvesenLatvia.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder

import com.app.BuildConfig
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalnetia.core.model.Sections
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.utils.Utils

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import org.koin.android.ext.android.getKoin

class LiquidFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"] ?: ""
        // The text falls back from data body, to data text, to the notification payload body, and
        // finally to an empty string.
        val text = remoteMessage.data["body"] ?: remoteMessage.data["text"] ?: remoteMessage.notification?.body ?: ""
        val imageUri = remoteMessage.data["media-url"] ?: ""
        val deepLink = remoteMessage.data["redirection-url"] ?: ""
        val sectionId = remoteMessage.data["sectionId"] ?: ""
        val scheduleId = remoteMessage.data["scheduleId"] ?: ""

        // A missing sectionId becomes 0 and a missing scheduleId becomes -1; the schedule is
        // passed to the destination as its scheduleId argument.
        val section = if (sectionId.isEmpty()) 0L else sectionId.toLong()
        val schedule = if (scheduleId.isEmpty()) -1 else scheduleId.toInt()

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_stat_notification)
            setContentText(text)
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
            setSound(defaultSoundUri)
            setColor(ContextCompat.getColor(this@LiquidFirebaseMessagingService, R.color.colorAccentDark))
            // An empty title leaves the content title unset rather than showing a blank line.
            if (title.isNotEmpty()) {
                setContentTitle(title)
            }
            if (imageUri.isNotEmpty()) {
                var bitmap: Bitmap? = null
                // The image is fetched synchronously here; any failure is swallowed, which leaves
                // bitmap null so the big-text style set above stays in place.
                try {
                    val url = URL(imageUri)
                    val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                    try {
                        connection.doInput = true
                        connection.connect()
                        val input: InputStream = connection.inputStream
                        bitmap = input.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                } catch (ignored: Exception) {}

                val style = NotificationCompat.BigPictureStyle()
                if (bitmap != null) {
                    // bigLargeIcon(null) hides the thumbnail in the expanded view, while
                    // setLargeIcon still shows it when collapsed.
                    style.bigPicture(bitmap).bigLargeIcon(null)
                    setStyle(style)
                    setLargeIcon(bitmap)
                }
            }
            if (deepLink.isEmpty()) {
                // Open the app section named by the message, or home when unknown
                val extras = Bundle()
                extras.putInt("scheduleId", schedule)
                val pendingIntentBuilder = NavDeepLinkBuilder(this@LiquidFirebaseMessagingService)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.main)
                    .setArguments(extras)
                // For example, a sectionId equal to Sections.Coupons.number opens couponsFragment,
                // and a value matching none of these six sections opens home.
                if (section == Sections.Coupons.number) {
                    pendingIntentBuilder.setDestination(R.id.couponsFragment)
                } else if (section == Sections.Loyalty.number) {
                    pendingIntentBuilder.setDestination(R.id.loyaltyFragment)
                } else if (section == Sections.Rewards.number) {
                    pendingIntentBuilder.setDestination(R.id.rewardsFragment)
                } else if (section == Sections.Activities.number) {
                    pendingIntentBuilder.setDestination(R.id.activitiesFragment)
                } else if (section == Sections.ReferAFriend.number) {
                    pendingIntentBuilder.setDestination(R.id.inviteFragment)
                } else if (section == Sections.ContactUs.number) {
                    pendingIntentBuilder.setDestination(R.id.contactUsFragment)
                } else {
                    pendingIntentBuilder.setDestination(R.id.home)
                }
                setContentIntent(pendingIntentBuilder.createPendingIntent())
            } else {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(deepLink)
                }
                // Android 12 and later require each PendingIntent to declare mutability, so
                // FLAG_IMMUTABLE is added only there; FLAG_ONE_SHOT lets the intent fire once.
                val mutabilityFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                val pendingIntent: PendingIntent = PendingIntent.getActivity(this@LiquidFirebaseMessagingService, 0, intent, PendingIntent.FLAG_ONE_SHOT or mutabilityFlag)
                setContentIntent(pendingIntent)
            }
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on, and creating a channel that already
        // exists keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // Because the id is always 0, each new message replaces the previous notification instead
        // of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        // The token goes to MainPresenter.registerDevice with the app version name and the current
        // language, and both repositories are resolved from Koin.
        MainPresenter(getKoin().get<ContentRepository>(), getKoin().get<AuthRepository>()).registerDevice(token, BuildConfig.VERSION_NAME, Utils.getLanguage(this))
    }

}
