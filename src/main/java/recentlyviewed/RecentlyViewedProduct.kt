package recentlyviewed

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Data class to store recently viewed product data for the user.
 *
 * @property sku the product SKU
 * @property viewedAt when the product was viewed
 */
@Serializable
data class RecentlyViewedProduct(
    val sku: String,
    val viewedAt: Instant,
)
