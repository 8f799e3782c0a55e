/*
 * Criteria store that keeps nothing: saves are dropped, and loading echoes back the caller's
 * initial criteria.
 */
package app.fakes

import app.search4.SearchCriteriaStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import product.search.SearchToken
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder

class SearchStateHandler : SearchCriteriaStore {

    /**
     * Emits initialSearchCriteria once and then completes; earlier saves for the same token have
     * no effect on it.
     */
    override fun loadSearchCriteria(searchToken: SearchToken, initialSearchCriteria: SearchCriteria): Flow<SearchCriteria> {
        return flowOf(initialSearchCriteria)
    }

    override fun saveSearchCriteria(searchToken: SearchToken, searchCriteria: SearchCriteria) = Unit
    override fun saveSortOrder(searchToken: SearchToken, sortOrder: List<SortOrder>) = Unit
}
