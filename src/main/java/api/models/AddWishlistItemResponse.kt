/*
 * Serializable result with one optional success flag, which becomes false when the field is
 * missing.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class AddWishlistItemResponse(
    val success: Boolean? = false,
)
