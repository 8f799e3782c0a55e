package app.store2

/**
 * Interface for objects that need to respond to store selection events.
 */
interface StoreSelectionListener {
    /**
     * Called when the user selects a store.
     */
    fun onStoreSelected(storeId: String)
}
