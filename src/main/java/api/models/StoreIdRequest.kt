/*
 * Serializable request body carrying a store id, sent under the JSON key numeroSuccursale.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.StoreIdRequest")
data class StoreIdRequest(
    @SerialName("numeroSuccursale") val storeId: String
) {
    companion object
}
