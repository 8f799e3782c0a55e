/*
 * Serializable navigation argument carrying the target list id and the name that seeds the rename
 * field.
 */
package app.favorite.rename

import kotlinx.serialization.Serializable

@Serializable
data class RenameFavoriteListDialogNavigationData(
    val listId: String,
    val initialName: String,
)
