/*
 * Declares a flow of GarraRix response results, chosen by cache policy mode, with Throwable as the
 * error type.
 */
package garrarix

import api.models.GarraRixResponse
import kotlinx.coroutines.flow.Flow
import result.Result
import app.cache.CachePolicy.CachePolicyMode

interface GarraRixRepository {
    fun flowFor(requestType: CachePolicyMode): Flow<Result<GarraRixResponse, Throwable>>
}
