/*
 * Carries a cache id, a lifetime defaulting to one minute (60000 ms), a policy defaulting to
 * USE_CACHE, and the suspend block that loads the value.
 */
package app.cache

import app.cache.CachePolicy
import fetcher.CacheableRequest
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class GenericDataSourceRequest<T>(
    override val cacheableId:String,
    override val expiredInMilliseconds: Long = 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds ,
    override val requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE,
    val block: suspend () -> T
): CacheableRequest
