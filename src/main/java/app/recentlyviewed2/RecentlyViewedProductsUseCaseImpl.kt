/*
 * Keeps a capped history of viewed SKUs in the repository and turns it into product view data. On
 * the read side, the repository flow becomes a SKU list sorted newest first and cut to a limit.
 * That list goes through the SKU product lookup, and the returned products are reordered to match
 * it. On the write side, the code reads the current snapshot, moves the SKU to the front with the
 * current Montreal instant, and saves at most 25 entries.
 */
package app.recentlyviewed2

import app.network.CurrentMontrealTimeUseCase
import app.productsearch.sku.ProductsBySkuUseCase
import result.Result
import result.mapSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import productsettings.ProductsRepository
import recentlyviewed.LocalRecentlyViewedProducts
import recentlyviewed.RecentlyViewedProduct
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData

class RecentlyViewedProductsUseCaseImpl(
    private val recentlyViewedProductsRepository: ProductsRepository,
    private val productsBySkuUseCase: ProductsBySkuUseCase,
    private val currentMontrealTimeUseCase: CurrentMontrealTimeUseCase,
) : RecentlyViewedProductsUseCase {

    companion object {
        /**
         * This cap applies both to what is stored and to how many products
         * getRecentlyViewedProducts requests.
         */
        const val MAX_RECENTLY_VIEWED_ITEMS = 25
        /**
         * Only the newest 8 SKUs are requested for the carousel.
         */
        const val MAX_CAROUSEL_ITEMS = 8
    }

    override fun recentlyViewedProductsForCarousel(): Flow<List<ProductViewData>> {
        return recentlyViewedResultFlow(MAX_CAROUSEL_ITEMS).map { result ->
            when (result) {
                is Result.Success -> {
                    result.data.items.filterIsInstance<ProductViewData>()
                }

                is Result.Error -> emptyList()
                is Result.Loading -> emptyList()
            }
        }
    }

    private fun recentlyViewedResultFlow(itemLimit: Int): Flow<Result<ItemListViewData, Throwable>> {
        val skuListFlow = sortedSkusFlow(itemLimit)

        // flatMapLatest cancels the lookup for an older SKU list whenever the repository emits a
        // new one, so only the latest history is resolved.
        return skuListFlow.flatMapLatest { skus ->
            productsBySkuUseCase.getProducts(skus, itemLimit)
                .mapSuccess { data ->
                    // Keep the products in the order of the recently viewed SKUs
                    val products = data.items.filterIsInstance<ProductViewData>()
                    // indexOf gives each product its position in skus, so skus [B, A] puts product
                    // A after B whatever order the lookup returned.
                    data.copy(items = products.sortedBy { skus.indexOf(it.sku) })
                }
        }
    }

    private fun sortedSkusFlow(itemLimit: Int): Flow<List<String>> {
        // Entries are sorted by viewedAt descending and then trimmed; for example, A at 10:00, B
        // at 10:05 and C at 09:00 with a limit of 2 give [B, A].
        return recentlyViewedProductsRepository.getProducts().map { products ->
            products.items.sortedByDescending { it.viewedAt }
                .take(itemLimit)
                .map { it.sku }
        }
    }

    private fun isEntryForSku(sku: String) = { product: RecentlyViewedProduct -> product.sku == sku }

    override fun getRecentlyViewedProducts(): Flow<Result<ItemListViewData, Throwable>> {
        return recentlyViewedResultFlow(MAX_RECENTLY_VIEWED_ITEMS)
    }

    override suspend fun markProductAsViewed(sku: String) {
        val currentRecentlyViewed =
            recentlyViewedProductsRepository.getProducts().first().items.toMutableList()
        // Removing any existing entry for the SKU first keeps each SKU at most once, so viewing it
        // again moves it to the front instead of duplicating it.
        currentRecentlyViewed.removeAll(isEntryForSku(sku))

        val recentlyViewedProduct = RecentlyViewedProduct(
            sku = sku,
            viewedAt = currentMontrealTimeUseCase.getCurrentInstant(),
        )

        // Inserting at index 0 keeps the stored list newest first, so the take below drops the
        // oldest entries.
        currentRecentlyViewed.add(0, recentlyViewedProduct)

        recentlyViewedProductsRepository.saveProducts(
            LocalRecentlyViewedProducts(
                currentRecentlyViewed.take(
                    MAX_RECENTLY_VIEWED_ITEMS
                )
            )
        )
    }

    /**
     * Built once at construction, so every hasRecentlyViewedProducts call returns this same flow
     * instance.
     */
    private val hasRecentlyViewed: Flow<Boolean> =
        recentlyViewedProductsRepository.getProducts().map { it.items.isNotEmpty() }

    override fun hasRecentlyViewedProducts(): Flow<Boolean> {
        return hasRecentlyViewed
    }
}
