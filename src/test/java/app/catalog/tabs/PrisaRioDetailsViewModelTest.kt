/*
 * Builds the details view model with i18n, navigator and the imported fakes, and checks three
 * things in one test. The list starts with the wines section, two of its tags and the spirits
 * section. Choosing a header tab or a list item keeps the selected tab and the selected item in
 * step. A tag's button sends one navigation request for a product search titled with that tag.
 * Main is swapped for an unconfined dispatcher before each test and restored after.
 */
package app.catalog.tabs

import app.catalog.CatalogSearchQueries
import app.catalog.FacetFilterFactory
import app.fakes.EvriRelSource
import app.fakes.FakeCategoryRepository
import app.fakes.FakeSearchDataSource
import app.stub.StubLanguageProvider
import i18n.I18n
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.viewdata.Catalog

/** Taste tags: the tags are listed by section, the tabs follow the list, and a tag opens its products. */
// In Robolectric: coroutines probe android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class PrisaRioDetailsViewModelTest {
    /**
     * Every overload returns the key itself, so any translated text equals its translation key and
     * the asserted ids and titles do not depend on a language.
     */
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * Filled by the navigator below; after one button press the test expects exactly one entry,
     * since single() throws on zero or several.
     */
    private val opened = mutableListOf<SearchResultsNavigationData>()
    private val navigator = object : Navigator {
        override fun navigate(navigationData: SearchResultsNavigationData) { opened += navigationData }
    }

    /**
     * Main-dispatched work in the view model runs at once on the calling thread, so state is
     * already updated when each assertion reads it; resetMain afterwards keeps the replacement out
     * of other tests.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun tagsAreListedByTabAndATagOpensItsProducts() = runBlocking<Unit> { withTimeout(10_000) {
        val viewModel = PrisaRioDetailsViewModel(
            i18n, EvriRelSource(), FakeCategoryRepository(), CatalogSearchQueries(FacetFilterFactory(i18n), FakeSearchDataSource()), StubLanguageProvider(),
        )
        viewModel.navigationDelegate = navigator
        // Waits for the first non-empty emission and skips an empty initial list.
        val items = viewModel.items.first { it.isNotEmpty() }
        // Only the first four ids are compared, so the list may hold more entries after the
        // spirits header.
        assertEquals(listOf("wines", "Fruité et léger", "Fruité et vif", "spirits"), items.map { it.id }.take(4))

        // Tab index 1 is the spirits tab: its action both switches the header tab and moves the
        // selected item to the spirits entry.
        viewModel.header.tabs[1].action()
        assertEquals(HeaderViewModel.Header.HeaderTab.SPIRITS, viewModel.header.currentSelectedTab.value)
        assertEquals("spirits", viewModel.selectedItemId.value)
        // Selecting a tag listed under wines switches the header back to the wine tab, so
        // selection drives the tab in both directions.
        viewModel.selectItem("Fruité et vif")
        assertEquals(HeaderViewModel.Header.HeaderTab.WINE, viewModel.header.currentSelectedTab.value)

        (items[2] as HeaderViewModel.ListItem.EvriRel).button.action()
        val results = opened.single().searchResults.single()
        assertEquals("Fruité et vif", results.title)
        assertEquals(Catalog.PRODUCT, results.catalog)
    } }
}
