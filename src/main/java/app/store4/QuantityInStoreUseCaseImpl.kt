/*
 * Turns the repository's store inventory results into quantity view data for one store. Loading
 * and error states are passed through, rewrapped so they carry the new data type.
 */
package app.store4

import app.inspire3.StoreInventoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.Result

class QuantityInStoreUseCaseImpl(
    private val storeInventoryRepository: StoreInventoryRepository,
) : QuantityInStoreUseCase {

    override fun getQuantityInStore(
        productSku: String,
        storeId: String,
        storeName: String
    ): Flow<Result<QuantityInStoreViewData, Throwable>> =
        storeInventoryRepository.getProductStoreInventory(productSku, storeId).map { result ->
            when(result) {
                is Result.Loading -> Result.Loading()
                is Result.Error -> Result.Error(result.error)
                is Result.Success -> {
                    // Takes the first entry whose storeId matches. A missing entry, a null
                    // quantity or non-numeric text such as "abc" yields 0, while "12" yields 12.
                    val quantity = result.data.inventory.firstOrNull { it.storeId == storeId }?.quantity?.toIntOrNull() ?: 0
                    Result.Success(QuantityInStoreViewData(quantity, storeName))
                }
            }
        }
}
