/*
 * Serializable payload for the options sheet. The fixed serial name keeps the encoded form apart
 * from this class's package.
 */
package favorite.options.sheet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.favorite.options.FavoriteListOptionsSheetNavigationData")
data class FavoriteListOptionsSheetNavigationData(
    val listId: String,
    val listName: String,
    val shareableLink: String?,
)
