package com.norvabex.android.main

import account.DailyPurgeScheduler
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.account.ColorSelector
import app.account.RestartSource
import app.core2.NetworkStateReceiver
import app.di4.AppScope
import app.model4.NavigationEvent
import app.store.Dismissal
import app.navigation2.MainSection
import backend.Accounts
import backend.Backend
import backend.Catalogue
import backend.Home
import backend.Products
import backend.Stores
import backend.account
import backend.catalogue
import backend.config
import backend.home
import backend.products
import backend.stores
import com.norvabex.android.SAQApplication
import connectivity.ConnectionTypeProvider.ConnectionType
import java.time.Duration
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo
import payment.PaymentSettingKind
import payment.PaymentSettings
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/**
 * The application starts, reads the mobile config from the server and shows the home section
 * with its translated bottom bar, its promotions loaded from the server. The server stand-in holds a little data
 * of its own (`mvn test -Dtest=StartTest` starts the program on it): a few products, stores,
 * promotions and a customer. A day later, the app's comings and goings start the day's purge,
 * which sends the app back to its start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class StartTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var banners: List<String>

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply {
                config()
                // Banner pictures that the stand-in serves itself.
                banners = listOf("spring", "tasting").map { "$baseUrl/images/$it.png" }
                home().promotions += banners.mapIndexed { i, image -> Home.Promotion(i + 1, image) }
                stores().apply { add(Stores.Store("23001", "Atwater", 45.48, -73.58)); add(Stores.Store("23002", "Laurier", 45.52, -73.59)) }
                val wines = listOf(Triple("10001", "Domaine du Lac rouge", 18.95), Triple("10002", "Cidre de glace", 24.5),
                    Triple("10003", "Gin du Nord", 39.75))
                products().products += wines.mapIndexed { i, (sku, name, price) -> Products.Product(sku, i + 1, name, price) }
                catalogue().products += wines.map { (sku, name, price) -> Catalogue.Product(sku, name, price) }
                account(Accounts().apply { add("client@example.com", "Secret123!") })
            }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    /** The height of the Compose node that [label] describes, 0 when none shows. */
    private fun pageHeight(view: View, label: String): Int = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .filter { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.maxOfOrNull { it.size.height } ?: 0
        is ViewGroup -> (0 until view.childCount).maxOfOrNull { pageHeight(view.getChildAt(it), label) } ?: 0
        else -> 0
    }

    @Test
    fun mainActivityShowsHomeWithServerConfig() {
        // Frames only as the clock is moved: the sections' loading animations never end otherwise.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        val settings = AppScope.get2().get(PaymentSettings::class.java)
        for (i in 0 until 100) {
            if (settings.getConfig() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        assertEquals("https://example.com/privacy?lang=en", settings.getLink(PaymentSettingKind.CONFIDENTIALITY_POLICY))
        val fragments = activity.supportFragmentManager
        assertFalse(fragments.findFragmentByTag(MainSection.SECTION_HOME.name)!!.isHidden)
        assertEquals(true, fragments.findFragmentByTag(MainSection.SECTION_SEARCH.name)?.isHidden)
        // The bottom bar's sections, in the device's language from the shipped translations.
        val sections = listOf("Home", "My offers", "Stores", "Search")
        idleUntil { activity.window.decorView.composeTexts().containsAll(sections) }
        assertTrue(activity.window.decorView.composeTexts().containsAll(sections))
        // A device has Play services: no dialog asks for them.
        assertNull(fragments.findFragmentByTag("GooglePlayServicesErrorDialog"))
        // Home holds the server's promotions, by rank.
        val home = (fragments.findFragmentByTag(MainSection.SECTION_HOME.name) as app.navigation2.CardTransitionFragment).topFragment as app.home.HomeFragment
        idleUntil { home.viewModel.promptActions.banners.value != null }
        assertEquals(banners, home.viewModel.promptActions.banners.value?.map { it.content.value.data })
        // The carousel's first page shows its picture, which the app loads on its own threads: the page takes the
        // picture's size. Robolectric draws no frame, and Compose lays out again what changed as the window draws:
        // each wait draws the window, as a frame would.
        val first = home.viewModel.promptActions.banners.value!!.first().accessibilityInfo.value!!.label!!
        val window = activity.window.decorView
        idleUntil { window.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); pageHeight(window, first) > 0 }
        assertTrue(pageHeight(window, first) > 0)
        // Closed, so that its running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The app goes and comes back: its purge watcher notes the day, and the day after, purges.
        val purge = AppScope.get2().get(RestartSource::class.java)
        val events = mutableListOf<NavigationEvent>()
        purge.navigationEvents.subscribeOn { _, event -> events += event }
        val application = RuntimeEnvironment.getApplication() as SAQApplication
        // The app's visibility follows it: background as it goes, foreground as it comes back.
        var visibility: ColorSelector.ColorRole? = null
        AppScope.get2().get(ColorSelector::class.java).color.subscribeOn { _, role -> visibility = role }
        application.onBecameBackground()
        idleUntil { visibility == ColorSelector.ColorRole.background }
        application.onBecameForeground()
        idleUntil { visibility == ColorSelector.ColorRole.foreground }
        DailyPurgeScheduler::class.java.getDeclaredField("lastActiveDate").apply { isAccessible = true }
            .set(purge, Date(System.currentTimeMillis() - 24 * 3600 * 1000L))
        application.onBecameBackground(); application.onBecameForeground()
        idleUntil { events.any { it is Dismissal } }
        assertTrue(events.toString(), events.any { it is Dismissal })
    }

    /** The QA builds' connection type: mobile data counts as no internet on a device, but not on an emulator. */
    @Test @Config(application = Application::class)
    fun qaConnectionTypeFakesNoInternetOnADevicesMobileData() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        assertEquals(ConnectionType.NO_INTERNET, NetworkStateReceiver(application).connectionType)
        ShadowBuild.setFingerprint("generic/sdk/generic:7.0/NYC/4174735:userdebug/test-keys")
        assertEquals(ConnectionType.MOBILE, NetworkStateReceiver(application).connectionType)
    }
}
