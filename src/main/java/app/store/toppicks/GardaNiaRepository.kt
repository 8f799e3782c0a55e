/*
 * Declares how callers get a flow of results carrying all top picks for one store, given a cache
 * policy mode.
 */
package app.store.toppicks

import api.models.GardaNiaResponse
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import result.Result

interface GardaNiaRepository {
    fun getAllTopPicksForStore(
        storeId: String,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<GardaNiaResponse, Throwable>>
}
