/*
 * Picks two different products to feature for a store. observeStore follows the store stream and
 * the cached top picks, and turns each successful top-picks result into a product pair through
 * getOrGenerateRandomizedTopTwoPicks. That method reuses a cached SKU selection, or draws two at
 * random from the 20 best-rated products and saves the draw only when it holds two SKUs. It then
 * loads product details and keeps products that isProductAvailableInStore confirms for the current
 * store.
 */
package app.store4

import api.models.RandomizedTopPicks
import app.cache.CachePolicy.CachePolicyMode
import app.catalog.CriteriaFactory
import app.network.CurrentMontrealTimeUseCase
import result.Result
import app.search4.ProductSearchUseCase
import app.store.toppicks.RandomizedTopPicksRepository
import app.store.toppicks.GardaNiaRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import search.viewdata.ItemCategory
import search.viewdata.ProductViewData

class GardaNiaUseCaseImpl(
    private val gardaNiaRepository: GardaNiaRepository,
    private val randomizedGardaNiaRepository: RandomizedTopPicksRepository,
    private val productSearchByCriteriaUseCase: ProductSearchUseCase,
    private val searchCriteriaFactory: CriteriaFactory,
    private val storeServiceBridge: app.store2.StoreRepository,
    private val storeInventoryUseCase: StoreProductAvailability,
    private val currentMontrealTimeUseCase: CurrentMontrealTimeUseCase,
) : StoreRepository {

    override fun observeStore(storeId: String): Flow<Pair<ProductViewData, ProductViewData>?> {
        // flatMapLatest drops the work for an earlier store emission when a new one arrives. The
        // emitted store's id only decides whether to go on; the top-picks lookup uses the storeId
        // argument.
        return storeServiceBridge.getStores().flatMapLatest { storeResult ->
            storeResult.id?.let { _storeId ->
                gardaNiaRepository.getAllTopPicksForStore(storeId, CachePolicyMode.USE_CACHE)
                    .flatMapLatest { result ->
                        when (result) {
                            is Result.Success -> {
                                // Each successful top-picks result emits exactly one value, either
                                // a pair or null.
                                val allSkus = result.value.items.map { it.productSku }
                                val randomizedPicks =
                                    getOrGenerateRandomizedTopTwoPicks(storeId, allSkus)
                                flowOf(randomizedPicks)
                            }

                            else -> flowOf(null)
                        }
                    }
            } ?: flowOf(null)
        }
    }

    private suspend fun findTwoDifferentAvailableProducts(
        allProducts: List<ProductViewData>,
        currentStoreId: String,
        preferredSkus: List<String>
    ): Pair<ProductViewData, ProductViewData>? {

        // 1. Collect available products, stopping once two are found
        val availableProducts = mutableListOf<ProductViewData>()
        // The candidates are the two highest-rated available products, so preferred SKUs only
        // choose among those two. Example: ratings A 4.8, B 4.5, C 4.0, all available, preferred
        // [C, A]: the list is [A, B], C is not found so the first product is A, the preferred
        // second A equals the first, and the fallback gives B, so the result is (A, B).
        for (product in allProducts.sortedWith(ProductValueComparator())) {
            // Products without a SKU cannot be checked for availability and are skipped.
            val sku = product.sku ?: continue
            if (isProductAvailableInStore(sku, currentStoreId)) {
                availableProducts.add(product)
                if (availableProducts.size >= 2) break
            }
        }

        if (availableProducts.size < 2) return null

        val firstProduct = availableProducts.find { it.sku == preferredSkus.getOrNull(0) }
            ?: availableProducts[0]

        // The second product must differ by SKU from the first. If both collected products share a
        // SKU, this finds nothing and the method returns null.
        val secondProduct = availableProducts.find {
            it.sku == preferredSkus.getOrNull(1) && it.sku != firstProduct.sku
        } ?: availableProducts.find { it.sku != firstProduct.sku }

        return if (secondProduct != null) {
            Pair(firstProduct, secondProduct)
        } else null
    }

    private suspend fun generateNewRandomization(
        storeId: String,
        allSkus: List<String>
    ): RandomizedTopPicks {
        // An empty SKU list still yields a timestamped result with no selection. The caller does
        // not save it, because it has fewer than two SKUs.
        if (allSkus.isEmpty()) {
            return RandomizedTopPicks(
                storeId = storeId,
                selectedSkus = emptyList(),
                randomizedAt = currentMontrealTimeUseCase.getCurrentInstant().toEpochMilliseconds()
            )
        }

        // 1. Get current store ID for filtering
        val currentStoreId = storeServiceBridge.getStores().first().id

        // 2. Fetch full product details
        val criteria = searchCriteriaFactory.createSkuCriteria(ItemCategory.PRODUCT, allSkus)
        // Waits for the first result that is not Loading. An error result leads to an empty
        // ranking.
        val productsResult = productSearchByCriteriaUseCase.getProducts(
            searchCriteria = criteria,
            bannerData = flowOf(null),
            shouldInjectListItems = false
        )
            .filterNot { it is Result.Loading }
            .first()

        val rankedProducts: List<ProductViewData> = when (productsResult) {
            is Result.Success -> {
                val products = productsResult.value.items.filterIsInstance<ProductViewData>()
                // With a known store, only products available there are ranked. Without one, every
                // fetched product is ranked.
                currentStoreId?.let { id ->
                    products
                        .filter { product ->
                            product.sku?.let { sku -> isProductAvailableInStore(sku, id) } ?: false
                        }
                        .sortedWith(ProductValueComparatorAltTwo())
                } ?: run {
                    products
                        .sortedWith(ProductValueComparatorAlt())
                }
            }

            else -> emptyList()
        }

        // The random pool is capped at the 20 best-rated products. For example, 35 ranked products
        // become 20.
        val top20 = rankedProducts.take(20)

        // 3. Select two at random if the pool has at least two products
        val selected = if (top20.size >= 2) {
            // Shuffling and then taking two gives two distinct positions from the pool.
            top20.shuffled().take(2)
        } else {
            // If pool is too small (less than two), use all available
            top20
        }

        // mapNotNull drops products with no SKU. So in the branch with no store id, fewer than two
        // SKUs can be saved even though two products were drawn.
        return RandomizedTopPicks(
            storeId = storeId,
            selectedSkus = selected.mapNotNull { it.sku },
            randomizedAt = currentMontrealTimeUseCase.getCurrentInstant().toEpochMilliseconds()
        )
    }

    private suspend fun getOrGenerateRandomizedTopTwoPicks(
        storeId: String,
        allSkus: List<String>
    ): Pair<ProductViewData, ProductViewData>? {

        // Takes a single store emission. Without a store id, no pair is produced.
        val currentStoreId = storeServiceBridge.getStores().first().id ?: return null
        val cached = randomizedGardaNiaRepository.getCachedRandomizedPicks(storeId)

        // A cached selection is used as it stands, whatever its size.
        val skusToUse = cached?.selectedSkus ?: run {
            val newRandomization = generateNewRandomization(storeId, allSkus)
            // Only a draw of two or more SKUs is stored. A short draw is therefore redrawn on the
            // next call instead of being served from cache.
            if (newRandomization.selectedSkus.size >= 2) {
                randomizedGardaNiaRepository.saveRandomizedPicks(newRandomization)
            }
            newRandomization.selectedSkus
        }

        if (skusToUse.size < 2) return null

        // Details are fetched for every top-pick SKU, not just the selected ones. If a selected
        // product is unavailable, the next-best available product can take its place.
        val criteria = searchCriteriaFactory.createSkuCriteria(ItemCategory.PRODUCT, allSkus)
        val productsResult = productSearchByCriteriaUseCase.getProducts(
            searchCriteria = criteria,
            shouldInjectListItems = false,
            bannerData = flowOf(null)
        )
            .filterNot { it is Result.Loading }
            .first()

        return when (productsResult) {
            is Result.Success -> {
                findTwoDifferentAvailableProducts(
                    allProducts = productsResult.value.items.filterIsInstance<ProductViewData>(),
                    currentStoreId = currentStoreId,
                    preferredSkus = skusToUse
                )
            }

            else -> null
        }
    }

    /**
     * Helper to check product availability status.
     * Takes the first value of the availability stream; any failure counts as unavailable.
     */
    private suspend fun isProductAvailableInStore(productSku: String, storeId: String): Boolean {
        return try {
            val storeDetailUseCase =
                storeInventoryUseCase.observeProductAvailability(productSku, storeId).first()
            storeDetailUseCase
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sorts in descending order of averageRating, and a missing rating counts as 0.0. Example: a
     * product rated 3.5 sorts before one with a null rating.
     */
    private class ProductValueComparator : Comparator<ProductViewData> {
        override fun compare(o1: ProductViewData, o2: ProductViewData): Int {
            // Arguments swapped so that higher ratings sort first
            return compareValues(o2.averageRating ?: 0.0, o1.averageRating ?: 0.0)
        }
    }

    /**
     * Orders products the same way as ProductValueComparator. It is used for the ranking when no
     * store id is known.
     */
    private class ProductValueComparatorAlt : Comparator<ProductViewData> {
        override fun compare(o1: ProductViewData, o2: ProductViewData): Int {
            // Arguments swapped so that higher ratings sort first
            return compareValues(o2.averageRating ?: 0.0, o1.averageRating ?: 0.0)
        }
    }

    /**
     * Orders products the same way as ProductValueComparator. It is used for the ranking of
     * products filtered to the current store.
     */
    private class ProductValueComparatorAltTwo : Comparator<ProductViewData> {
        override fun compare(o1: ProductViewData, o2: ProductViewData): Int {
            // Arguments swapped so that higher ratings sort first
            return compareValues(o2.averageRating ?: 0.0, o1.averageRating ?: 0.0)
        }
    }
}
