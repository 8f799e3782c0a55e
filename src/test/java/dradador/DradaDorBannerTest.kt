package dradador

import android.os.Looper
import app.injection4.KioskProductSearchResultsFragment
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import backend.Backend
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import searchhome.SearchHomeFragment
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 34: the private import banner of the search section opens the private import results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DradaDorBannerTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply { config(); catalogue() }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun bannerOpensPrivateImportResults() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_SEARCH.name) as CardTransitionFragment
        (page.topFragment as SearchHomeFragment).viewModel.categoryHandler.bannerState.action()
        for (i in 0 until 50) {
            if (page.topFragment !is SearchHomeFragment) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
        // This build's FeatureFlags send private import searches to the kiosk results screen.
        assertTrue(page.topFragment is KioskProductSearchResultsFragment)
    }
}
