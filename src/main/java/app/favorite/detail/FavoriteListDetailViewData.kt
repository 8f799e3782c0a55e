/*
 * Serializable snapshot of one favorite list: its id, name, item count, optional share link and
 * items.
 */
package app.favorite.detail

import kotlinx.serialization.Serializable

@Serializable data class FavoriteListDetailViewData(
  val id: Int,
  val name: String,
  val itemsCount: Int,
  val shareableLink: String?,
  val items: List<FavoriteListItemViewData>,
)
