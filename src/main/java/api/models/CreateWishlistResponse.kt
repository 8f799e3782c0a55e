/*
 * Created wishlist's id, name and item count; count comes from items_count.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateWishlistResponse(
    val id: Int,
    val name: String,
    @SerialName("items_count")
    val itemsCount: Int
)
