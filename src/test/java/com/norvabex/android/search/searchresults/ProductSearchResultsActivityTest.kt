package com.norvabex.android.search.searchresults

import android.os.Looper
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** Job 4: a keyword search lists the products of the catalogue server that match it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ProductSearchResultsActivityTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var catalogue: Catalogue

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply { config(); catalogue = catalogue() }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun keywordSearchListsMatchingProducts() {
        val koin = GlobalContext.get()
        // What the product search asks of every item: its catalogue type, visibility, availability and category.
        val i18n = koin.get<I18n>()
        val searchable = mapOf("catalog_type" to ProductType.REGULAR_PRODUCT.value, "visibility" to "Catalog, Search",
            "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE))
        val products = listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS))
        catalogue.products += listOf(Catalogue.Product("111", "Merlot Rouge", 15.0, products, attributes = searchable),
            Catalogue.Product("222", "Chardonnay", 18.0, products, attributes = searchable),
            Catalogue.Product("333", "Merlot Reserve", 30.0, products, attributes = searchable - "visibility"))
        val criteria = koin.get<CriteriaFactory>().createSearchTermCriteria("merlot", Catalog.PRODUCT)
        val intent = ProductSearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), SearchResultsNavigationData(
            listOf(SearchResultsNavigationData.SearchResults(searchCriteria = criteria, catalog = Catalog.PRODUCT)), SearchFeature.PRESS_ENTER))
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ProductSearchResultsActivity::class.java, intent).setup().get()
        val stack = activity.supportFragmentManager.findFragmentByTag("product_search_results_stack_fragment") as StackFragment
        val list = (stack.childFragmentManager.fragments.single() as SearchResultsFragment).viewModel.resultItems.single()
        var shown: ListState? = null
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { list.observeContent().collect { if (it is ListState.Content && it.itemContent.none { c -> c.isLoading }) shown = it } }
        for (i in 0 until 100) {
            if (shown != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        scope.cancel()
        assertEquals(listOf("111"), (shown as ListState.Content).itemContent.filterIsInstance<CardItem.ProductCard>().map { it.sku })
    }
}
