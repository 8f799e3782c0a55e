/*
 * Serializable navigation payload: a search token, plus an optional list id and wishlist code that
 * default to null.
 */
package favorite.detail

import product.search.SearchToken
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteListDetailNavigationData(
    val searchToken: SearchToken,
    val listId: String? = null,
    val wishlistCode: String? = null,
)
