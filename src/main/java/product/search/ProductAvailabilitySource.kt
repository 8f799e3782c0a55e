/*
 * Defines how to observe a SKU's availability as a flow of success or error results.
 */
package product.search

import api.models.ProductsAvailabilityResponse
import app.cache.CachePolicy.CachePolicyMode
import result.Result

interface ProductAvailabilitySource {

    /**
     * Defaults to the cache-using mode.
     */
    fun getProductAvailability(
        sku: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): kotlinx.coroutines.flow.Flow<Result<ProductsAvailabilityResponse, Throwable>>
}
