/*
 * Serializable payload naming the list to revoke; the fixed SerialName separates the serialized
 * type name from this package.
 */
package app.favorite.share

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.favorite.share.RevokeFavoriteListDialogNavigationData")
data class RevokeFavoriteListDialogNavigationData(
    val favoriteListId: String
)
