/*
 * Declares two SKU lookups that each return a flow of item-list results: one built from purchase
 * transactions, one from plain SKUs with a page size.
 */
package app.productsearch.sku

import app.inspire3.ProductTransaction
import search.viewdata.ItemListViewData
import result.Result
import kotlinx.coroutines.flow.Flow

interface ProductsBySkuUseCase {
    fun getInspireProducts(transactions: List<ProductTransaction>): Flow<Result<ItemListViewData, Throwable>>

    fun getProducts(
        skus: List<String>,
        pageSize: Int,
    ): Flow<Result<ItemListViewData, Throwable>>
}
