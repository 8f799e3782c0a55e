/*
 * Builds SearchRootCategoriesViewModel over fake category and search sources, waits for its first
 * Content state, checks the three recipe category labels, then taps the second tile and checks
 * what reached the navigator and the tracker. The ViewModelFactory and AnalyticsTracker are
 * reflection proxies that serve one method each and throw, naming the method, on any other call.
 */
package rootcategories

import app.analytics2.AnalyticsTracker
import app.catalog.CatalogSearchQueries
import app.catalog.FacetFilterFactory
import app.catalog.ViewModelFactory
import app.fakes.FakeCategoryRepository
import app.fakes.FakeSearchDataSource
import app.search2.SearchAnalyticViewData
import i18n.I18n
import itemlist.SearchResultsNavigationData
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Test
import search.SearchHomeContentState
import search.navigation.SearchNavigator
import search.navigation.SearchSubCategoriesNavigationData
import search.suggestions.SearchBarViewModel
import search.viewdata.Catalog

/** Recipes: the root screen shows the recipe categories and a tile opens its sub categories. */
// In Robolectric: coroutines probe android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class SearchRootCategoriesViewModelTest {
    /**
     * Every overload answers with the key's translationKey, ignoring arguments and counts.
     */
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * Handed out for the factory's pointsSummaryViewModel call; reading its searchBar throws, and
     * its suggestions start at null.
     */
    private val searchBar = object : SearchBarViewModel() {
        override val searchBar get() = error("unused")
        override val suggestions = MutableStateFlow(null)
    }

    private val factory = Proxy.newProxyInstance(ViewModelFactory::class.java.classLoader, arrayOf(ViewModelFactory::class.java)) { _, method, _ ->
        if (method.name == "pointsSummaryViewModel") searchBar else error("unused: ${method.name}")
    } as ViewModelFactory

    private val tracked = mutableListOf<SearchAnalyticViewData>()
    /**
     * Each trackSearchView call records its first argument; the test expects exactly one after the
     * tap.
     */
    private val analytics = Proxy.newProxyInstance(AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
        if (method.name == "trackSearchView") tracked += args[0] as SearchAnalyticViewData else error("unused: ${method.name}")
    } as AnalyticsTracker

    private val opened = mutableListOf<SearchSubCategoriesNavigationData>()
    /**
     * openCategory does nothing; openSubCategories records where the tap led.
     */
    private val navigator = object : SearchNavigator {
        override fun openCategory(navigationData: SearchResultsNavigationData) = Unit
        override fun openSubCategories(navigationData: SearchSubCategoriesNavigationData) { opened += navigationData }
    }

    /**
     * Main runs on an unconfined test dispatcher during each test and is reset after it, so work
     * the view model starts on Main runs at once on the test thread.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun recipeTileOpensItsSubCategories() = runBlocking<Unit> { withTimeout(10_000) {
        val viewModel = SearchRootCategoriesViewModel(
            factory, FakeCategoryRepository(), CatalogSearchQueries(FacetFilterFactory(i18n), FakeSearchDataSource()), i18n, analytics,
        )
        viewModel.navigationDelegate = navigator
        val content = viewModel.content.first { it is SearchHomeContentState.Content } as SearchHomeContentState.Content
        assertEquals(listOf("Type de plats", "Type de cuisine", "Ingrédient principal"), content.categories.map { it.button.content.value.text })

        // The tile at index 1 is expected to report position 2 to the tracker and to open
        // recipe_type_cuisine in the recipe catalog.
        content.categories[1].button.action()

        assertEquals(Catalog.RECIPE, opened.single().catalog)
        assertEquals("recipe_type_cuisine", opened.single().categoryAttribute)
        assertEquals(2, tracked.single().position)
    } }
}
