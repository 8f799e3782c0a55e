package app.store.toppicks

import api.models.GardaNiaResponse
import http.CachePolicy
import kotlinx.coroutines.flow.Flow
import result.Result

interface GardaNiaRepository {
    /**
     * Fetches every page of the store's top picks through the cache, following requestType.
     */
    fun getAllTopPicksForStore(
        storeId: String,
        requestType: CachePolicy.Mode,
    ): Flow<Result<GardaNiaResponse, Throwable>>
}
