/*
 * Serves per-store product stock as a cached flow of results. getProductStoreInventory watches the
 * language state and, on each emission, observes a cache request keyed by product, store, language
 * and environment. That request's fetch block calls the store inventory API. The caller's cache
 * mode passes through unchanged, defaulting to USE_CACHE through the interface.
 */
package app.inspire3

import api.models.ProductStoreInventoryResponse
import api.purchase.StoreInventoryApi
import app.cache.CachePolicy.CachePolicyMode
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.StoreInventoryCache
import result.Result
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlin.time.Duration.Companion.minutes

/**
 * Implementation of StoreInventoryRepository
 */
class StoreInventoryRepositoryImpl(
    private val storeInventoryApi: StoreInventoryApi,
    private val storeInventoryDataSource: StoreInventoryCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environmentBridge: EnvironmentBridge
) : StoreInventoryRepository {

    override fun getProductStoreInventory(
        productId: String,
        storeId: String,
        requestType: CachePolicyMode
    ): Flow<Result<ProductStoreInventoryResponse, Throwable>> {

        // A new language cancels the prior observation and starts a new one with a fresh key.
        return settingsServiceBridge.observeState().flatMapLatest { language ->
            val fetchFlow = storeInventoryDataSource.observe(
                storeInventoryDataSourceRequest(
                    productId, storeId, language, requestType
                )
            )

            fetchFlow
        }
    }

    private fun storeInventoryDataSourceRequest(
        productId: String,
        storeId: String,
        language: Language,
        requestType: CachePolicyMode
    ): GenericDataSourceRequest<ProductStoreInventoryResponse> {
        // Entries expire after 120000 ms, sooner than purchase history's three minutes; product
        // "p1" in store "s9" gives base key "store_inventory_p1_s9".
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey("store_inventory_${productId}_${storeId}", language, environmentBridge),
            expiredInMilliseconds = 2.minutes.inWholeMilliseconds,
            requestType = requestType
        ) {
            storeInventoryApi.getProductStoreInventory(productId, storeId)
        }
    }
}
