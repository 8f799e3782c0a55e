package fetcher

import app.cache.CachePolicy

/**
 * A request whose answer a [Fetcher] may keep: the key it is kept under, how long it stays fresh
 * and whether the cache may answer it.
 */
interface CacheableRequest {
    val cacheableId: String
    val expiredInMilliseconds: Long
    val requestType: CachePolicy.CachePolicyMode
}
