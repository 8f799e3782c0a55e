/*
 * Header fields of a list without its items; sharedBy is null unless given.
 */
package app.favorite.detail

data class FavoriteListMetadata(
  val name: String,
  val itemsCount: Int,
  val shareableLink: String?,
  val sharedBy: String? = null,
)
