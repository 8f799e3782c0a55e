/*
 * A flow that collects the wrapped flow through RefreshFilterEmitter, so loading results are
 * removed from what its collector sees.
 */
package app.offers

import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promotions.UserPromotionsResponse

internal class RefreshFilterFlow(
    private val flow: Flow<Result<UserPromotionsResponse, Throwable>>,
) : Flow<Result<UserPromotionsResponse, Throwable>> {
    override suspend fun collect(collector: FlowCollector<Result<UserPromotionsResponse, Throwable>>) {
        // Nothing is buffered: each upstream value goes straight to the emitter on the collecting
        // coroutine.
        flow.collect(RefreshFilterEmitter(collector))
    }
}
