/*
 * Serializable favorite-list entry holding a rating and item id, with optional comment, product id
 * and SKU.
 */
package app.favorite.detail

import kotlinx.serialization.Serializable

@Serializable data class FavoriteListItemViewData(
  val comment: String?,
  val rating: Int,
  val itemId: Int,
  val productId: String?,
  val sku: String?,
)
