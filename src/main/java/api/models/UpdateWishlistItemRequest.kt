/*
 * Serializable body for updating a wishlist item; comment is written under the JSON key
 * description.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateWishlistItemRequest(
    val rating: Int,
    @SerialName("description")
    val comment: String
)
