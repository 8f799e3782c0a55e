package garrarix

import api.models.ActionResponse
import kotlinx.coroutines.flow.Flow
import results.Result
import caching.CachePolicy.CachePolicyMode

interface GarraRixRepository {
    /**
     * Returns a stream of banner results fetched under the given cache policy.
     */
    fun flowFor(requestType: CachePolicyMode): Flow<Result<ActionResponse, Throwable>>
}
