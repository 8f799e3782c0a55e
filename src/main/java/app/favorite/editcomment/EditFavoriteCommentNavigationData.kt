/*
 * Serializable arguments that open the comment editor with the item's current values.
 */
package app.favorite.editcomment

import kotlinx.serialization.Serializable

@Serializable
data class EditFavoriteCommentNavigationData(val itemId: Int, val listId: String, val initialComment: String, val initialRating: Int)
