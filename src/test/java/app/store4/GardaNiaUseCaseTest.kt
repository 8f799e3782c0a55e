/*
 * Tests GardaNiaUseCaseImpl, which chooses two top picks for the current store's card. Fakes list
 * one top pick per product, return every product from the product search, report stock from a set
 * of SKUs and fix the clock, while Picks holds or records the kept selection. The tests cover a
 * first draw that is saved, a kept pair shown again unchanged, a kept pick out of stock replaced
 * by the best-rated in-stock product, and no result with fewer than two in stock or no store id.
 */
package app.store4

import api.models.GardaNiaResponse
import api.models.RandomizedTopPicks
import api.models.TopPickResponse
import app.cache.CachePolicy.CachePolicyMode
import app.catalog.EmptyCatalogSearchFactory
import app.network.CurrentMontrealTimeUseCase
import app.search4.ProductSearchUseCase
import app.store.toppicks.GardaNiaRepository
import app.store.toppicks.RandomizedTopPicksRepository
import app.store2.CurrentStore
import app.store2.FlowWrapper
import app.store2.StoreSelection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import search.viewdata.BonusPoints
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData

/** The store's two top picks shown on the home store card: drawn once, kept, and in stock. */
class GardaNiaUseCaseTest {

    /**
     * A fixed instant lets the test compare the saved randomizedAt exactly.
     */
    private val now = Instant.fromEpochMilliseconds(1_760_000_000_000)

    private fun product(sku: String, rating: Double) = ProductViewData(
        null, sku, "Product $sku", null, null, null, rating, null, null, 10.0, null, null, null, null, null, null,
        emptyList(), null, null, null, ProductAnalyticsViewData(null, null, emptyList()), BonusPoints(5, 0, 0), null, true,
    )

    private fun pick(sku: String) = TopPickResponse("p$sku", sku, 23, 1, "Julie", null, null, "2026-01-05", "2026-01-05", "2026-01-05")

    /** What the picks repository holds; saved records what the use case stored. */
    private class Picks(var cached: RandomizedTopPicks?) : RandomizedTopPicksRepository {
        val saved = mutableListOf<RandomizedTopPicks>()
        override suspend fun saveRandomizedPicks(randomizedTopPicks: RandomizedTopPicks) {
            saved += randomizedTopPicks
        }
        // Answers the cached value whatever the store id; null means nothing has been kept yet.
        override suspend fun getCachedRandomizedPicks(storeId: String) = cached
    }

    /**
     * By default every product is in stock; storeId goes into the current store and can be null.
     */
    private fun useCase(
        products: List<ProductViewData>,
        picks: Picks,
        inStock: Set<String> = products.mapNotNull { it.sku }.toSet(),
        storeId: String? = "23001",
    ): StoreRepository {
        val topPicks = object : GardaNiaRepository {
            override fun getAllTopPicksForStore(storeId: String, requestType: CachePolicyMode) =
                flowOf(Result.Success(GardaNiaResponse(products.map { pick(it.sku!!) }, products.size)))
        }
        val search = object : ProductSearchUseCase {
            override fun getSearchResults(
                searchCriteria: search.viewdata.SearchCriteria,
                searchToken: product.search.SearchToken?,
                catalogType: search.viewdata.ProductType,
            ) = error("unused")
            // Returns all given products for any criteria; getSearchResults throws, so the use
            // case must not call it.
            override fun getProducts(
                searchCriteria: search.viewdata.SearchCriteria,
                bannerData: kotlinx.coroutines.flow.Flow<itemlist.BannerData?>,
                shouldInjectListItems: Boolean,
            ) = flowOf(Result.Success(ItemListViewData("picks", products.size, products, ItemListViewData.empty().initialSearchCriteria)))
        }
        val store = CurrentStore(StoreSelection.FAVORITE, storeId, "Atwater", "1 rue", "Montréal", null, 0, null, 45.5, -73.6, true)
        val stores = object : app.store2.StoreRepository {
            override fun getStoreName(id: String) = FlowWrapper(flowOf("Atwater"))
            override fun getStores() = FlowWrapper(flowOf(store))
            override fun getStore(storeId: String) = getStores()
        }
        val stock = object : StoreProductAvailability {
            // The set holds SKUs, so a product counts as available only when the id asked for is
            // one of them, whatever store is asked.
            override fun observeProductAvailability(productId: String, storeId: String) = flowOf(productId in inStock)
        }
        val clock = object : CurrentMontrealTimeUseCase {
            override suspend fun getCurrentInstant() = now
            override suspend fun getCurrentDate() = LocalDate(2026, 1, 5)
        }
        return GardaNiaUseCaseImpl(topPicks, picks, search, EmptyCatalogSearchFactory(), stores, stock, clock)
    }

    /**
     * Reads the first emission for store 23001 and lists the pair's two SKUs in order, or gives
     * null when the use case emits null.
     */
    private fun StoreRepository.skus() = runBlocking { observeStore("23001").first() }?.let { listOf(it.first.sku, it.second.sku) }

    @Test
    fun firstVisitDrawsTwoDifferentInStockPicksAndKeepsThem() {
        val picks = Picks(null)
        // D has the top rating, 5.0, but is out of stock, so it must not be drawn.
        val shown = useCase(listOf(product("A", 4.0), product("B", 4.5), product("C", 3.0), product("D", 5.0)), picks, inStock = setOf("A", "B", "C")).skus()!!

        assertEquals(1, picks.saved.size)
        val drawn = picks.saved.single()
        assertEquals("23001", drawn.storeId)
        assertEquals(now.toEpochMilliseconds(), drawn.randomizedAt)
        assertEquals(2, drawn.selectedSkus.toSet().size)
        assertTrue("only in-stock products are drawn", "D" !in drawn.selectedSkus)
        assertEquals(2, shown.toSet().size)
        assertTrue(shown.all { it in setOf("A", "B", "C") })
    }

    @Test
    fun keptPicksComeBackInTheirOrderWhileBothAreAmongTheBestInStock() {
        val picks = Picks(RandomizedTopPicks("23001", listOf("A", "B"), now.toEpochMilliseconds()))

        // A and B are the two best-rated in stock, so the kept order A, B comes back even though B
        // rates higher.
        assertEquals(listOf("A", "B"), useCase(listOf(product("A", 4.0), product("B", 4.5), product("C", 3.0)), picks).skus())
        assertTrue("a kept selection is not drawn again", picks.saved.isEmpty())
    }

    @Test
    fun aKeptPickThatIsOutOfStockGivesWayToTheNextBestRated() {
        val picks = Picks(RandomizedTopPicks("23001", listOf("A", "B"), now.toEpochMilliseconds()))
        val products = listOf(product("A", 4.0), product("B", 4.5), product("C", 3.0))

        // With B out of stock, A keeps its place and C, the only other in-stock product, takes the
        // second slot.
        assertEquals(listOf("A", "C"), useCase(products, picks, inStock = setOf("A", "C")).skus())
    }

    @Test
    fun fewerThanTwoProductsInStockOrNoStoreShowNoPicks() {
        val products = listOf(product("A", 4.0), product("B", 4.5))

        // Only A is in stock, one short of a pair.
        assertNull(useCase(products, Picks(null), inStock = setOf("A")).skus())
        // With no store id there is no pick, even though both products are in stock.
        assertNull(useCase(products, Picks(null), storeId = null).skus())
    }
}
