/*
 * Runs the recently viewed use case over an in-memory history, a clock that ticks one second per
 * call, and a catalogue that answers in sku order. Each markProductAsViewed reads the clock once,
 * so later views get later instants. The tests inspect the stored history and the sku lists sent
 * to the catalogue.
 */
package app.recentlyviewed2

import app.inspire3.ProductTransaction
import app.network.CurrentMontrealTimeUseCase
import app.productsearch.sku.ProductsBySkuUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import productsettings.ProductsRepository
import recentlyviewed.LocalRecentlyViewedProducts
import result.Result
import search.viewdata.BonusPoints
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria

/** Recently viewed: the stored history, newest first, each product once and at most 25, and the list in that order. */
class RecentlyViewedProductsUseCaseImplTest {
    /**
     * The repository writes to and reads from this flow, so a saved history is what getProducts
     * emits next.
     */
    private val stored = MutableStateFlow(LocalRecentlyViewedProducts.empty)
    private val repository = object : ProductsRepository {
        override fun saveProducts(products: LocalRecentlyViewedProducts) { stored.value = products }
        override fun getProducts(): Flow<LocalRecentlyViewedProducts> = stored
    }
    private var now = 0L
    private val clock = object : CurrentMontrealTimeUseCase {
        // now is raised before it is read, so the first instant is 1 second and each later one is
        // 1 second more.
        override suspend fun getCurrentInstant() = Instant.fromEpochSeconds(++now)
        // Throws if called, so the use case must not need a date here.
        override suspend fun getCurrentDate(): LocalDate = error("unused")
    }
    private val asked = mutableListOf<List<String>>()
    // The catalogue answers in its own order (by sku), not in the order asked.
    private val catalogue = object : ProductsBySkuUseCase {
        override fun getInspireProducts(transactions: List<ProductTransaction>): Flow<Result<ItemListViewData, Throwable>> = error("unused")
        override fun getProducts(skus: List<String>, pageSize: Int): Flow<Result<ItemListViewData, Throwable>> {
            asked += skus
            // Asked for 100, 300, 200, it answers 100, 200, 300, so any order in the result must
            // come from the use case.
            return flowOf(Result.success(ItemListViewData("skus", skus.size, skus.sorted().map { product(it) },
                SearchCriteria(filters = emptyList(), pageSize = pageSize, sortOrder = emptyList()))))
        }
    }
    private val useCase = RecentlyViewedProductsUseCaseImpl(repository, catalogue, clock)

    @Test
    fun viewingAgainMovesAProductToTheFrontAndTheListFollowsTheHistory() = runBlocking {
        listOf("100", "200", "300", "100").forEach { useCase.markProductAsViewed(it) }
        // Views of 100, 200, 300 and 100 again leave 100 at the front, stored once, then 300 and
        // 200.
        assertEquals(listOf("100", "300", "200"), stored.value.items.map { it.sku })
        val shown = useCase.getRecentlyViewedProducts().first() as Result.Success
        // The shown list follows the history, not the catalogue's sorted answer.
        assertEquals(listOf("100", "300", "200"), shown.data.items.map { (it as ProductViewData).sku })
    }

    @Test
    fun theHistoryKeepsTheNewest25() = runBlocking {
        (1..26).forEach { useCase.markProductAsViewed("$it") }
        assertEquals((26 downTo 2).map { "$it" }, stored.value.items.map { it.sku })
        // The carousel asks for the newest 8 only.
        useCase.recentlyViewedProductsForCarousel().first()
        // 26 down to 19 is 8 skus.
        assertEquals((26 downTo 19).map { "$it" }, asked.last())
    }

    /**
     * Same fixed product data for each sku; only the sku and name vary.
     */
    private fun product(sku: String) = ProductViewData(
        null, sku, "Product $sku", null, null, null, null, null, null, 10.0, null, null, null, null, null, null,
        emptyList(), null, null, null, ProductAnalyticsViewData(null, null, emptyList()), BonusPoints(5, 0, 0), null, true,
    )
}
