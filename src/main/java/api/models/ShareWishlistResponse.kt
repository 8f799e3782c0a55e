package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The link is null when the list can't be shared.
 */
@Serializable
data class ShareWishlistResponse(
    @SerialName("shareable_link")
    val shareableLink: String? = null,
)
