package app.navigation3

import search.viewdata.ItemListViewData
import search.viewdata.ItemViewData
import kotlinx.serialization.Serializable

/**
 * Opens one item's detail within the list it was picked from, so the detail can page through that
 * list.
 */
@Serializable
data class ItemDetailNavigationData(
    val currentItem: ItemViewData,
    val itemList: ItemListViewData,
)
