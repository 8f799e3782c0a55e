package app.cancel

/**
 * Implemented both by single work items and by groups and chains that cancel them together.
 */
interface Cancellable {
    /**
     * Requests this item to cancel its work.
     */
    fun cancel()
}
