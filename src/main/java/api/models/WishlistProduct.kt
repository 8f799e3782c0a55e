/*
 * Product reference nested in a wishlist entry, carrying only its SKU.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("UnsafeCallOnNullableType", "VariableNaming")
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.WishlistProduct")
data class WishlistProduct(
    val sku: String,
)
