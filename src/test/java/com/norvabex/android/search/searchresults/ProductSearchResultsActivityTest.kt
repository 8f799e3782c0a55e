/*
 * Runs the product search results screen under Robolectric against a Backend server that is
 * started once for the class; tests fill its catalogue before they open the screen. Each test
 * builds the screen's intent from a "merlot" search-term criteria, pauses the Choreographer and
 * drives the activity lifecycle by hand. The paging test reads the shown SKUs from the results
 * fragment's view model. It also scrolls Compose lists through their semantics actions to load the
 * next page. The recreation test saves the activity's state and restores it, then checks that the
 * fragment stack holds a single results screen.
 */
package com.norvabex.android.search.searchresults

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.cards.CardItem
import app.cards.ListState
import app.catalog.CriteriaFactory
import app.store2.SearchFeature
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.StackFragment
import i18n.I18n
import itemlist.SearchResultsNavigationData
import java.time.Duration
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
import search.viewdata.Catalog
import search.viewdata.ProductType
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/** A keyword search lists the products of the catalogue server that match it, a page at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ProductSearchResultsActivityTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var catalogue: Catalogue

        @JvmStatic @BeforeClass
        fun start() {
            // config and catalogue are installed before start, so the server answers their
            // requests from its first one; catalogue is kept so tests can add products to it.
            backend = Backend().apply { config(); catalogue = catalogue() }.start()
            AppProcess.fresh()
        }

        /**
         * Unpauses the Choreographer, which the tests pause and leave paused.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    // Each test starts the program anew (its own scopes and session).
    @After
    fun stop() = AppProcess.fresh()

    /** Scrolls each Compose list under this view to [index], as a user's swipe would. */
    private fun View.scrollListsTo(index: Int) {
        // Only Compose hosts are RootForTest; unmerged nodes are read so that a list merged into a
        // parent is still found, and nodes without ScrollToIndex are skipped by the null-safe
        // calls.
        if (this is RootForTest) semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .forEach { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(index) }
        // Recurses through the view tree, so a Compose root nested at any depth is reached.
        if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).scrollListsTo(index) }
    }

    @Test
    fun keywordSearchListsMatchingProductsPageByPage() {
        val koin = GlobalContext.get()
        // What the product search asks of every item: its catalogue type, visibility, availability and category.
        val i18n = koin.get<I18n>()
        val searchable = mapOf("catalog_type" to ProductType.REGULAR_PRODUCT.value, "visibility" to "Catalog, Search",
            "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE))
        val products = listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS))
        // Matches are "111" and m1..m29, 30 in all; "Chardonnay" lacks the term and "333" lacks
        // the visibility attribute.
        catalogue.products += listOf(Catalogue.Product("111", "Merlot Rouge", 15.0, products, attributes = searchable),
            Catalogue.Product("222", "Chardonnay", 18.0, products, attributes = searchable),
            Catalogue.Product("333", "Merlot Reserve", 30.0, products, attributes = searchable - "visibility")) +
            // Thirty matches in all: more than the first page holds.
            (1..29).map { Catalogue.Product("m$it", "Merlot $it", 20.0, products, attributes = searchable) }
        val criteria = koin.get<CriteriaFactory>().createSearchTermCriteria("merlot", Catalog.PRODUCT)
        val intent = ProductSearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), SearchResultsNavigationData(
            listOf(SearchResultsNavigationData.SearchResults(searchCriteria = criteria, catalog = Catalog.PRODUCT)), SearchFeature.PRESS_ENTER))
        // Paused, frames run only when the test idles the main looper.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ProductSearchResultsActivity::class.java, intent).setup()
        val stack = screen.get().supportFragmentManager.findFragmentByTag("product_search_results_stack_fragment") as StackFragment
        // single() fails unless the stack holds exactly one fragment and its view model exactly
        // one result list.
        val list = (stack.childFragmentManager.fragments.single() as SearchResultsFragment).viewModel.resultItems.single()
        // Loading placeholders are dropped so only loaded products count; any state other than
        // Content yields an empty list.
        fun shown() = (list.observeContent().value as? ListState.Content)?.itemContent.orEmpty().filterIsInstance<CardItem.ProductCard>()
            .filterNot { it.isLoading }.map { it.sku }
        idleUntil { shown().isNotEmpty() }
        val firstPage = shown()
        assertEquals("111", firstPage.first())
        // The first page holds part of the 30 matches, at least two, and never the product without
        // visibility.
        assertTrue(firstPage.size in 2 until 30 && "333" !in firstPage)
        // The list opens at its top: the first product's price is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The price is read from the rendered Compose texts, so it proves the top row was laid
        // out, not only loaded.
        assertTrue("$15.00" in screen.get().window.decorView.composeTexts())
        // The end of the first page reached: the next page is added below it.
        screen.get().window.decorView.scrollListsTo(firstPage.size)
        idleUntil { shown().size == 30 }
        // Pages keep server order: with a first page of 20 ("111", m1..m19), the appended page
        // must be m20..m29, making 30.
        assertEquals(firstPage + (firstPage.size..29).map { "m$it" }, shown())
        // Finishing the lifecycle and idling lets pending work run before the next test resets the
        // process.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aRecreatedScreenKeepsOneResultsScreen() {
        val criteria = GlobalContext.get().get<CriteriaFactory>().createSearchTermCriteria("merlot", Catalog.PRODUCT)
        val intent = ProductSearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), SearchResultsNavigationData(
            listOf(SearchResultsNavigationData.SearchResults(searchCriteria = criteria, catalog = Catalog.PRODUCT)), SearchFeature.PRESS_ENTER))
        ShadowChoreographer.setPaused(true)
        val saved = Bundle()
        // The first instance writes its state into saved before it is destroyed, as on a
        // configuration change.
        Robolectric.buildActivity(ProductSearchResultsActivity::class.java, intent).setup().saveInstanceState(saved).pause().stop().destroy()
        // A rotation: the stack comes back from the saved state, already holding the results.
        val screen = Robolectric.buildActivity(ProductSearchResultsActivity::class.java, intent).setup(saved)
        // Idling runs the fragment transactions posted while the restored activity was set up.
        shadowOf(Looper.getMainLooper()).idle()
        val stack = screen.get().supportFragmentManager.findFragmentByTag("product_search_results_stack_fragment") as StackFragment
        // One entry shows the restored stack did not push a second results screen on top of the
        // one it got back.
        assertEquals(1, stack.childFragmentManager.backStackEntryCount)
        assertTrue(stack.childFragmentManager.fragments.single() is SearchResultsFragment)
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
