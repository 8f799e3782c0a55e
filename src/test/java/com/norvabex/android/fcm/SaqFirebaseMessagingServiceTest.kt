/*
 * Builds the messaging service, hands it two remote messages in the bundle shape FCM delivers,
 * then reads back what the shadow notification manager holds. Each notification's content intent
 * is fired in turn, and the activity it starts is checked for that message's deeplink. The two
 * notifications must therefore keep their extras apart.
 */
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

/** Each push message shows a notification whose tap opens the app with that message's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SaqFirebaseMessagingServiceTest {
    companion object {
        /**
         * Runs once, before the class's only test and before the service is built.
         */
        @JvmStatic @BeforeClass
        fun deviceKeyStore() { AppProcess.fresh() }

        /**
         * Stops Koin so that the next class's application can start it again.
         */
        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun eachNotificationOpensTheAppWithItsOwnMessage() {
        // create() runs the service's onCreate before any message arrives.
        val service = Robolectric.buildService(SaqFirebaseMessagingService::class.java).create().get()
        // As FCM delivers them: the notification part under gcm.n.*, the data part as plain keys.
        for ((title, link) in listOf("Weekend offer" to "offers/42", "New arrivals" to "offers/43")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", "20% off")
                putString("deeplink", link)
            }))
        }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The assertion below expects these in the order in which the two messages were posted.
        val notifications = shadowOf(manager).allNotifications
        assertEquals(listOf("Weekend offer", "New arrivals"), notifications.map { shadowOf(it).contentTitle })
        // The user taps the first, then the second: each opens the app on its own link.
        for ((notification, link) in notifications.zip(listOf("offers/42", "offers/43"))) {
            notification.contentIntent.send()
            // nextStartedActivity removes the intent it returns, so each pass reads only the
            // activity that its own tap started.
            val tap = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(EntryActivity::class.java.name, tap.component?.className)
            assertEquals(link, tap.getStringExtra("deeplink"))
        }
    }
}
