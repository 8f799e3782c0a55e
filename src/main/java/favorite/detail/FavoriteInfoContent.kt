/*
 * Rating and comment state carried by a favorite's edit button.
 */
package favorite.detail

data class FavoriteInfoContent(
    val userRating: Int,
    val comment: String?,
    val hasComment: Boolean,
    val placeholderCommentText: String,
    val editText: String
)
