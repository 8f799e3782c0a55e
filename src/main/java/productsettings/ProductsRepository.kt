/*
 * Saves and streams the recently viewed products as a single stored value.
 */
package productsettings

import kotlinx.coroutines.flow.Flow
import recentlyviewed.LocalRecentlyViewedProducts

interface ProductsRepository {
    fun saveProducts(products: LocalRecentlyViewedProducts)
    fun getProducts(): Flow<LocalRecentlyViewedProducts>
}
