/*
 * Holds the parsed in-store quantity together with the store name for display.
 */
package app.store4

data class QuantityInStoreViewData(
    val quantity: Int,
    val storeName: String,
)
