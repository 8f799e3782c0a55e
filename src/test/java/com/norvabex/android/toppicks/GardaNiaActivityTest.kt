/*
 * Two Robolectric tests of the top picks page and its loading bar. The first opens the store
 * locator, feeds it a location fix and clicks the Atwater row, then the sheet's view-all link. It
 * checks that this starts GardaNiaActivity and builds that activity from the recorded intent, then
 * checks its loading state, that only the pick for store 23009 shows, the toolbar title, and the
 * product tile's name and price. The second test drives an AccessibleMaterialProgressBar on its
 * own with touch exploration on and checks that the player of the finished sound ends up released.
 * The companion starts one backend for the class, and Koin is stopped after each test and again
 * after the class.
 */
package com.norvabex.android.toppicks

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core2.LocationProvider
import app.di4.ResourceKey
import app.resources4.AppScope
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.Products
import backend.Stores
import backend.catalogue
import backend.config
import backend.products
import backend.stores
import com.dralanor.coffeeshop.view.UnderlinedTextView
import com.google.android.gms.location.LocationResult
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.ProductNameTextView
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.storelocator.StoreLocatorStandaloneActivity
import com.norvabex.android.view.AccessibleMaterialProgressBar
import i18n.I18n
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * The store locator's sheet of a store with top picks opens its top picks page, which shows
 * what the store's employees picked, under its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class GardaNiaActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * The test adds its product to this object after the backend has started.
         */
        private val catalogue = Catalogue()
        private val products = Products().apply {
            // Both picks are for product 12345; the first names 23009, the only store added below,
            // and the second names 23010, so only the first pick's text is expected on the page.
            topPicks += Products.TopPick(1, "12345", "23009", "501", "Julie", "A fresh red for the summer", "2026-06-01 10:00:00")
            topPicks += Products.TopPick(2, "12345", "23010", "502", "Marc", "Picked in another store", "2026-06-02 10:00:00")
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                // The top picks show while the configuration's BEST_PICKS switch is on.
                config().parameter("BEST_PICKS"); catalogue(catalogue); products(products)
                stores().add(Stores.Store("23009", "Atwater", 45.48, -73.58, hasTopPicks = true))
            }.start()
        }

        /**
         * setPaused(false) undoes the pause the first test sets, so later classes run with the
         * Choreographer unpaused.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    /**
     * Runs after every test, so each test ends with the global Koin context closed.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Collects the non-blank text of every TextView in the tree depth-first, hidden ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A matching view is returned without searching inside it. isShown is true only when the view
     * and all of its ancestors are visible and attached, so a hidden ancestor hides every match
     * below it.
     */
    private fun <T : View> shown(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) && view.isShown -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun showsTheStoresTopPicks() {
        // The picked product, in the catalogue's products, visible to searches.
        val path = GlobalContext.get().get<I18n>().translate(TranslationKey.CATEGORY_PATH_PRODUCTS)
        catalogue.products += Catalogue.Product("12345", "Chateau", 24.95, listOf(path), attributes = mapOf("visibility" to "Catalog, Search"))
        // The store locator, once the device has a location, lists the store; its row opens its sheet.
        val locator = Robolectric.buildActivity(StoreLocatorStandaloneActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).storeLocatorStandalone().build()).setup()
        val fix = Location("fused").apply { latitude = 45.50; longitude = -73.57 }
        // Without this fix the locator has no location and lists no stores.
        AppScope.get().get(LocationProvider::class.java).onLocationResult(LocationResult.create(listOf(fix)))
        val list = locator.get().window.decorView
        idleUntil { shown(list, TextView::class.java).any { it.text.toString() == "Atwater" } }
        val name: View = shown(list, TextView::class.java).first { it.text.toString() == "Atwater" }
        // Walks up from the name to the view whose parent is the RecyclerView, which is the row
        // itself. first throws if the name has no RecyclerView ancestor.
        generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // The sheet's top picks link shows once the server has picks for the store.
        val viewAll = StringResolver.resolve(ResourceKey.TOP_PICKS_STORE_VIEW_ALL)
        idleUntil { shown(list, UnderlinedTextView::class.java).any { it.text.toString() == viewAll } }
        // single also fails the test if the link appears more than once.
        shown(list, UnderlinedTextView::class.java).single { it.text.toString() == viewAll }.performClick()
        // Robolectric does not launch the next activity; its shadow only records the intent, which
        // is used below to build GardaNiaActivity by hand.
        val intent = shadowOf(locator.get()).nextStartedActivity
        assertEquals(GardaNiaActivity::class.java.name, intent.component!!.className)
        locator.pause().stop().destroy()
        ShadowChoreographer.setPaused(true)
        // While the server holds the first page, the full-page indicator shows and the list's footer stays hidden.
        val controller = synchronized(products) {
            Robolectric.buildActivity(GardaNiaActivity::class.java, intent).setup().also {
                val footer = it.get().findViewById<View>(R.id.store_top_picks_footer)
                // Forces the binding of the footer's parent to apply its pending values now, so
                // the checks below see the loading state rather than values left for a later
                // frame.
                DataBindingUtil.findBinding<ViewDataBinding>(footer.parent as View)!!.executePendingBindings()
                // Exactly one shown progress bar is expected in the footer's parent, and the
                // footer itself must be hidden.
                assertEquals(1, shown(footer.parent as View, AccessibleMaterialProgressBar::class.java).size)
                assertFalse(footer.isShown)
            }
        }
        val root = controller.get().window.decorView
        idleUntil { texts(root).any { it.contains("A fresh red for the summer") } }
        assertTrue(texts(root).toString(), texts(root).any { it.contains("A fresh red for the summer") })
        // The pick naming store 23010 must not appear on store 23009's page.
        assertTrue(texts(root).none { it.contains("Picked in another store") })
        // The page's title, the view model's, shows in the toolbar.
        val toolbar = root.findViewById<ToolbarView>(R.id.toolbar_view)
        val title = StringResolver.resolve(ResourceKey.STORE_TOP_PICKS_VIEW_ALL_TITLE)
        // The title can be set after the activity starts, so the test polls for it before the
        // assertion.
        idleUntil { toolbar.title == title }
        assertEquals(title, toolbar.title)
        // The pick's row holds the picked product's tile, laid out with its name and price.
        idleUntil { shown(root, ProductNameTextView::class.java).any { it.text.toString() == "Chateau" } }
        val productName = shown(root, ProductNameTextView::class.java).single { it.text.toString() == "Chateau" }
        // The tile is the RecyclerView child that holds the product's name.
        val tile = generateSequence(productName as View) { it.parent as? View }.first { it.parent is RecyclerView }
        // A positive height shows the tile has been laid out, not just bound.
        assertTrue(tile.height > 0)
        // The catalogue price 24.95 must appear formatted as "$24.95".
        assertTrue(texts(tile).toString(), shown(tile, TextView::class.java).any { it.text.toString() == "$24.95" })
        controller.pause().stop().destroy()
    }

    @Test
    fun theLoadingBarLetsGoOfAFinishedSoundPlayedToItsEnd() {
        // With touch exploration on, the bar plays the loading sound once shown for 3 s, the finished sound when
        // hidden, and the loading sound again at the next load: by then the finished sound's player is released.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)).setTouchExplorationEnabled(true)
        // Every player reports a 500 ms sound with no preparation delay, so each 4 s idle below
        // lets a sound play to its end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = AccessibleMaterialProgressBar(activity).also { activity.setContentView(it) }
        bar.visibility = View.VISIBLE
        // The bar stays VISIBLE for 4 s, longer than the 3 s it needs before playing, then GONE
        // for 4 s.
        for (visibility in listOf(View.VISIBLE, View.GONE)) {
            bar.visibility = visibility
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        }
        val finished = bar.mediaPlayer!!
        // 500 ms of sound within 4 s has finished playing.
        assertFalse(finished.isPlaying)
        bar.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // END is the state a ShadowMediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).state)
    }
}
