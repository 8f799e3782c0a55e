/*
 * Holds fetched list detail, pairing search criteria and item list data with header fields; type
 * defaults to EDITABLE and sharedBy to null.
 */
package app.favorite.detail

import search.viewdata.ItemListViewData
import search.viewdata.SearchCriteria

data class FetchedFavoriteListDetailViewData(
  val name: String,
  val searchCriteria: SearchCriteria,
  val itemListViewData: ItemListViewData,
  val itemsCount: Int,
  val shareableLink: String?,
  val type: FavoriteListType = FavoriteListType.EDITABLE,
  val sharedBy: String? = null,
)
