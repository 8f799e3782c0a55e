/*
 * Wraps a flow of wishlist fetch results so that each collect call sends the source's emissions
 * through a new ResultFilterCollector around the caller's collector.
 */
package app.favorite.detail

import api.models.WishlistResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class ResultFlow(
    private val source: Flow<Result<WishlistResponse, Throwable>>,
) : Flow<Result<WishlistResponse, Throwable>> {
    override suspend fun collect(collector: FlowCollector<Result<WishlistResponse, Throwable>>) {
        source.collect(
            collector = ResultFilterCollector(collector)
        )
    }
}
