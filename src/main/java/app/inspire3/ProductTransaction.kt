/*
 * A serializable product line of a transaction: sku, quantity and order.
 */
package app.inspire3

import kotlinx.serialization.Serializable

@Serializable
data class ProductTransaction(
    val sku: String,
    val quantity: Int,
    val order: Int
)
