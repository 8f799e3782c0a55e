/*
 * Starts a local backend whose catalogue lists one cocktail under code C200 and whose recipe store
 * holds a fuller record for the same code, then opens the cocktail detail screen from a one-item
 * list built as a search for "mojito". The test waits for the screen's view model to reach its
 * content state and takes the single page it holds. It then collects that page's own state flow
 * until a content state arrives, and checks that the page's name and ingredients come from the
 * recipe record rather than from the list entry.
 */
package com.norvabex.android.cocktail

import android.os.Looper
import app.catalog.CriteriaFactory
import app.cocktail.CocktailContent
import app.cocktail.CocktailDetailState
import app.navigation3.ItemDetailNavigationData
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.Recipes
import backend.catalogue
import backend.config
import backend.recipes
import com.norvabex.android.SAQApplication
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import search.viewdata.Catalog
import search.viewdata.CocktailViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductType
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** A cocktail picked from a list opens the cocktail screen, which shows its name and ingredients from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CocktailsDetailActivityTest {
    /**
     * Shared by the whole class; the recipes are filled here, while the test adds its product to
     * the catalogue itself.
     */
    companion object {
        private lateinit var backend: Backend
        private val catalogue = Catalogue()
        private val recipes = Recipes().apply {
            // The recipe's name differs from the list's "Mojito", so the final assertion can tell
            // which source the page used.
            cocktails += Recipes.Item("C200", "Mojito classique", mapOf(
                "ingredients" to "<ul><li>Feuilles de menthe</li></ul>", "preparation" to "Piler la menthe.",
                "difficulty_level" to ("Facile" to "1"), "pairing_groups" to (listOf("Rhum") to listOf("rhum"))))
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            // The backend answers config, catalogue and recipe requests; start() returns the
            // running backend, which release() stops.
            backend = Backend().apply { config(); catalogue(catalogue); recipes(recipes) }.start()
        }

        /**
         * Unpauses the choreographer that the test paused, so frames move again for later classes.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun showsTheCocktailFromTheServer() {
        // The cocktail as the catalogue's search lists it, which the screen pages through.
        val koin = GlobalContext.get()
        // The product's category path and availability are built with the app's own I18n, so they
        // read as the running app translates those keys.
        val i18n = koin.get<I18n>()
        catalogue.products += Catalogue.Product("C200", "Mojito", 0.0, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_COCKTAILS)), mapOf(
            "catalog_type" to ProductType.COCKTAIL.value, "visibility" to "Catalog, Search", "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE)))
        val cocktail = CocktailViewData("C200", "Mojito", null, emptyList())
        // One item, plus search criteria for "mojito" in the cocktail catalog; the screen receives
        // both through the navigation data.
        val list = ItemListViewData("cocktails", 1, listOf(cocktail), koin.get<CriteriaFactory>().createSearchTermCriteria("mojito", Catalog.COCKTAIL))
        ShadowChoreographer.setPaused(true)
        val intent = CocktailsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), ItemDetailNavigationData(cocktail, list))
        val screen = Robolectric.buildActivity(CocktailsDetailActivity::class.java, intent).setup()
        val screenViewModel = screen.get().getScreenViewModel()
        // Polls until the view model's state is Content.
        idleUntil { screenViewModel.state.value is CocktailDetailState.Content }
        // The cocktail's page, as the screen's pager shows it.
        val page = (screenViewModel.state.value as CocktailDetailState.Content).cocktails.single()
        // Only a Content state is kept; loading or other states pass through the collector without
        // being stored.
        var shown: CocktailContent.Content? = null
        // Unconfined runs the collector in whatever thread emits, so shown is set as soon as the
        // flow emits, with no dispatcher to drain.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { page.stateFlow.collect { if (it is CocktailContent.Content) shown = it } }
        idleUntil { shown != null }
        // Cancelling the scope ends the collection once a Content state has been seen.
        scope.cancel()
        // The list knows it as "Mojito"; the page shows the name and ingredients the server holds.
        assertEquals("Mojito classique", shown?.name)
        // orEmpty turns a missing ingredients text into "", so the check fails instead of
        // throwing.
        assertTrue(shown?.ingredients?.htmlText.orEmpty().contains("Feuilles de menthe"))
        // Runs the main looper's tasks due within one second after the screen is destroyed.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
