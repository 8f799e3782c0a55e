/*
 * Holds a use case, a search token, a page-number flow and a list id; each invoke streams the list
 * detail results built from these into the given collector.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import product.search.SearchToken
import result.Result

internal class SharedDetailFlatMapLatest(
    private val useCase: FavoriteListDetailUseCaseImpl,
    private val token: SearchToken,
    private val source: Flow<Int>,
    private val listId: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<FetchedFavoriteListDetailViewData, Throwable>>,
        value: Int,
    ) {
        // emitAll collects the flow returned by getFavoriteListDetailInternal to completion, so
        // invoke returns only after that flow ends.
        collector.emitAll(
            useCase.getFavoriteListDetailInternal(
                searchToken = token,
                currentPage = source,
                listId = listId,
            )
        )
    }
}
