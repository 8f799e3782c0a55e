/*
 * Declares how per-token result counts and the total are observed, as flows of Result that can
 * fail with a Throwable.
 */
package search.results

import result.Result
import kotlinx.coroutines.flow.Flow
import product.search.SearchToken

interface SearchResultsCountUseCase {
    fun getSearchTokensCount(
        searchTokensWithCriteria: List<SearchTokenWithCriteria>,
    ): Flow<Result<Map<SearchToken, Int>, Throwable>>

    fun getTotalCount(
        searchTokensWithCriteria: List<SearchTokenWithCriteria>,
    ): Flow<Result<Int, Throwable>>
}
