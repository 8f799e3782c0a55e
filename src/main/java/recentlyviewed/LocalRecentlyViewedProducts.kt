package recentlyviewed

import kotlinx.serialization.Serializable

/**
 * Data class to store recently viewed products
 *
 * @property items the recently viewed products
 */
@Serializable
data class LocalRecentlyViewedProducts(val items: List<RecentlyViewedProduct>) {
    companion object {
        /**
         * Shared instance holding no items, for use before anything is stored.
         */
        val empty: LocalRecentlyViewedProducts = LocalRecentlyViewedProducts(
            items = emptyList()
        )
    }
}
