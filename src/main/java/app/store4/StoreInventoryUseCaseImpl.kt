/*
 * Turns the repository's inventory stream for one product and store into a stream of in-stock
 * flags. Loading emissions are dropped, and errors or missing entries yield false.
 */
package app.store4

import app.inspire3.StoreInventoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import result.Result

class StoreInventoryUseCaseImpl(
    private val storeInventoryRepository: StoreInventoryRepository
) : StoreProductAvailability {
    override fun observeProductAvailability(productId: String, storeId: String): Flow<Boolean> {
        // Dropping Loading first means subscribers receive only final values, so the Loading
        // branch below is never reached.
        return storeInventoryRepository
            .getProductStoreInventory(productId = productId, storeId = storeId)
            .filterNot { it is Result.Loading }
            .map { result ->
                when (result) {
                    is Result.Success -> {
                        // This uses the first entry whose storeId matches, and a non-numeric
                        // quantity counts as 0. For example, "3" gives true, while "0", "abc" or
                        // no match gives false.
                        result.data.inventory.firstOrNull { it.storeId == storeId }
                            ?.let { (it.quantity.toIntOrNull() ?: 0) > 0 }
                            ?: false
                    }

                    is Result.Error -> {
                        false
                    }

                    is Result.Loading -> false
                }
            }
    }
}
