/*
 * Contract for observing a product's quantity in one store as loading, success or error results.
 */
package app.store4

import kotlinx.coroutines.flow.Flow
import result.Result

interface QuantityInStoreUseCase  {
    fun getQuantityInStore(productSku: String, storeId: String, storeName: String): Flow<Result<QuantityInStoreViewData, Throwable>>
}
