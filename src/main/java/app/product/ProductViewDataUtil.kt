package app.product

import search.viewdata.ProductViewData
import search.viewdata.defaultSearchCriteria

/**
 * Product data for a screen opened from a deep link, which carries only the product code.
 */
object ProductViewDataUtil {
    // The code in a product link is the product's sku; the details screen loads the rest by it.
    fun getProductViewDataFromId(productId: String): ProductViewData =
        ProductViewData.defaultSearchCriteria.copy(sku = productId)
}
