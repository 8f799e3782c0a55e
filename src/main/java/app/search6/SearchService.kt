/*
 * Declares two flow-based searches over a term and criteria: one emits Result-wrapped string
 * lists, the other suggestion view data.
 */
package app.search6

import kotlinx.coroutines.flow.Flow
import result.Result
import search.viewdata.SearchCriteria

interface SearchService {

    fun search(
        term: String,
        searchCriteria: SearchCriteria
    ): Flow<Result<List<String>, Throwable>>

    fun searchResults(
        term: String,
        searchCriteria: SearchCriteria
    ): Flow<UniversalSearchSuggestionsViewData>

}
