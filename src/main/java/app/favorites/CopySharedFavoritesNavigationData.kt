package app.favorites

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the navigation data required to launch the "Copy Shared Favorite List" screen.
 *
 * @property wishlistCode The unique code identifying the shared wishlist to be copied.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.favorite.copy.CopySharedFavoritesNavigationData")
data class CopySharedFavoritesNavigationData(
    val wishlistCode: String,
)
