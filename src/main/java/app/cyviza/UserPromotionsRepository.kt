/*
 * Declares the contract for streaming a customer's promotions as results, read from cache by
 * default, and for clearing that cache.
 */
package app.cyviza

import app.inspire3.CacheClearable
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import promotions.UserPromotionsResponse
import result.Result

interface UserPromotionsRepository : CacheClearable {
    fun getUserPromotions(
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE
    ): Flow<Result<UserPromotionsResponse, Throwable>>
}
