/*
 * Holds one serializable list of search results: a list key, an optional count, the items and
 * their initial search criteria. empty() builds a placeholder with key "empty", a null count and
 * no items.
 */
package search.viewdata

import app.catalog.EmptyCatalogSearchFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.ItemListViewData")
data class ItemListViewData(
    val key: String,
    val count: Int?,
    val items: List<ItemViewData>,
    val initialSearchCriteria: SearchCriteria,
) {
    companion object {
        fun empty() = ItemListViewData("empty", null, emptyList(), EmptyCatalogSearchFactory().emptyCatalog())
    }
}
