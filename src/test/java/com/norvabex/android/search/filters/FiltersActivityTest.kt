/*
 * Tests the search filters in two ways. The first goes from a search's results screen to the
 * filters screen against a local backend and collects the result count that the filter view model
 * publishes. The second renders FilterContentView on its own, in a bare ComponentActivity, from a
 * hand-built state, and reads its Compose texts. The backend and its catalogue are made once per
 * class, and products are added inside the test once I18n is available from Koin. View.click walks
 * the view tree to Compose roots and invokes a node's click action through semantics, standing in
 * for a tap.
 */
package com.norvabex.android.search.filters

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.store2.SearchFeature
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity
import itemlist.SearchResultsNavigationData
import app.catalog.CriteriaFactory
import app.translation.TranslationKey
import backend.Backend
import buttons.ButtonModel
import backend.Catalogue
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import i18n.I18n
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import flow.extensions.stateFlowOf
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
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
import search.filter.FilterState
import search.filters.FilterContentView
import search.filter.FilterState.Content.FilterItem.Choice
import search.filter.ListState
import search.viewdata.Catalog
import search.viewdata.ProductType
import tags.AvailabilityTag
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/** The filters button of a search's results opens its filters, with the number of products the server counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class FiltersActivityTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var catalogue: Catalogue

        @JvmStatic @BeforeClass
        fun start() {
            // catalogue() returns the Catalogue the backend serves, and it is kept so the test can
            // add products to it later.
            backend = Backend().apply { config(); catalogue = catalogue() }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    // Each test starts the program anew (its own scopes and session).
    @After
    fun stop() = AppProcess.fresh()

    @Test
    fun filtersShowServerCountForTheSearch() {
        val koin = GlobalContext.get()
        val i18n = koin.get<I18n>()
        // The attributes a product needs for the search to find it: a regular product type,
        // visible to catalogue and search, and available online.
        val searchable = mapOf("catalog_type" to ProductType.REGULAR_PRODUCT.value, "visibility" to "Catalog, Search",
            "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE))
        val products = listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS))
        // Of the three products, two have names containing "Merlot". The count the test waits for
        // is therefore 2, since Chardonnay doesn't match the term.
        catalogue.products += listOf(Catalogue.Product("111", "Merlot Rouge", 15.0, products, attributes = searchable + ("pays_origine" to "France")),
            Catalogue.Product("222", "Merlot Blanc", 18.0, products, attributes = searchable + ("pays_origine" to "Italie")),
            Catalogue.Product("333", "Chardonnay", 30.0, products, attributes = searchable))
        val criteria = koin.get<CriteriaFactory>().createSearchTermCriteria("merlot", Catalog.PRODUCT)
        ShadowChoreographer.setPaused(true)
        // The results of the search, whose filters button opens the filters.
        val results = Robolectric.buildActivity(ProductSearchResultsActivity::class.java, ProductSearchResultsActivity.createIntent(
            RuntimeEnvironment.getApplication(), SearchResultsNavigationData(listOf(SearchResultsNavigationData.SearchResults(
                searchCriteria = criteria, catalog = Catalog.PRODUCT)), SearchFeature.PRESS_ENTER))).setup()
        val filterTitle = i18n.translate(TranslationKey.SEARCH_FILTER_TITLE)
        // click returns false until the filters button has composed, so idleUntil keeps retrying
        // it. Once it returns true, the button's action has run.
        idleUntil { results.get().window.decorView.click(filterTitle) }
        val intent = shadowOf(results.get()).nextStartedActivity
        assertEquals(FiltersActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup()
        val activity = screen.get()
        var count: Int? = null
        // The Unconfined dispatcher starts each collector on the calling thread at once, so count
        // is updated while the loop below idles the looper.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch {
            // Every Content state launches a child collector for its results count. count holds
            // the latest value emitted by any of them.
            activity.getScreenViewModel().content.collect { state ->
                if (state is ListState.Content) launch { state.filterViewModel.resultsCount.collect { count = it } }
            }
        }
        // At most 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of real
        // time so the server call can progress. That is up to 10 s of looper time and 5 s of
        // sleep, and the loop stops early once the count is 2.
        for (i in 0 until 100) {
            if (count == 2) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        // Cancelling the scope also cancels the child collectors, so none of them outlives the
        // test.
        scope.cancel()
        assertEquals(2, count)
        screen.pause().stop().destroy(); results.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aSeeMoreButtonWithoutIconShowsItsLabel() {
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // An expanded, enabled pills choice with no options. Its see-more button is labelled by an
        // AvailabilityTag holding "Voir plus" and has no icon.
        val choice = Choice(ButtonModel("Pays".stateFlowOf(), action = {}), isExpanded = true, isEnabled = true,
            style = Choice.ChoiceStyle.Pills, seeMoreButton = ButtonModel(AvailabilityTag("Voir plus").stateFlowOf(), action = {}),
            options = emptyList())
        // The filters view is rendered alone, with no view model or server behind it.
        screen.get().setContent { FilterContentView(FilterState.Content("Filtres", listOf(choice))) }
        // One second of looper time lets composition and layout run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("Voir plus" in screen.get().window.decorView.composeTexts())
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Clicks the Compose control whose text starts with [text], as a tap would; false while none shows. */
    private fun View.click(text: String): Boolean = when (this) {
        is RootForTest -> semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text) }
        }?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        is ViewGroup -> (0 until childCount).any { getChildAt(it).click(text) }
        else -> false
    }
}
