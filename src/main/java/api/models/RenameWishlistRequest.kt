/*
 * Serializable body carrying a single name string under the key name.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class RenameWishlistRequest(
    val name: String
)
