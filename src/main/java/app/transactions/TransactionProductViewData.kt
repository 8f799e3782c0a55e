/*
 * One purchased product line: SKU, quantity, optional product details, and an unavailable-notice
 * label defaulting to null.
 */
package app.transactions

import search.viewdata.ProductViewData

data class TransactionProductViewData(
    val sku: String,
    val quantity: Int,
    val productViewData: ProductViewData?,
    val productUnavailableNoticeLabel: String? = null,
)
