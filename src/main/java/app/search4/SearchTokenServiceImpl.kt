/*
 * Adapts the product search criteria store to the app's SearchCriteriaStore, keyed by search
 * token; saving and loading pass straight through.
 */
package app.search4

import kotlinx.coroutines.flow.Flow
import product.search.SearchToken
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder

class SearchTokenServiceImpl(private val searchTokenRepository: product.search.SearchCriteriaStore) : SearchCriteriaStore {

    override fun saveSearchCriteria(searchToken: SearchToken, searchCriteria: SearchCriteria) =
        searchTokenRepository.setCriteria(searchToken, searchCriteria)

    override fun saveSortOrder(searchToken: SearchToken, sortOrder: List<SortOrder>) {
        // Read-modify-write: does nothing when no criteria are stored for the token, otherwise
        // saves a copy with the new order.
        val searchCriteria = searchTokenRepository.getCriteria(searchToken) ?: return
        saveSearchCriteria(searchToken, searchCriteria = searchCriteria.copy(sortOrder = sortOrder))
    }

    override fun loadSearchCriteria(
        searchToken: SearchToken,
        initialSearchCriteria: SearchCriteria
    ): Flow<SearchCriteria> {
        return searchTokenRepository.getCriteriaFlow(searchToken, initialSearchCriteria = initialSearchCriteria)
    }
}
