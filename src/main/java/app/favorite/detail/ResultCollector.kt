/*
 * Passes each detail view-data result to the wrapped collector unchanged, with no filtering,
 * mapping or buffering.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class ResultCollector(
    private val collector: FlowCollector<Result<FetchedFavoriteListDetailViewData, Throwable>>,
) : FlowCollector<Result<FetchedFavoriteListDetailViewData, Throwable>> {
    override suspend fun emit(value: Result<FetchedFavoriteListDetailViewData, Throwable>) {
        collector.emit(value)
    }
}
