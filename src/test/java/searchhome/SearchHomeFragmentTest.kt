/*
 * Starts the app's main activity against a local catalogue server that holds four categories,
 * opens the search section and waits until its view model publishes featured content. The
 * class-wide setup seeds the server, names each category id in a system property and resets the
 * process state through AppProcess.fresh, so the next Application builds its scopes from these
 * settings. The teardown undoes each of these steps for later test classes.
 */
package searchhome

import android.os.Looper
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import backend.Backend
import backend.Catalogue
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import featured.FeaturedSectionContent
import java.time.Duration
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

/** The search section shows the featured categories the catalogue server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SearchHomeFragmentTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * Rank order is the order expected on screen; rank i uses category id "c" followed by i.
         */
        private val ranks = listOf("primary", "secondary", "tertiary", "quaternary")

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply {
                config()
                // Each category gets the name "Category" followed by its rank and the path
                // products/c followed by its index.
                catalogue().categories += ranks.mapIndexed { i, rank -> Catalogue.Category("c$i", "Category $rank", "products/c$i", "2") }
            }.start()
            // Maps each rank to its category id through the environment.categoryPath properties.
            ranks.forEachIndexed { i, rank -> System.setProperty("environment.categoryPath.$rank", "c$i") }
            // Runs after the server and properties are set, so the Application built next starts
            // from them.
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() {
            // Stops Koin and the server, unpauses the Choreographer this test paused, and clears
            // the properties so later classes do not see them.
            stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false)
            ranks.forEach { System.clearProperty("environment.categoryPath.$it") }
        }
    }

    @Test
    fun searchSectionShowsFeaturedCategoriesFromServer() {
        // A paused Choreographer keeps endless loading animations from producing frames without
        // end.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reports a committed transaction for the search section before looking up its fragment.
        activity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_SEARCH.name) as CardTransitionFragment
        val viewModel = (page.topFragment as SearchHomeFragment).viewModel
        var shown: FeaturedSectionContent? = null
        // The Unconfined scope runs the collector on this thread as soon as each value is emitted.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { viewModel.contentState.collect { shown = it } }
        // Up to 100 rounds of 100 ms of looper time each, with 50 ms of real sleep between them
        // for the server and worker threads.
        for (i in 0 until 100) {
            if (shown != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        // The collector stops here so that it does not outlive the test.
        scope.cancel()
        // The first four featured categories must carry the server's names in rank order.
        assertEquals(ranks.map { "Category $it" }, shown!!.categories.take(4).map { it.content.value.name })
    }
}
