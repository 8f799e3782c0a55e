/*
 * Declares catalog search operations that take either search criteria or filters, a phrase and a
 * category. Counts, filter data and suggestions arrive as flows of Result, while facets, products
 * and the total count return directly.
 */
package app.search.filters

import kotlinx.coroutines.flow.Flow
import result.Result
import search.viewdata.Filter as Filter2
import search.viewdata.ItemCategory
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder

interface CatalogSearchUseCase {
    fun observeResultCount(searchCriteria: SearchCriteria): Flow<Result<Int, Throwable>>

    fun getSearchFacets(
        filters: List<Filter2>,
        phrase: String,
        catalogSorting: ItemCategory
    ): List<SortOrder>

    fun getSearchProducts(
        filters: List<Filter2>,
        phrase: String,
        catalogSorting: ItemCategory
    ): List<SortOption>

    fun observeFilterViewData(searchCriteria: SearchCriteria): Flow<Result<FilterViewData, Throwable>>
    /**
     * Returns a plain Int, unlike the Flow-based observeResultCount.
     */
    fun getTotalCount(searchCriteria: SearchCriteria): Int
    fun observeSuggestions(searchCriteria: SearchCriteria): Flow<Result<StoreFilterViewData, Throwable>>
}
