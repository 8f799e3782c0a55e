/*
 * Runs the app under Robolectric against a local backend, opens the taste-tags screen by deep link
 * and checks it. The screen must list a wines section, then a spirits section, and a tag from each
 * must open its own search results screen. The companion starts the backend, sets the category
 * properties and a fresh app process once for the class, and undoes all three afterwards.
 */
package prisaRio

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.catalog.tabs.HeaderViewModel.ListItem
import app.navigation2.CardTransitionFragment
import backend.Backend
import backend.Catalogue
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** The taste tags link lists the wine and spirit tags; a tag opens the products of its category (wine's, or the default one) that carry it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class PrisaRioDetailsFragmentTest {
    /**
     * The backend and app process are shared by every test in the class.
     */
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply {
                // Two categories: "w" for wine and "s" for spirits.
                config(); catalogue().categories += listOf(Catalogue.Category("w", "Vin", "vin"), Catalogue.Category("s", "Spiritueux", "spiritueux"))
            }.start()
            // Wine tags use category "w" and the default is "s"; both are set before
            // AppProcess.fresh() is called.
            System.setProperty("environment.evriRelCategoryId.wine", "w")
            System.setProperty("environment.evriRelCategoryId.default", "s")
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() {
            // Also unpauses the choreographer the test paused, and clears both properties so they
            // do not reach other test classes.
            stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false)
            System.clearProperty("environment.evriRelCategoryId.wine"); System.clearProperty("environment.evriRelCategoryId.default")
        }
    }

    @Test
    fun tasteTagsLinkListsTagsThatOpenTheirProducts() {
        // The choreographer stays paused until release() unpauses it.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://prisaRio"))).setup()
        // Reads the top fragment of every card container, fresh on each call, so it follows
        // navigation.
        val tops = { screen.get().supportFragmentManager.fragments.filterIsInstance<CardTransitionFragment>().map { it.topFragment } }
        idleUntil { tops().any { it is PrisaRioDetailsFragment } }
        val items = tops().filterIsInstance<PrisaRioDetailsFragment>().single().viewModel.items
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // A collector is kept running while the test reads items.value.
        scope.launch { items.collect { } }
        idleUntil { items.value.isNotEmpty() }
        // The wine section comes before the spirits section.
        assertEquals(listOf("wines", "spirits"), items.value.filterIsInstance<ListItem.Title>().map { it.id })
        // Taps the first tag, which sits under the wines title.
        items.value.filterIsInstance<ListItem.EvriRel>().first().button.action()
        idleUntil { tops().any { it is SearchResultsFragment } }
        // Kept so that the spirits tap can be shown to open a second, separate results screen.
        val wine = tops().filterIsInstance<SearchResultsFragment>().single()
        // A spirit tag's products are those of the default category.
        items.value.dropWhile { it !is ListItem.Title || it.id != "spirits" }.filterIsInstance<ListItem.EvriRel>().first().button.action()
        // Only a results fragment other than the wine one counts.
        idleUntil { tops().any { it is SearchResultsFragment && it !== wine } }
        assertEquals(true, tops().any { it is SearchResultsFragment && it !== wine })
        // The collector is cancelled before the activity is torn down.
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each teardown step is followed by an idle second so that posted work runs before the
        // next test.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
