/*
 * Checks deep link handling with the real application under Robolectric. One test starts
 * MainActivity with an ACTION_VIEW intent for the settings URI and reads which activity it then
 * asked to start. The other takes DeeplinkResolver from Koin's global context and maps web URLs
 * and one foreign scheme to Destination values. Koin is stopped after each test and once more
 * after the class.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import app.deeplink.DeeplinkResolver
import app.deeplink.Destination
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseApp

/** A deep link in MainActivity's start intent opens its screen; web links resolve by their path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DeepLinkHelperTest {
    companion object {
        /**
         * Resets the app process once, before any test.
         */
        @JvmStatic @BeforeClass
        fun deviceKeyStore() { AppProcess.fresh() }

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    // Each test's application starts Koin again.
    @After
    fun stop() = stopKoin()

    @Test
    fun settingsLinkOpensSettings() {
        ShadowChoreographer.setPaused(true)
        // A URI with the app's custom scheme and settings as its host.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://settings"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Half a second of looper time lets MainActivity handle the intent before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Robolectric records but does not launch the next activity; a null intent or component
        // makes the class name null and fails the comparison.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.norvabex.android.moreinfo.SettingsActivity", next?.component?.className)
    }

    @Test
    fun webLinksResolveByTheirPath() = runBlocking {
        // Resolved from the Koin context the application started, so this test needs no activity.
        val resolver = GlobalContext.get().get<DeeplinkResolver>()
        val site = "https://app.shopapp.example/en"
        // The number after the language segment becomes the product id, and the #customer-reviews
        // fragment sets navigateToReviews.
        assertEquals(Destination.ProductDetail("12345", navigateToReviews = true), resolver.resolve("$site/12345#customer-reviews"))
        // Only a numeric store id is kept.
        assertEquals(Destination.StoreLocator(null), resolver.resolve("$site/store/abc"))
        // The code after /index/code/ becomes the shared list's code.
        assertEquals(Destination.SharedFavoriteList("XYZ"), resolver.resolve("$site/wishlist/shared/index/code/XYZ"))
        // Without that code, the shared wishlist path gives Favorites.
        assertEquals(Destination.Favorites, resolver.resolve("$site/wishlist/shared"))
        // An ftp scheme on the same host gives Invalid.
        assertEquals(Destination.Invalid, resolver.resolve("ftp://app.shopapp.example/en"))
    }
}
