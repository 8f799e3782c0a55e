/*
 * Pairs a search token with a changing stream of its search criteria.
 */
package search.results

import search.viewdata.SearchCriteria
import kotlinx.coroutines.flow.Flow
import product.search.SearchToken

data class SearchTokenWithCriteria(
    val searchToken: SearchToken,
    val searchCriteria: Flow<SearchCriteria>,
)
