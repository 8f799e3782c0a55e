package app.favorite.copy

import api.models.CreateWishlistResponse

/**
 * Import the shared favorite products in a new created list. Refresh the whole favorite's list collection in the application
 * */
interface CopySharedFavoritesUseCase {
    /**
     * A null result means the copy did not complete; name is passed on for the new list.
     */
    suspend fun copy(
        wishlistCode: String,
        includeRating: Boolean,
        includeComment: Boolean,
        name: String,
    ): CreateWishlistResponse?
}
