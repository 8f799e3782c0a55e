package api.models

import kotlinx.serialization.Serializable

// --- Création de wishlist ---

@Serializable
data class CreateWishlistRequest(
    val name: String
)
