/*
 * Serializable payload for opening the share dialog; shareableLink is nullable, so a list can
 * arrive here without a link.
 */
package app.favorite.share

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.favorite.share.ShareFavoriteListDialogNavigationData")
data class ShareFavoriteListDialogNavigationData(
    val favoriteListId: String,
    val favoriteListName: String,
    val shareableLink: String?
)
