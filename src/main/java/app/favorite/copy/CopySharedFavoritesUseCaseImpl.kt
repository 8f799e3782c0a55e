package app.favorite.copy

import api.models.CreateWishlistResponse
import app.analytics2.AnalyticsTracker
import app.favorite.WishlistRepository

class CopySharedFavoritesUseCaseImpl(
    private val favoriteRepository: WishlistRepository,
    private val analyticsService: AnalyticsTracker,
) : CopySharedFavoritesUseCase {
    override suspend fun copy(
        wishlistCode: String,
        includeRating: Boolean,
        includeComment: Boolean,
        name: String,
    ): CreateWishlistResponse? {
        // Any exception from tracking, import or refresh returns null, even when the import itself
        // had already succeeded.
        return try {
            // Tracking runs first, so the share is recorded even if the import then fails.
            analyticsService.trackWishlistShare(wishlistCode, includeRating, includeComment)
            val collection = favoriteRepository.importSharedList(wishlistCode, includeRating, includeComment, name)
            // Runs after the import so the new list is part of the refreshed collection.
            favoriteRepository.refreshAllLists()
            collection
        } catch (e: Exception) {
            null
        }
    }
}
