/*
 * Serves product availability for one SKU as a flow backed by a cache data source. Each language
 * emitted by the shopping state provider builds a new request, keyed by SKU, language and
 * environment with a one-minute expiry, whose fetch calls the SKU info API.
 */
package product.search

import api.models.ProductsAvailabilityResponse
import api.purchase.SkuInfoApi
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.ProductsAvailabilityCache
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy.CachePolicyMode
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.flatMapLatest
import result.Result

class ProductAvailabilityRepositoryImpl(
    private val productsAvailabilityDataSource: ProductsAvailabilityCache,
    private val productsApi: SkuInfoApi,
    private val settingsService: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
) : ProductAvailabilitySource {

    private fun productAvailabilityDataSourceRequest(
        sku: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode,
    ): GenericDataSourceRequest<ProductsAvailabilityResponse> {
        // Each language and environment gets its own cache entry; for SKU "A1" the name
        // "productAvailability_A1" is combined with both by CacheKeys.
        val cacheKey = CacheKeys.buildKey("productAvailability_$sku", language, environment)
        // One minute, so 60000 ms.
        val expiredInMilliseconds = 1.minutes.inWholeMilliseconds

        // The block only wraps the API call; whether it runs or cached data is served is left to
        // the data source and requestType.
        return GenericDataSourceRequest(
            cacheableId = cacheKey,
            requestType = requestType,
            expiredInMilliseconds = expiredInMilliseconds,
            block = { productsApi.getSkuInfo(sku) },
        )
    }

    override fun getProductAvailability(
        sku: String,
        requestType: CachePolicyMode,
    ): kotlinx.coroutines.flow.Flow<Result<ProductsAvailabilityResponse, Throwable>> {
        // flatMapLatest drops the previous language's observation when a new language arrives, so
        // results for an old language stop being emitted.
        return settingsService.observeState().flatMapLatest { language ->
            val request = productAvailabilityDataSourceRequest(sku, language, environment, requestType)
            productsAvailabilityDataSource.observe(request)
        }
    }
}
