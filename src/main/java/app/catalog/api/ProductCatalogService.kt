package app.catalog.api

import kotlinx.coroutines.flow.Flow
import result.Result
import search.viewdata.Catalog
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria

/**
 * Catalogue lookups that other screens make outside a search screen: by UPC, by SKU, the products
 * on promotion, pairings and the next page of a search.
 */
interface ProductCatalogService {
    fun getProductByUPC(upc: String): Flow<Result<ProductViewData?, Throwable>>

    // One page holds every requested SKU unless a page size is given.
    fun getProductsBySku(skus: List<String>, pageSize: Int = skus.size): Flow<Result<ItemListViewData, Throwable>>

    fun getFenreRel(): Flow<Result<ItemListViewData, Throwable>>

    fun getProductsPairings(pairingGroups: List<String>, catalog: Catalog): Flow<ItemListViewData>

    fun getNextPage(searchCriteria: SearchCriteria): Flow<ItemListViewData>
}
