/*
 * Serializable request body holding one required product id and a list of store id entries,
 * written under the JSON keys numeroProduit and listeSuccursales.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductStoreInventoryRequest(
    @SerialName("numeroProduit")
    val productId: String,
    @SerialName("listeSuccursales")
    val storeIds: List<StoreIdRequest>
)
