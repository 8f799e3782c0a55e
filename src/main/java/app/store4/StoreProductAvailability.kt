package app.store4

import kotlinx.coroutines.flow.Flow

/**
 * Reports availability only as a Boolean, with no quantity.
 */
interface StoreProductAvailability {
    /** Observes if the product is available in the given store */
    fun observeProductAvailability(productId: String, storeId: String): Flow<Boolean>
}
