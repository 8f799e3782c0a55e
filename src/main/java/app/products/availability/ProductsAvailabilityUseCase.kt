/*
 * Contract for looking up a product's maximum sellable quantity by SKU as a flow of results.
 */
package app.products.availability

import kotlinx.coroutines.flow.Flow
import result.Result

interface ProductsAvailabilityUseCase {
    fun getProductMaxSaleQuantity(sku: String): Flow<Result<Int?, Throwable>>
}
