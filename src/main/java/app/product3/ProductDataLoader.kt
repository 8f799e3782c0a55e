package app.product3

/**
 * Interface for loading product data.
 */
interface ProductDataLoader {
    /**
     * Fetches product data.
     */
    suspend fun fetch()
}
