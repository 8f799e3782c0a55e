/*
 * Serializable payload naming the favorite list to edit; the explicit serial name fixes its
 * serialized type identifier.
 */
package favorites.edit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.favorite.edit.EditFavoriteListDialogNavigationData")
data class EditFavoriteListDialogNavigationData(
	val listId: String,
	val listName: String,
)
