/*
 * Serializable search request; paging defaults to page 1 with 24 items.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.SearchCriteria")
data class SearchCriteria(val filters: List<Filter>, val phrase: String = "", val currentPage: Int = 1, val pageSize: Int = 24, val sortOrder: List<SortOrder>) {
    /**
     * Joins the filter and sort hash codes as text, ignoring phrase and paging; hashes 12 and 345
     * give "12345".
     */
    fun cacheKey(): String = "" + filters.hashCode() + sortOrder.hashCode()
}
