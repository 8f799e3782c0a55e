package app.inspire3

/**
 * Lets callers drop cached data without knowing which repository holds it.
 */
interface CacheClearable {
    /**
     * Clears the cached data held by the implementation.
     */
    fun clear()
}
