package api.purchase

import api.models.ProductStoreInventoryResponse

/**
 * API client for store inventory operations
 */
interface StoreInventoryApi {
    /**
     * Retrieves store inventory information for a product
     * 
     * @param productId The ID of the product to check inventory for
     * @param storeId The ID of the store to check
     * @return Response containing inventory data
     * @throws Exception in case of network or API errors
     */
    suspend fun getProductStoreInventory(productId: String, storeId: String): ProductStoreInventoryResponse
}
