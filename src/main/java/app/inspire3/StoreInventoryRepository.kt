package app.inspire3

import api.models.ProductStoreInventoryResponse
import app.cache.CachePolicy.CachePolicyMode
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for store inventory operations
 */
interface StoreInventoryRepository {
    /**
     * Get the stock quantity of a specific product in a specific store
     * @param productId The ID of the product
     * @param storeId The ID of the store
     * @param requestType Cache policy control.
     * @return Flow emitting the store inventory response or errors
     */
    fun getProductStoreInventory(
        productId: String,
        storeId: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE
    ): Flow<Result<ProductStoreInventoryResponse, Throwable>>
}
