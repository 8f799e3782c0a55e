/*
 * Forwards promotions results to the wrapped collector and drops loading ones, using the same
 * check as RefreshFilterEmitter.
 */
package app.offers

import result.Result
import kotlinx.coroutines.flow.FlowCollector
import promotions.UserPromotionsResponse

internal class SecondRefreshFilterEmitter(
    private val collector: FlowCollector<Result<UserPromotionsResponse, Throwable>>,
) : FlowCollector<Result<UserPromotionsResponse, Throwable>> {
    override suspend fun emit(value: Result<UserPromotionsResponse, Throwable>) {
        // Only values whose isLoading is false reach the collector; order is kept.
        if (!value.isLoading) {
            collector.emit(value)
        }
    }
}
