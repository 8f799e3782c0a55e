/*
 * Declares storage of search criteria keyed by SearchToken, read either as a snapshot or as a flow
 * seeded with initial criteria.
 */
package product.search

import kotlinx.coroutines.flow.Flow
import search.viewdata.SearchCriteria

interface SearchCriteriaStore {
    fun setCriteria(searchToken: SearchToken, newSearchCriteria: SearchCriteria)

    fun getCriteria(searchToken: SearchToken): SearchCriteria?
    fun getCriteriaFlow(searchToken: SearchToken?, initialSearchCriteria: SearchCriteria): Flow<SearchCriteria>
}
