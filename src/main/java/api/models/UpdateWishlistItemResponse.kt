/*
 * Serializable update result; success is false when the JSON omits it.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateWishlistItemResponse(
    val success: Boolean? = false
)
