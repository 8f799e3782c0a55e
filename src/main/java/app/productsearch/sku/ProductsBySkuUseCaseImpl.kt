/*
 * Turns SKU lists into product list view data. Each public method builds SKU criteria through the
 * private extension, asks the repository for a flow of results, and converts only the successful
 * results into view data. The transaction lookup also pairs each returned product with its
 * purchased quantity.
 */
package app.productsearch.sku

import app.catalog.CriteriaFactory
import app.inspire3.ProductTransaction
import app.product.attribute.ProductSearchListViewDataUseCase
import product.search.ProductsSearchRepository
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.SearchCriteria
import result.Result
import kotlinx.coroutines.flow.Flow
import result.mapSuccess

class ProductsBySkuUseCaseImpl(
    private val productSearchRepository: ProductsSearchRepository,
    private val searchCriteriaFactory: CriteriaFactory,
    private val productSearchListViewDataUseCase: ProductSearchListViewDataUseCase,
) : ProductsBySkuUseCase {
    /**
     * Builds product-category SKU criteria from the receiver list, then copies them with the given
     * page size; callers that pass none get 24.
     */
    private fun List<String>.buildSearchQuery(pageSize: Int = 24): SearchCriteria =
        searchCriteriaFactory
            .createSkuCriteria(ItemCategory.PRODUCT, this)
            .copy(pageSize = pageSize)

    override fun getInspireProducts(transactions: List<ProductTransaction>): Flow<Result<ItemListViewData, Throwable>> {
        // Uses the default page size of 24, whatever the number of transactions.
        val searchCriteria = transactions.map { it.sku }.buildSearchQuery()
        return productSearchRepository
            .getProducts(searchCriteria)
            .mapSuccess { productSearch ->
                val productSearchData =
                    productSearchListViewDataUseCase.toProductListViewData(
                        productSearch.productSearch,
                        searchCriteria,
                    )

                // Rebuilds the converted list so each item carries a quantity; the key comes from
                // the criteria's cache key, while count and initial criteria are copied over.
                return@mapSuccess ItemListViewData(
                    key = searchCriteria.cacheKey(),
                    count = productSearchData.count,
                    items =
                        productSearchData.items.map {
                            // The cast to ProductViewData exposes the SKU used to match against
                            // the transactions.
                            val product = it as ProductViewData
                            // Takes the quantity of the first transaction with the same SKU, so
                            // SKUs A(2) and A(5) give A a quantity of 2; a product with no
                            // matching transaction gets 0.
                            PurchasedProductViewData(
                                productViewData = product,
                                quantity = transactions.find { transaction -> transaction.sku == product.sku }?.quantity ?: 0,
                            )
                        },
                    initialSearchCriteria = productSearchData.initialSearchCriteria,
                )
            }
    }

    override fun getProducts(
        skus: List<String>,
        pageSize: Int,
    ): Flow<Result<ItemListViewData, Throwable>> {
        val searchCriteria = skus.buildSearchQuery(pageSize)
        return productSearchRepository
            .getProducts(searchCriteria)
            .mapSuccess { productSearch ->
                productSearchListViewDataUseCase.toProductListViewData(
                    productSearch.productSearch,
                    searchCriteria,
                )
            }
    }
}
