/*
 * Declares per-token storage: full criteria or only a sort order can be saved under a search
 * token, and loading returns a flow of criteria from the token and initial criteria.
 */
package app.search4

import kotlinx.coroutines.flow.Flow
import product.search.SearchToken
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder

interface SearchCriteriaStore {

    fun saveSearchCriteria(
        searchToken: SearchToken,
        searchCriteria: SearchCriteria,
    )

    fun saveSortOrder(
        searchToken: SearchToken,
        sortOrder: List<SortOrder>,
    )

    fun loadSearchCriteria(
        searchToken: SearchToken,
        initialSearchCriteria: SearchCriteria,
    ): Flow<SearchCriteria>
}
