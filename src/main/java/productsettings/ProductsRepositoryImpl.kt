/*
 * Keeps recently viewed products in device settings under the RecentlyViewedProductsDefault entry.
 */
package productsettings

import app.settings2.SettingsRepository
import app.settings3.SettingsDefaults
import kotlinx.coroutines.flow.Flow
import recentlyviewed.LocalRecentlyViewedProducts

class ProductsRepositoryImpl(private val deviceSettingsRepository: SettingsRepository) : ProductsRepository {

    /**
     * Fetched once at construction; every getProducts call returns this same flow.
     */
    private val productsFlow = deviceSettingsRepository.get(
        SettingsDefaults.RecentlyViewedProductsDefault
    )

    override fun saveProducts(products: LocalRecentlyViewedProducts) {
        // Each save replaces the whole stored value under that entry.
        deviceSettingsRepository.update(SettingsDefaults.RecentlyViewedProductsDefault, products)
    }

    override fun getProducts(): Flow<LocalRecentlyViewedProducts> {
        return productsFlow
    }

}
