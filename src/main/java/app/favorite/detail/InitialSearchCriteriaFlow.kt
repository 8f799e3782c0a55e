/*
 * Maps a flow of raw lists to search criteria: each collect call collects the source through a new
 * InitialSearchCriteriaCollector bound to the use case, emitting one criteria per list.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.SearchCriteria

internal class InitialSearchCriteriaFlow(
    private val source: Flow<List<*>>,
    private val useCase: FavoriteListDetailUseCaseImpl,
) : Flow<SearchCriteria> {
    override suspend fun collect(collector: FlowCollector<SearchCriteria>) {
        source.collect(
            collector = InitialSearchCriteriaCollector(collector, useCase)
        )
    }
}
