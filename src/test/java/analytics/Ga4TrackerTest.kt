/*
 * Starts the real application under Robolectric with Firebase shadows, so analytics events land in
 * ShadowFirebaseAnalytics.logged as pairs of event name and parameter bundle. Each test clears
 * that shared list under its lock, drives a screen or a share, and waits with idleUntil until the
 * wanted event name appears; only then does it read the bundle. The companion resets the process
 * before the class, and after it stops Koin and unpauses the choreographer.
 */
package analytics

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import app.imagemapping.ShareHelper
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.account.ProfileActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseAnalytics
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** A screen that opens reports its screen view, with its page tags, and a share its target, to the analytics SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class, ShadowFirebaseAnalytics::class],
    instrumentedPackages = ["com.google.firebase"])
class Ga4TrackerTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        /**
         * The choreographer pause set in the screen-view test lasts until here, so it is lifted
         * for classes that run later in the same sandbox.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); ShadowChoreographer.setPaused(false) }
    }

    // Each test starts the program anew (its own scopes and Koin).
    @After
    fun stop() = AppProcess.fresh()

    @Test
    fun anOpenedScreenLogsItsScreenView() {
        // Every access to logged holds its monitor. Clearing first keeps events logged earlier out
        // of the filter below.
        synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.clear() }
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        // Henson builds the intent that opens the profile screen, and setup drives the activity
        // through its start-up lifecycle.
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, Henson.with(context).profile().build()).setup()
        // Filters a fresh snapshot on each call, so the wait below sees events added since its
        // last check.
        fun screenViews() = synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.filter { it.first == "screen_view" } }
        idleUntil { screenViews().isNotEmpty() }
        val params = screenViews().first().second
        assertEquals("ProfileActivity", params.getString("screen_class"))
        // The login state is stored in the bundle as the string "false", not as a boolean.
        assertEquals("false", params.getString("login_state"))
        // Runs the activity down and drains a second of main-looper work, so its leftover tasks
        // finish inside this test.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theSharedTargetReachesAnalytics() {
        synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.clear() }
        // A real set-up Activity, so the chooser it starts is recorded by its shadow.
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareHelper.shareContent(context, "Share", "product", "12345", "https://example.com/p/12345", "Chateau", null)
        val chooser = shadowOf(context).nextStartedActivity
        // The user picks the mail app; the chooser hands its component to the app's callback.
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"))
        // Reads every extra with the untyped Bundle.get and keeps the one IntentSender, the
        // callback that receives the chosen component. single fails if there is none or more than
        // one.
        val callback = chooser.extras!!.run { keySet().map { @Suppress("DEPRECATION") get(it) } }.filterIsInstance<IntentSender>().single()
        // Fires that callback with the picked intent filled in, as the chooser would.
        callback.sendIntent(context, 0, picked, null, null)
        fun shares() = synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.filter { it.first == "share" } }
        idleUntil { shares().isNotEmpty() }
        // The mail package is reported as method Email, while content type and item id are the
        // ones passed to shareContent.
        assertEquals(listOf("Email", "product", "12345"), shares().single().second.run { listOf(getString("method"), getString("content_type"), getString("item_id")) })
    }
}
