/*
 * Serves catalog requests by building search criteria or SKU lookups and passing them to the
 * product search and SKU use cases, then reshaping their result flows. Each product search drops
 * error results before mapping, so those streams carry only successful pages. The promotions
 * listing is resolved in two steps: the environment supplies a category id, the category is
 * fetched, and its URL path drives a second product search.
 */
package app.catalog.api

import app.catalog.CriteriaFactory
import app.categories.SearchCategoryDataSource
import flows.flatMapSuccess
import result.mapSuccess
import app.productsearch.sku.ProductsBySkuUseCase
import result.Result
import app.search4.ProductSearchUseCase
import result.dataOrNull
import app.store2.EnvironmentBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import search.viewdata.Catalog
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria

class LiveSearchServiceImpl(
    private val productSearchByCriteriaUseCase: ProductSearchUseCase,
    private val productSearchBySkuUseCase: ProductsBySkuUseCase,
    private val searchCriteriaFactory: CriteriaFactory,
    private val categoriesUseCase: SearchCategoryDataSource,
    private val environmentBridge: EnvironmentBridge
) : ProductCatalogService {

    override fun getProductByUPC(upc: String): Flow<Result<ProductViewData?, Throwable>> {
        // Emits the first matching item as a product; an empty page, or a first item of another
        // view type, gives a success holding null.
        return productSearchByCriteriaUseCase.getProducts(
            searchCriteriaFactory.createUpcCriteria(ItemCategory.PRODUCT, upc), flowOf(null), false
        ).filterNot {
            it.isError
        }.mapSuccess {
            it.items.firstOrNull() as? ProductViewData
        }
    }

    override fun getProductsBySku(
        skus: List<String>,
        pageSize: Int
    ): Flow<Result<ItemListViewData, Throwable>> {
        return productSearchBySkuUseCase.getProducts(
            skus, pageSize
        ).filterNot {
            it.isError
        }.mapSuccess {
            // Reorders items to follow the requested SKU order, e.g. skus ["B","A"] turns items
            // A,B into B,A.
            it.copy(items = it.items.sortedWith(SkuComparator(skus)))
        }
    }

    override fun getFenreRel(): Flow<Result<ItemListViewData, Throwable>> {
        return categoriesUseCase.getCategoryById(
            environmentBridge.getPromotionsCategoryId()
        ).flatMapSuccess { categoryViewData ->
            val path = categoryViewData.urlPath
            // A category without a URL path cannot be searched, so a single failure is emitted
            // instead.
            if (path == null) {
                flowOf(Result.failure(Throwable("Invalid category")))
            } else {
                // Searches level 1 of the promotions category path, labelled with the category
                // name.
                productSearchByCriteriaUseCase.getProducts(
                    searchCriteriaFactory.createLevelCriteria(
                        Catalog.PRODUCT,
                        1,
                        path,
                        categoryViewData.name
                    ),
                    flowOf(null)
                ).filterNot {
                    it.isError
                }
            }
        }
    }

    override fun getProductsPairings(
        pairingGroups: List<String>,
        catalog: Catalog
    ): Flow<ItemListViewData> {
        return productSearchByCriteriaUseCase.getProducts(
            searchCriteriaFactory.createPairingsCriteria(catalog, pairingGroups), flowOf(null)
        ).filterNot {
            it.isError
        }.mapNotNull {
            it.dataOrNull
        }
    }

    override fun getNextPage(searchCriteria: SearchCriteria): Flow<ItemListViewData> {
        // Requests the following page from otherwise identical criteria, e.g. currentPage 2
        // becomes 3; the caller's criteria object is left as it was.
        return productSearchByCriteriaUseCase.getProducts(
            searchCriteria.copy(currentPage = searchCriteria.currentPage + 1), flowOf(null)
        ).filterNot {
            it.isError
        }.mapNotNull {
            it.dataOrNull
        }
    }

    // Orders items by the position of their SKU in the requested list.
    private class SkuComparator(private val skuList: List<String>) : Comparator<ItemViewData> {
        override fun compare(p0: ItemViewData, p1: ItemViewData): Int {
            // A key missing from the list gets index -1, so such items sort ahead of every listed
            // SKU.
            return skuList.indexOf(p0.key).compareTo(skuList.indexOf(p1.key))
        }
    }

}
