/*
 * Declares the contract for streaming in-store offers as results, read from cache by default, and
 * for clearing that cache.
 */
package app.cyviza

import app.inspire3.CacheClearable
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import promotions.UserPromotionsResponse
import result.Result

interface InStoreNapRepository : CacheClearable {
    fun getInStoreNapOffers(
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE
    ): Flow<Result<UserPromotionsResponse, Throwable>>
}
