/*
 * Serializable per-store stock entry; the store id and the quantity are both strings under French
 * JSON keys.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.StoreInventoryItem")
data class StoreInventoryItem(
    @SerialName("numeroSuccursale")
    val storeId: String,
    @SerialName("quantite")
    val quantity: String
) {
    companion object
}
