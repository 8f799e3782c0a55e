/*
 * Keeps one MutableStateFlow per SearchToken in an in-memory map, so writers and flow readers for
 * the same token share one value. setCriteria and getCriteriaFlow both create the entry on first
 * use, while getCriteria only reads it.
 */
package product.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import search.viewdata.SearchCriteria

class SearchCriteriaStoreImpl : SearchCriteriaStore {

    private val criteriaByToken = mutableMapOf<SearchToken, MutableStateFlow<SearchCriteria>>()

    override fun setCriteria(searchToken: SearchToken, newSearchCriteria: SearchCriteria) {
        val criteria = criteriaByToken.getOrPut(searchToken) {
            MutableStateFlow(newSearchCriteria)
        }
        // getOrPut only seeds a new flow, so the value is assigned here to update an existing one;
        // for a fresh entry it is the same value and the StateFlow emits nothing new.
        criteria.value = newSearchCriteria
    }

    override fun getCriteria(searchToken: SearchToken): SearchCriteria? {
        return criteriaByToken[searchToken]?.value
    }

    override fun getCriteriaFlow(
        searchToken: SearchToken?,
        initialSearchCriteria: SearchCriteria,
    ): Flow<SearchCriteria> {
        if (searchToken != null) {
            // The initial criteria apply only when the token has no entry yet; otherwise the
            // stored flow and its current value win.
            return criteriaByToken.getOrPut(searchToken) {
                MutableStateFlow(initialSearchCriteria)
            }
        }
        // Without a token nothing is stored; only the initial criteria are emitted
        return flowOf(initialSearchCriteria)
    }
}
