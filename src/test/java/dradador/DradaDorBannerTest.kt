package dradador

import android.os.Looper
import app.account.StoreSelectionSource
import app.di4.AppScope
import app.injection4.KioskProductSearchResultsFragment
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.Stores
import backend.catalogue
import backend.config
import backend.stores
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import i18n.I18n
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import search.viewdata.ProductType
import searchhome.SearchHomeFragment
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/**
 * With its setting on, the private import banner of the search section shows and opens the private import
 * results, for a new user (no favourite store, no location fix: no store to split them by) and once a favourite is chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DradaDorBannerTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var catalogue: Catalogue

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply {
                config().parameter("PRIVATE_IMPORT")
                catalogue = catalogue()
                stores().add(Stores.Store("23", "Store 23", 45.5, -73.6))
            }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun bannerOpensPrivateImportResults() {
        val i18n = GlobalContext.get().get<I18n>()
        catalogue.products += Catalogue.Product("777", "Import Barolo", 45.0, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS)),
            mapOf("catalog_type" to ProductType.PRIVATE_IMPORT_PRODUCT.value, "visibility" to "Catalog, Search",
                "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE)))
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        activity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_SEARCH.name) as CardTransitionFragment
        // Its setting on, the banner shows on the search section.
        val banner = i18n.translate(TranslationKey.PRIVATE_IMPORT_BANNER_TITLE)
        idleUntil { banner in activity.window.decorView.composeTexts() }
        assertTrue(banner in activity.window.decorView.composeTexts())
        (page.topFragment as SearchHomeFragment).viewModel.categoryHandler.bannerState.action()
        idleUntil { page.topFragment !is SearchHomeFragment }
        // This build's FeatureFlags send private import searches to the kiosk results screen.
        assertTrue(page.topFragment is KioskProductSearchResultsFragment)
        // No store known yet: the first tab holds the import.
        val results = (page.topFragment as KioskProductSearchResultsFragment).viewModel
        idleUntil { results.count.value == 0 && "$45.00" in activity.window.decorView.composeTexts() }
        assertEquals(0, results.count.value)
        assertTrue("$45.00" in activity.window.decorView.composeTexts())
        // The user's favourite store: the results are split between it and the other stores. No import in the store:
        // the other stores' tab (the second) is the one shown, with the import.
        AppScope.get2().get(StoreSelectionSource::class.java).setFavoriteStore("23")
        idleUntil { results.count.value == 1 && "$45.00" in activity.window.decorView.composeTexts() }
        assertEquals(1, results.count.value)
        assertTrue("$45.00" in activity.window.decorView.composeTexts())
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
