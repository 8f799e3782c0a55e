/*
 * Declares a clearable source of a product's user promotions, fetched according to the given cache
 * policy mode.
 */
package fenrerel

import app.cache.CachePolicy
import app.inspire3.CacheClearable
import result.Result
import kotlinx.coroutines.flow.Flow
import promotions.UserPromotionsResponse

interface FenreRelRepository : CacheClearable {

    fun getFenreRel(
        productId: String,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<UserPromotionsResponse, Throwable>>

}
