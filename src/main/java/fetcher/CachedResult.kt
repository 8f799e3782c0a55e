package fetcher

/**
 * A kept value and the time (epoch milliseconds) after which it is no longer fresh.
 */
data class CachedResult<out T>(
    val value: T,
    val expiresAt: Long,
) {
    val data: T get() = value

    fun isExpired(now: Long = System.currentTimeMillis()): Boolean = now >= expiresAt
}
