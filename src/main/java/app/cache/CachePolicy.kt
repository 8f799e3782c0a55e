package app.cache

/**
 * How a data-source request treats its cache.
 */
object CachePolicy {
    enum class CachePolicyMode {
        /** Serve the cached value while it has not expired, else fetch. */
        USE_CACHE,

        /** Fetch again and replace the cached value. */
        REFRESH_CACHE,
    }
}
