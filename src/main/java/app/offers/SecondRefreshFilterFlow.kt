/*
 * A flow wrapper used by SecondRefreshCacheCollector that routes the wrapped flow through
 * SecondRefreshFilterEmitter so loading results are removed.
 */
package app.offers

import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promotions.UserPromotionsResponse

internal class SecondRefreshFilterFlow(
    private val flow: Flow<Result<UserPromotionsResponse, Throwable>>,
) : Flow<Result<UserPromotionsResponse, Throwable>> {
    override suspend fun collect(collector: FlowCollector<Result<UserPromotionsResponse, Throwable>>) {
        // Each collect call collects the wrapped flow again with a fresh emitter around the new
        // collector.
        flow.collect(SecondRefreshFilterEmitter(collector))
    }
}
