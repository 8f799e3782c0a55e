/*
 * Reduces the availability source's per-SKU data to one quantity limit, applying the rule below
 * inside mapSuccess to each successful availability result.
 */
package app.products.availability

import result.mapSuccess
import kotlinx.coroutines.flow.Flow
import result.Result
import product.search.ProductAvailabilitySource

internal class ProductsAvailabilityUseCaseImpl(
    private val productAvailabilityRepository: ProductAvailabilitySource,
) : ProductsAvailabilityUseCase {

    override fun getProductMaxSaleQuantity(sku: String): Flow<Result<Int?, Throwable>> {
        return productAvailabilityRepository.getProductAvailability(sku).mapSuccess { productsAvailability ->

            val availability = productsAvailability.products[sku]
            val maxSale = availability?.maxSaleQuantity
            val onlineStockQty = availability?.saleableStatuses?.online?.stockQty

            // Use the smaller known limit; fall back to 10000 when neither is known
            when {
                // For example, no maxSale with online stock 7 gives 7; maxSale 5 with stock 7
                // gives 5; both unknown, including a SKU missing from products, gives 10000.
                maxSale == null -> onlineStockQty ?: 10000
                onlineStockQty == null -> maxSale
                else -> minOf(maxSale, onlineStockQty)
            }
        }
    }
}
