/*
 * Decodes a response whose only field is a success flag; a missing key decodes as false.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class RenameWishlistResponse(
    val success: Boolean? = false,
)
