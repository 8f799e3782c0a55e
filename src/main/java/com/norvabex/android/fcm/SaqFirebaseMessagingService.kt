/*
 * Receives Firebase Cloud Messaging callbacks for the app. At creation it injects its preferences
 * and gives the Adobe Mobile SDK a small icon; each incoming message is offered to the Adobe
 * messaging service first, and a local notification is built only when that service declines it.
 * New tokens are written to the injected preferences. Local notifications post to the "SAQ"
 * channel and open an activity whose intent carries the message data as extras. Their ids come
 * from a counter kept in shared preferences, so numbering continues across service instances.
 */
package com.norvabex.android.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.resources4.AppScope
import com.norvabex.android.R
import com.adobe.marketing.mobile.messaging.MessagingService
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norvabex.android.ComponentFactory
import androidx.core.content.ContextCompat
import javax.inject.Inject
import logging.Logger
import app.privacy.PrivacyPreferences

class SaqFirebaseMessagingService : FirebaseMessagingService() {

  /**
   * Set by injection in onCreate; onNewToken writes every new token to it.
   */
  @Inject lateinit var notificationService: PrivacyPreferences

  override fun onCreate() {
    super.onCreate()
    // Injection must run before any callback so notificationService is set when onNewToken stores a
    // token.
    AppScope.get().injectMembers(this)
    // Icon the Adobe SDK uses for notifications it shows itself; it is the same drawable as the
    // local notifications.
    MobileCore.setSmallIconResourceID(R.drawable.ic_notification_60dp)
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    // A data-only message has no notification payload, so both values can be null;
    // showNotification then keeps the app name as title and sets no text.
    val title = remoteMessage.notification?.title
    val message = remoteMessage.notification?.body
    Logger.debug(TAG, "Received foreground notification. Title = $title, message = $message")
    // Returns true when the Adobe SDK recognised the message and displayed it.
    if (!MessagingService.handleRemoteMessage(this, remoteMessage)) {
      // Not handled by the messaging SDK: show a local notification
      showNotification(title, message, remoteMessage.data)
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Logger.debug(TAG, "FCM new token received")
    // The same token is stored both as user id and as device token.
    notificationService.setUserId(token)
    notificationService.setDeviceToken(token)
  }

  // // PRIVATE FUNCTIONS

  private fun showNotification(title: String?, text: String?, data: Map<String, String>?) {
    val intent = ComponentFactory.createIntent(this)
    // If the target activity is already in the task, the activities above it are cleared instead
    // of a new copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    if (data != null) {
      for ((key, value) in data.entries) {
        intent.putExtra(key, value)
      }
    }
    // A fresh id per message keeps each notification from replacing the previous one; as the
    // request code it gives each one its own one-shot intent, with its own data.
    val notificationId = nextNotificationId
    val pendingIntent =
      PendingIntent.getActivity(
        this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
      )
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from API 26. Creating a channel with an id that already exists does not
    // reset its importance, so calling this on every notification is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ensureChannel(notificationManager)
    }

    val notificationBuilder =
      NotificationCompat.Builder(this, "SAQ")
        .setSmallIcon(R.drawable.ic_notification_60dp)
        .setColor(ContextCompat.getColor(this, R.color.notification))
        .setAutoCancel(true)
        .setContentTitle(resources.getString(R.string.app_name))
        .setContentIntent(pendingIntent)
    if (title != null) {
      // A non-null title replaces the app name set above.
      notificationBuilder.setContentTitle(title)
    }
    if (text != null) {
      notificationBuilder.setContentText(text)
    }
    notificationManager.notify(notificationId, notificationBuilder.build())
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun ensureChannel(notificationManager: NotificationManager) {
    val notificationChannel =
      NotificationChannel(
        "SAQ", resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
      )
    notificationManager.createNotificationChannel(notificationChannel)
  }

  // Increments the stored id, wrapping to 0 before it reaches Int.MAX_VALUE
  private val nextNotificationId: Int
    get() {
      // Uses the same file name that Android's default shared preferences use.
      val sharedPreferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
      // With nothing stored the first id is 1. A stored 41 returns and saves 42; a stored
      // Int.MAX_VALUE - 1 increments to MAX_VALUE and becomes 0.
      var id = sharedPreferences.getInt("PREFERENCE_LAST_NOTIF_ID", 0)
      id++
      if (id == Int.MAX_VALUE) {
        id = 0
      }
      sharedPreferences.edit().putInt("PREFERENCE_LAST_NOTIF_ID", id).apply()
      return id
    }

  companion object {

    const val DEFAULT_MAX_COUNT = 8
    private val TAG = SaqFirebaseMessagingService::class.java.simpleName
  }
}
