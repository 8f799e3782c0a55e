/*
 * Wraps per-SKU cart quantities for lookup.
 */
package app.store2

data class ItemsInCartViewData(
    private val items: Map<String, Int>
) {
    /**
     * Both a null SKU and an unknown SKU yield 0 instead of failing.
     */
    fun getQuantity(sku: String?): Int = items[sku] ?: 0
}
