/*
 * Drives the app under Robolectric against a local Backend, started once for the class, which
 * holds config parameters and a small catalogue of categories and products. Each test builds
 * MainActivity, opens the search section, taps one tile through tapSection and follows the pushed
 * fragment's view model until the expected state appears, then checks labels, images, toolbar
 * titles or Back behaviour. Waits go through idleUntil, and each polled StateFlow is collected in
 * a shared unconfined scope. The catalogue lives in the companion and is not reset between tests,
 * so products one test adds or removes remain for those that run after it.
 */
package search.categories

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import app.resources5.ImageResource
import app.search2.DradaDorCategoriesState
import app.translation.TranslationKey
import app.ui.Caption
import backend.Backend
import backend.Catalogue
import backend.catalogue
import backend.config
import buttons.ButtonModel
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.main.MainActivity
import com.norvabex.mobile.common.viewmodels.shared.ClickableTileContent
import featured.FeaturedSectionContent
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import search.SearchHomeContentState
import search.SearchSectionsState
import search.viewdata.ProductType
import searchhome.SearchHomeFragment
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil
import java.time.Duration

/** The search section's Products, Pairings and Cocktails tiles open their categories, as the catalogue server holds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SearchCategoriesTest {
    /**
     * Shared by all tests in the class: one backend, its catalogue for tests to edit, the
     * collection scope and the featured image address.
     */
    companion object {
        private lateinit var backend: Backend
        private lateinit var catalogue: Catalogue
        /**
         * Unconfined, so each launched collector starts running at once on the calling thread;
         * release cancels them all.
         */
        private val scope = CoroutineScope(Dispatchers.Unconfined)
        private lateinit var featuredImage: String

        @JvmStatic @BeforeClass
        fun start() {
            // Configured inside apply, before start, and before AppProcess.fresh brings the app
            // up.
            backend = Backend().apply {
                // Built from this backend's baseUrl, so the featured image is served by the same
                // backend.
                featuredImage = "$baseUrl/media/category/mojitos.png"
                config().apply {
                    parameter("RECIPE_PAIRINGS"); parameter("COCKTAILS")
                    // A featured cocktails section with one item, its image served at its own address.
                    val item = mapOf("switch" to true, "dateDebut" to "2000-01-01T00:00", "dateFin" to "2099-12-31T23:59",
                        "titreFr" to "Mojitos", "titreEn" to "Mojitos", "imageUrlFr" to featuredImage, "imageUrlEn" to featuredImage,
                        "deeplinkFr" to "https://example.com/fr/cocktails", "deeplinkEn" to "https://example.com/en/cocktails")
                    // The cocktails test expects this item's image address back in the featured
                    // section's style.
                    parameter("FEATURED_COCKTAILS", fields = arrayOf("titreFr" to "En vedette", "titreEn" to "Featured", "featuredCocktails" to listOf(item)))
                }
                catalogue = catalogue().apply {
                    // Two roots, c1 and c2, the ids the system properties below name as first and
                    // second root.
                    categories += Catalogue.Category("c1", "Vin", "vin")
                    categories += Catalogue.Category("c2", "Spiritueux", "spiritueux")
                    products += Catalogue.Product("1", "Rouge", 10.0, listOf("vin"))
                }
            }.start()
            // Set before AppProcess.fresh and cleared in release, so they hold for every test in
            // the class.
            System.setProperty("environment.categoryId.firstRoot", "c1")
            System.setProperty("environment.categoryId.secondRoot", "c2")
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() {
            // Undoes start and tapSection: cancels every collector in the shared scope, stops the
            // backend and unpauses the Choreographer.
            scope.cancel(); backend.stop(); ShadowChoreographer.setPaused(false)
            System.clearProperty("environment.categoryId.firstRoot"); System.clearProperty("environment.categoryId.secondRoot")
        }
    }

    /**
     * lateinit and set by tapSection, which every test calls before stop reads it.
     */
    private lateinit var screen: ActivityController<MainActivity>

    // Closed once its push animation has ended, so that its running animations leave the next test's frames alone; each
    // test's application starts Koin again.
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The activity goes down in lifecycle order, then the looper runs whatever the teardown
        // posted.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
    }

    /** The search section, its tiles collected, with the tile titled [title] tapped. */
    private fun tapSection(title: TranslationKey): CardTransitionFragment {
        // Stays paused for the rest of the class, until release unpauses it.
        ShadowChoreographer.setPaused(true)
        // setup takes the activity through create, start, resume and visible.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        // Reporting the search section's commit is expected to put the search page in place under
        // the section's name, the tag looked up next.
        activity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_SEARCH.name) as CardTransitionFragment
        val tiles: StateFlow<List<ButtonModel<ClickableTileContent>>> = (page.topFragment as SearchHomeFragment).viewModel.categoriesViewModel.categoryItems
        // An empty collector keeps a subscriber on the StateFlow while its value is polled, as the
        // tests do for each state they wait on.
        scope.launch { tiles.collect { } }
        // Translated through the app's own I18n from Koin, so the match follows the language the
        // app runs in.
        val text = GlobalContext.get().get<I18n>().translate(title)
        idleUntil { tiles.value.any { it.content.value.title == text } }
        // Taps the first tile with that title; the page is returned so callers can follow its top
        // fragment.
        tiles.value.first { it.content.value.title == text }.action()
        return page
    }

    @Test
    fun productsListsTheRootCategories() {
        val page = tapSection(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PRODUCTS)
        idleUntil { page.topFragment is ProductRootCategoriesFragment }
        val state = (page.topFragment as ProductRootCategoriesFragment).viewModel.state
        scope.launch { state.collect { } }
        idleUntil { state.value is DradaDorCategoriesState.Categories }
        // The backend's two root categories, c1's name before c2's.
        assertEquals(listOf("Vin", "Spiritueux"), (state.value as DradaDorCategoriesState.Categories).categories.map { it.content.value.text })
        // Back first closes an open search bar, the screen staying; the next Back goes to the search home.
        val searchBar = (page.topFragment as ProductRootCategoriesFragment).viewModel.searchFilters.searchBar
        searchBar.setFocused(true)
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(false, searchBar.focusedFlow.value)
        assertEquals(true, page.topFragment is ProductRootCategoriesFragment)
        screen.get().onBackPressedDispatcher.onBackPressed()
        idleUntil { page.topFragment is SearchHomeFragment }
    }

    @Test
    fun pairingsFacetListsItsValues() {
        // The recipe searches filter on the catalogue's translated availability and recipe path.
        val i18n = GlobalContext.get().get<I18n>()
        // R1's recipe_type_dishes value is the facet value the sub categories screen is expected
        // to offer.
        catalogue.products += Catalogue.Product("R1", "Poulet rôti", 0.0, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_RECIPES)),
            mapOf("catalog_type" to "3", "visibility" to "Catalog, Search", "recipe_type_dishes" to "Plat principal",
                "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE)))
        val page = tapSection(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PAIRINGS)
        idleUntil { page.topFragment is RecipeRootCategoriesFragment }
        val facets = (page.topFragment as RecipeRootCategoriesFragment).viewModel.content
        scope.launch { facets.collect { } }
        // The recipe screen is expected to show a single category, whose button is tapped next.
        idleUntil { facets.value is SearchHomeContentState.Content }
        (facets.value as SearchHomeContentState.Content).categories.single().button.action()
        idleUntil { page.topFragment is SearchSubCategoriesFragment }
        val values = (page.topFragment as SearchSubCategoriesFragment).viewModel.uiState
        scope.launch { values.collect { } }
        idleUntil { values.value is SearchSectionsState.Content }
        val buttons = (values.value as SearchSectionsState.Content).items.filterIsInstance<SearchSectionsState.Content.ContentItem.ButtonItem>()
        // startsWith leaves room for more text after the facet value on the button.
        assertEquals(true, buttons.any { it.content.content.value.text.startsWith("Plat principal") })
    }

    @Test
    fun pairingsShowsTheErrorWhenNoCategoryLoads() {
        // No recipe in the catalogue: the categories load comes back empty, which the screen shows as its error.
        val recipes = GlobalContext.get().get<I18n>().translate(TranslationKey.CATEGORY_PATH_RECIPES)
        // Drops every product whose paths hold the translated recipe path, including R1 if an
        // earlier test added it.
        catalogue.products.removeAll { recipes in it.categoryPaths }
        val page = tapSection(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PAIRINGS)
        idleUntil { page.topFragment is RecipeRootCategoriesFragment }
        val content = (page.topFragment as RecipeRootCategoriesFragment).viewModel.content
        scope.launch { content.collect { } }
        idleUntil { content.value is SearchHomeContentState.Error }
        // The message is then looked for among the Compose texts on screen.
        val message = (content.value as SearchHomeContentState.Error).error.message
        val window = screen.get().window.decorView
        // Each poll draws the window into a 1x1 bitmap, so Compose lays out and the error text can
        // appear.
        idleUntil { window.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); message in window.composeTexts() }
    }

    // A phone's screen: Robolectric's default one leaves the tiles' grid no room under the search bar and bottom bar.
    @Test @Config(qualifiers = "w360dp-h640dp")
    fun cocktailsShowsItsCategoryTiles() {
        val i18n = GlobalContext.get().get<I18n>()
        // C1 carries the cocktail catalog type, one group and one occasion, so the type and
        // occasion tiles have values.
        catalogue.products += Catalogue.Product("C1", "Mojito", 0.0, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_COCKTAILS)),
            mapOf("catalog_type" to ProductType.COCKTAIL.value, "visibility" to "Catalog, Search", "cocktail_groups" to "Classique",
                "cocktail_opportunity" to "Apéro", "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE)))
        val page = tapSection(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS)
        idleUntil { page.topFragment is CocktailRootCategoriesFragment }
        // The main ingredients tile, then the catalogue's cocktail types and occasions, each drawn with its name.
        val tiles = listOf(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS_MAIN, TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS_TYPE,
            TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS_OPPORTUNITY).map(i18n::translate)
        // Robolectric draws no frame, and Compose lays out again what changed (the grid, once the categories come) as
        // the window draws: each wait draws the window, as a frame would.
        val window = screen.get().window.decorView
        idleUntil { window.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); window.composeTexts().containsAll(tiles) }
        assertEquals(true, window.composeTexts().containsAll(tiles))
        // Read once here; its last category is tapped near the end.
        val content = (page.topFragment as CocktailRootCategoriesFragment).viewModel.content.value as SearchHomeContentState.Content
        // The featured item shows the image at its address, the cocktail placeholder standing in until it loads.
        val featured = (page.topFragment as CocktailRootCategoriesFragment).viewModel.content
        // The featured section can arrive after the categories, so it is waited for on its own.
        idleUntil { (featured.value as? SearchHomeContentState.Content)?.featuredSectionContent != null }
        assertEquals(FeaturedSectionContent.CategoryItem.Style.Remote(Caption(featuredImage, ImageResource.CocktailPlaceholder)),
            (featured.value as SearchHomeContentState.Content).featuredSectionContent!!.categories.single().content.value.style)
        // Each pushed screen shows its own title, and Back the one before it again.
        val toolbar = screen.get().findViewById<ToolbarView>(R.id.toolbar)
        val cocktails = i18n.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS)
        // Before any tile is tapped, the title is the cocktails section's name.
        idleUntil { toolbar.title == cocktails }
        // The last category is expected to be the occasions tile, whose title the next wait looks
        // for.
        content.categories.last().button.action()
        idleUntil { page.topFragment is SearchSubCategoriesFragment && toolbar.title == tiles.last() }
        screen.get().onBackPressedDispatcher.onBackPressed()
        idleUntil { page.topFragment is CocktailRootCategoriesFragment && toolbar.title == cocktails }
    }
}
