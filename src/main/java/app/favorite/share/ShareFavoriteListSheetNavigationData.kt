/*
 * Serializable arguments for the share sheet; a null shareableLink disables revoke.
 */
package app.favorite.share

import kotlinx.serialization.Serializable

@Serializable
data class ShareFavoriteListSheetNavigationData(
    val listId: String,
    val listName: String,
    val shareableLink: String?
)
