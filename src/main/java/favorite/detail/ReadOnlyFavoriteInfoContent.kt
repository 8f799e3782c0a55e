/*
 * Labeled rating and non-null comment for display without editing.
 */
package favorite.detail

data class ReadOnlyFavoriteInfoContent(
    val userRatingLabel: String,
    val userRating: Int,
    val comment: String,
    val commentLabel: String
)
