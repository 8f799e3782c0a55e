package app.store2

/**
 * Interface for managing store service settings and observing store information.
 */
interface StoreServiceSettings {
    /**
     * Enables or disables push notifications.
     *
     * @param enabled True to enable push notifications, false to disable.
     */
    fun setPushEnabled(enabled: Boolean)

    /**
     * Enables or disables location services.
     *
     * @param enabled True to enable location services, false to disable.
     */
    fun setLocationEnabled(enabled: Boolean)

    /**
     * Observes changes to the current store's name.
     *
     * @return A [FlowWrapper] that emits the store name.
     */
    fun observeStoreName(): FlowWrapper<String?>

    /**
     * Observes changes to the current store's address.
     *
     * @return A [FlowWrapper] that emits the store address.
     */
    fun observeStoreAddress(): FlowWrapper<String?>

    /**
     * Observes the loading state.
     *
     * @return A [FlowWrapper] that emits the loading state.
     */
    fun observeLoading(): FlowWrapper<Boolean>
}
