/*
 * Wraps the store inventory items returned for a product, decoded with kotlinx.serialization.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.ProductStoreInventoryResponse")
data class ProductStoreInventoryResponse(
    @SerialName("inventaire")
    val inventory: List<StoreInventoryItem>
)
