/*
 * Serializable route arguments: the product transactions to look up and an optional title for an
 * empty list.
 */
package inspire.productlist

import app.inspire3.ProductTransaction
import kotlinx.serialization.Serializable

@Serializable
data class InspireProductListNavigationData(
    val productTransactions: List<ProductTransaction>,
    val customEmptyMessage: String? = null
)
