package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AndroidKeyStoreProvider
import testing.ShadowFirebaseApp

/** Job 41: a deep link in MainActivity's start intent opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DeepLinkHelperTest {
    companion object {
        @JvmStatic @BeforeClass
        fun deviceKeyStore() { AndroidKeyStoreProvider.install(); stopKoin() }

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun settingsLinkOpensSettings() {
        ShadowChoreographer.setPaused(true)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://settings"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.norvabex.android.moreinfo.SettingsActivity", next?.component?.className)
    }
}
