/*
 * Pairs a product with a purchased quantity and an optional unavailability notice, taking its item
 * key from the wrapped product's key.
 */
package search.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class PurchasedProductViewData(
    val productViewData: ProductViewData,
    val quantity: Int,
    val productUnavailableNoticeLabel: String? = null,
) : ItemViewData(
    key = productViewData.key,
)
