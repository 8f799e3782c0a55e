/*
 * Suspending lookup returning a ProductsAvailabilityResponse for one SKU string.
 */
package api.purchase

import api.models.ProductsAvailabilityResponse

interface SkuInfoApi {
    suspend fun getSkuInfo(sku: String): ProductsAvailabilityResponse
}
