/*
 * Counts catalog results per search token and merges them into one live map keyed by token. Each
 * token's criteria stream drives a count observation. SearchTokensCountFlow combines these count
 * flows and matches each count to its token by position. The total is that map summed.
 */
package search.results

import result.Result
import app.search.filters.CatalogSearchUseCase
import result.mapSuccess
import app.state.anyError
import app.state.anyLoading
import result.dataOrNull
import app.state.firstError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import product.search.SearchToken

class SearchResultsCountUseCaseImpl(
    private val filtersUseCase: CatalogSearchUseCase,
) : SearchResultsCountUseCase {
    private fun getCountForToken(
        tokenWithCriteria: SearchTokenWithCriteria,
    ): Flow<Result<Int, Throwable>> {
        // flatMapLatest cancels the count observation for old criteria as soon as new criteria
        // arrive, so only the latest criteria's count is emitted.
        return tokenWithCriteria.searchCriteria.flatMapLatest { criteria ->
            filtersUseCase.observeResultCount(criteria)
        }
    }

    override fun getSearchTokensCount(
        searchTokensWithCriteria: List<SearchTokenWithCriteria>,
    ): Flow<Result<Map<SearchToken, Int>, Throwable>> {
        val emptyQuery = searchTokensWithCriteria.isEmpty()
        // With no tokens there is nothing to combine, so an empty Success is emitted at once and
        // the total is 0.
        if (emptyQuery) return flowOf(Result.Success(emptyMap()))
        val flows = searchTokensWithCriteria.map { getCountForToken(it) }.toTypedArray()
        return SearchTokensCountFlow(flows, searchTokensWithCriteria)
    }

    override fun getTotalCount(
        searchTokensWithCriteria: List<SearchTokenWithCriteria>,
    ): Flow<Result<Int, Throwable>> {
        // Sums only the tokens present in the map, e.g. {A=3, B=5} gives 8.
        return getSearchTokensCount(searchTokensWithCriteria).mapSuccess { it.values.sum() }
    }

    /** Custom flow that combines multiple search token counts value */
    private class SearchTokensCountFlow(
        private val flows: Array<Flow<Result<Int, Throwable>>>,
        private val tokens: List<SearchTokenWithCriteria>,
    ) : Flow<Result<Map<SearchToken, Int>, Throwable>> {
        override suspend fun collect(
            collector: FlowCollector<Result<Map<SearchToken, Int>, Throwable>>,
        ) {
            combineTransform(*flows) {
                val counts = it.map { it.dataOrNull() }
                // The order lines up because flows was mapped from tokens in order. Tokens without
                // data are dropped, e.g. counts [3, null] give {A=3}.
                val data = tokens
                    .map { it.searchToken }
                    .zip(counts)
                    .mapNotNull { (token, count) -> count?.let { c -> token to c } }
                    .toMap()
                val result = when {
                    // Loading outranks error; partial data is carried with a load.
                    anyLoading(*it) -> Result.Loading(data)
                    anyError(*it) -> Result.Error(firstError(*it))
                    else -> Result.Success(data)
                }
                emit(result)
            }.collect(collector)
        }
    }
}
