/*
 * Runs the real main activity under Robolectric against a local fake backend, then waits on the
 * home fragment's view models and composed texts. The companion starts one backend for the class,
 * filled with promotions, blog posts and two stores, and stops it together with the dependency
 * container afterwards. Each test builds a fresh activity, and the After step tears it down and
 * stops the container again. Network and UI work finish asynchronously, so assertions go through
 * waitFor, which moves the main looper's clock until a reading appears. Firebase is replaced by
 * shadows whose logged events the first test inspects.
 */
package app.home

import android.location.Location
import android.os.Looper
import app.account.RatingTracker
import app.core2.LocationProvider
import app.di4.AppScope
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import backend.Backend
import backend.Home
import backend.Stores
import backend.config
import backend.home
import backend.stores
import com.google.android.gms.location.LocationResult
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import home.AppRatingPromptViewModel.Content.RatingPromptContent
import home.AppRatingPromptViewModel.Step
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseAnalytics
import testing.ShadowFirebaseApp
import testing.composeTexts
import java.time.Duration

/** The home section: promotions, the closest store and blog posts from the servers, the app rating card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class, ShadowFirebaseAnalytics::class],
    instrumentedPackages = ["com.google.firebase"])
class HomeFragmentTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * Promotions are added out of rank order, and one has an end date in the past, so the
         * expected banners check both sorting by rank and dropping the ended one.
         */
        private val home = Home().apply {
            promotions += Home.Promotion(2, "https://img/second.png")
            promotions += Home.Promotion(1, "https://img/first.png")
            promotions += Home.Promotion(0, "https://img/ended.png", end = "2001-01-01")
            // Posts are added out of position order, plus one that is not premium, which the
            // discover test expects to be left out.
            posts += Home.Post("Second pick", "/blog/b", "2026-01-02 10:00:00", premium = true, position = 2)
            posts += Home.Post("First pick", "/blog/a", "2026-01-01 10:00:00", premium = true, position = 1)
            posts += Home.Post("Not premium", "/blog/c", "2026-01-03 10:00:00")
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                config(); home(home)
                // Two stores a few kilometres apart, so the location test can tell which one is
                // closer to its fix.
                stores().apply { add(Stores.Store("23001", "Atwater", 45.48, -73.58)); add(Stores.Store("23002", "Laurier", 45.52, -73.59)) }
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    private var screen: ActivityController<MainActivity>? = null

    // Closing the screen (its transitions done) ends its animations' frames, so the next test's frames are drawn.
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Stopping the container after each test lets the next activity's setup start a new Koin
        // context.
        stopKoin()
    }

    /**
     * Polls at most 300 times. Each round moves the main looper 100 ms of virtual time, then
     * sleeps 50 ms of real time so background work such as backend replies can progress. It
     * returns the first non-null reading, or null after about 30 s of looper time.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun startHome(): HomeFragment {
        // Frames only as the clock moves: the carousel's auto-scroll never ends otherwise.
        ShadowChoreographer.setPaused(true)
        // setup() drives the activity through create, start and resume; the controller is kept so
        // stop() can tear it down.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        // The home section sits in a card-transition container tagged with the section's name, and
        // the home fragment is that container's top fragment.
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_HOME.name) as CardTransitionFragment
        return page.topFragment as HomeFragment
    }

    @Test
    fun homeShowsTheServersPromotionsInRankOrderAndTheClosestStore() {
        // The shadow's log is shared across tests, so it is cleared under its own lock before home
        // starts, and the screen-view check below sees only this launch.
        synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.clear() }
        val fragment = startHome()
        // Banners appear once the backend's home reply is processed; each banner's content data
        // holds its image URL.
        val banners = waitFor { fragment.viewModel.promptActions.banners.value }
        assertEquals(listOf("https://img/first.png", "https://img/second.png"), banners?.map { it.content.value.data })
        // As it first shows, home logs its screen view.
        val views = waitFor { synchronized(ShadowFirebaseAnalytics.logged) { ShadowFirebaseAnalytics.logged.filter { it.first == "screen_view" } }.ifEmpty { null } }
        assertEquals(listOf("home"), views?.map { it.second.getString("screen_name") })
        // The device's first fix, as the fused location client hands it over: Laurier is closest.
        val fix = Location("fused").apply { latitude = 45.53; longitude = -73.59 }
        // The fix is handed straight to the app's location provider, as a fused location callback
        // would deliver it.
        app.resources4.AppScope.get().get(LocationProvider::class.java).onLocationResult(LocationResult.create(listOf(fix)))
        val card = waitFor { fragment.requireView().composeTexts().takeIf { "Laurier" in it } }
        // The fix lies 0.01 degrees of latitude north of the second store, about 1.11 km. The
        // texts are the failure message, so a miss shows what was on screen.
        assertTrue(card.toString(), card.orEmpty().containsAll(listOf("Laurier", "1.11 km")))
    }

    @Test
    fun discoverSectionShowsThePremiumPostsInPositionOrder() {
        val view = startHome().requireView()
        // The filter keeps any seeded post title, so a non-premium post showing up would change
        // the list; takeIf keeps waiting until at least one title has rendered.
        val titles = waitFor { view.composeTexts().filter { it.endsWith(" pick") || it == "Not premium" }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("First pick", "Second pick"), titles)
    }

    @Test
    fun ratingCardAfterAPurchaseLeadsToTheStorePage() {
        // A purchase is recorded before home starts so the rating card is offered.
        AppScope.get2().get(RatingTracker::class.java).recordPurchase()
        val fragment = startHome()
        val rating = waitFor { fragment.viewModel.quickLinks.value }!!
        // prompt reads the current content on each call, because each tap changes the card's step.
        val prompt = { rating.observeContent().value as? RatingPromptContent }
        // The card is on screen (its state collected) before the user taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Yes, I like the app; yes, I'll leave a rating.
        prompt()!!.positiveButton.action()
        // The first tap moves the card to LEAVE_RATING. The second opens the store page, which
        // Robolectric records as the next started activity instead of launching it.
        waitFor { prompt()?.takeIf { it.step == Step.LEAVE_RATING } }!!.positiveButton.action()
        val next = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("market://details?id=com.norvabex.android", next.dataString)
    }
}
