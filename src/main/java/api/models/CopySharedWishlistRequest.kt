/*
 * Serializable request carrying a sharing code, a new name and two include flags; each property
 * maps to a snake_case JSON key.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CopySharedWishlistRequest(
    @SerialName("sharing_code")
    val sharingCode: String,
    @SerialName("include_rating")
    val includeRating: Boolean,
    @SerialName("include_comment")
    val includeComment: Boolean,
    @SerialName("name")
    val name: String,
)
