/*
 * Follows a product from search results to its details and then to the recently viewed screen. A
 * local backend holds three products in both its catalogue and its product data. The results
 * screen's stack hosts one results fragment, whose single list supplies the cards, and tapping the
 * last card starts the details. On the details screen, clicking the shown page's legal notes link
 * marks that product as viewed. The recently viewed screen must then list that one product and
 * none of the others.
 */
package com.norvabex.android.search.recentlyviewed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cards.CardItem
import app.cards.ListState
import app.catalog.CriteriaFactory
import app.di4.ResourceKey
import app.store2.SearchFeature
import backend.Backend
import backend.Catalogue
import backend.Products
import backend.catalogue
import backend.config
import backend.products
import com.dralanor.coffeeshop.view.UnderlinedTextView
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.StackFragment
import com.norvabex.android.productdetails.ProductDetailsActivity
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import app.translation.TranslationKey
import i18n.I18n
import itemlist.SearchResultsNavigationData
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
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** A product opened from a list of results, whose details were viewed, is listed on the recently viewed screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class RecentlyViewedProductsActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * Each sku doubles as the product's numeric id (16, 17, 18) and as its name's suffix, for
         * example "Chateau 18".
         */
        private val skus = listOf("16", "17", "18")
        private val products = Products().apply { products += skus.map { Products.Product(it, it.toInt(), "Chateau $it", 24.95) } }
        private val catalogue = Catalogue()

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); catalogue(catalogue); products(products) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    /**
     * Returns the view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Texts of all TextViews in the tree, blank ones included.
     */
    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun listsTheProductViewedEarlier() {
        // What the catalogue's search asks of a product: its catalogue type, visibility, availability and category.
        val koin = GlobalContext.get()
        val i18n = koin.get<I18n>()
        // The catalogue entries mirror the products, with the same skus and names plus the
        // attributes the search needs. They are added once Koin can translate the category and the
        // availability.
        catalogue.products += skus.map { Catalogue.Product(it, "Chateau $it", 24.95, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS)),
            mapOf("catalog_type" to ProductType.REGULAR_PRODUCT.value, "visibility" to "Catalog, Search",
                "availability_front" to i18n.translate(TranslationKey.FACET_AVAILABILITY_ONLINE))) }
        ShadowChoreographer.setPaused(true)
        val criteria = koin.get<CriteriaFactory>().createSearchTermCriteria("chateau", Catalog.PRODUCT)
        val results = Robolectric.buildActivity(ProductSearchResultsActivity::class.java, ProductSearchResultsActivity.createIntent(
            RuntimeEnvironment.getApplication(), SearchResultsNavigationData(listOf(SearchResultsNavigationData.SearchResults(
                searchCriteria = criteria, catalog = Catalog.PRODUCT)), SearchFeature.PRESS_ENTER))).setup()
        // The stack fragment is found by its tag, and it must hold exactly one results fragment
        // with exactly one list; single() fails otherwise.
        val stack = results.get().supportFragmentManager.findFragmentByTag("product_search_results_stack_fragment") as StackFragment
        val list = (stack.childFragmentManager.fragments.single() as SearchResultsFragment).viewModel.resultItems.single()
        // A card only counts once it is loaded, since a loading placeholder may already carry the
        // sku with isLoading set to true.
        fun card(sku: String) = (list.observeContent().value as? ListState.Content)?.itemContent
            ?.filterIsInstance<CardItem.ProductCard>()?.firstOrNull { it.sku == sku && !it.isLoading }
        // The wait is on sku 18, the last of the three and the one the test taps.
        idleUntil { card("18") != null }
        // The third product's tile tapped: its details open among the list's.
        card("18")!!.tapAction()
        idleUntil { shadowOf(results.get()).peekNextStartedActivity() != null }
        // The details screen is built from the results screen's recorded intent, and the results
        // screen is closed right after.
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java, shadowOf(results.get()).nextStartedActivity).setup()
        results.pause().stop().destroy()
        val pager = views(details.get().window.decorView).filterIsInstance<ViewPager2>().single()
        // The pager's first child is its internal RecyclerView, whose laid-out children are the
        // pages.
        val pages = pager.getChildAt(0) as RecyclerView
        // Finds the child whose adapter position equals the pager's current item, which is the
        // page on screen. The result is null while that page isn't laid out.
        fun shownPage() = (0 until pages.childCount).map { pages.getChildAt(it) }.firstOrNull { pages.getChildAdapterPosition(it) == pager.currentItem }
        idleUntil { shownPage()?.let { "Chateau 18" in texts(it) } == true }
        // The shown page's legal notes link (the pager keeps its neighbours laid out off screen):
        // following a link from a product's page marks it as viewed.
        views(shownPage()!!).filterIsInstance<UnderlinedTextView>().first { it.text.toString() == StringResolver.resolve(ResourceKey.PRODUCT_DETAIL_LEGAL_NOTES) }.performClick()
        // The link's started intent is only awaited and removed, never followed.
        idleUntil { shadowOf(details.get()).nextStartedActivity != null }
        details.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val screen = Robolectric.buildActivity(RecentlyViewedProductsActivity::class.java,
            RecentlyViewedProductsActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        val root = screen.get().window.decorView
        idleUntil { texts(root).any { it.startsWith("Chateau") } }
        // Only product names start with "Chateau". Exactly one is listed, sku 18, and not 16 or
        // 17, which were never opened.
        assertEquals(listOf("Chateau 18"), texts(root).filter { it.startsWith("Chateau") })
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
