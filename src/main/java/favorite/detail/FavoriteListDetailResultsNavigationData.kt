package favorite.detail

import kotlinx.serialization.Serializable

/**
 * Opens one of the user's own favourite lists: its id and the name to show until the list loads.
 */
@Serializable
data class FavoriteListDetailResultsNavigationData(
    val listId: String,
    val listName: String,
)
