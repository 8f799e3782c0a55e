package app.time

/**
 * Process-wide switch that ends or skips the wait for the network time sync.
 */
object TimeSyncOverride {
    /**
     * Volatile so pollers on other threads see the write; nothing here resets it.
     */
    @Volatile
    var skipNetworkSync: Boolean = false
        private set

    fun disableNetworkSync() {
        skipNetworkSync = true
    }
}
