package com.norvabex.android.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.norvabex.android.EntryActivity
import com.norvabex.android.SAQApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 37: a push message shows a notification whose tap opens the app with the message's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SaqFirebaseMessagingServiceTest {
    companion object {
        @JvmStatic @BeforeClass
        fun deviceKeyStore() { AppProcess.fresh() }

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun pushShowsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(SaqFirebaseMessagingService::class.java).create().get()
        // As FCM delivers it: the notification part under gcm.n.*, the data part as plain keys.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Weekend offer"); putString("gcm.n.body", "20% off")
            putString("deeplink", "offers/42")
        })
        service.onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Weekend offer", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(EntryActivity::class.java.name, tap.component?.className)
        assertEquals("offers/42", tap.getStringExtra("deeplink"))
    }
}
