package app.favorite.copy

import api.models.CreateWishlistResponse
import app.analytics2.AnalyticsTracker
import app.favorite.WishlistRepository
import kotlin.coroutines.cancellation.CancellationException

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
        // Any exception from tracking or import returns null; once the import has succeeded,
        // a failed refresh still returns the imported list.
        return try {
            // Tracking runs first, so the share is recorded even if the import then fails.
            analyticsService.trackWishlistShare(wishlistCode, includeRating, includeComment)
            val collection = favoriteRepository.importSharedList(wishlistCode, includeRating, includeComment, name)
            // Runs after the import so the new list is part of the refreshed collection.
            try {
                favoriteRepository.refreshAllLists()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The list is already imported; a failed refresh does not undo that.
            }
            collection
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
