/*
 * Serializable body carrying a single sku string under the key sku.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class AddWishlistItemRequest(
    val sku: String
)
