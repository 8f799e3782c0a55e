/*
 * Forwards each detail view-data result unchanged to the wrapped collector and holds no state,
 * just like ResultCollector.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class ResultForwardCollector(
    private val collector: FlowCollector<Result<FetchedFavoriteListDetailViewData, Throwable>>,
) : FlowCollector<Result<FetchedFavoriteListDetailViewData, Throwable>> {
    override suspend fun emit(value: Result<FetchedFavoriteListDetailViewData, Throwable>) {
        collector.emit(value)
    }
}
