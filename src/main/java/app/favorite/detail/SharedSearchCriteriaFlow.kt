/*
 * Maps a flow of wishlist responses to search criteria: each collect call collects the source anew
 * through a new SharedSearchCriteriaCollector bound to the use case.
 */
package app.favorite.detail

import api.models.WishlistResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.SearchCriteria

internal class SharedSearchCriteriaFlow(
    private val source: Flow<WishlistResponse>,
    private val useCase: FavoriteListDetailUseCaseImpl,
) : Flow<SearchCriteria> {
    override suspend fun collect(collector: FlowCollector<SearchCriteria>) {
        source.collect(
            collector = SharedSearchCriteriaCollector(collector, useCase)
        )
    }
}
