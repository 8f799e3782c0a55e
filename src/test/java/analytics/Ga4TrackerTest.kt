package analytics

import android.os.Looper
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.account.ProfileActivity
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

/** Job 44: a screen that opens reports its screen view, with its page tags, to the analytics SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class, ShadowFirebaseAnalytics::class],
    instrumentedPackages = ["com.google.firebase"])
class Ga4TrackerTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        @JvmStatic @AfterClass
        fun release() { stopKoin(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun anOpenedScreenLogsItsScreenView() {
        synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.clear() }
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, Henson.with(context).profile().build()).setup()
        fun screenViews() = synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.filter { it.first == "screen_view" } }
        idleUntil { screenViews().isNotEmpty() }
        val params = screenViews().first().second
        assertEquals("ProfileActivity", params.getString("screen_class"))
        assertEquals("false", params.getString("login_state"))
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
