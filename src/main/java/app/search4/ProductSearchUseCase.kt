/*
 * Declares two product searches that both emit success-or-error item list view data: one keyed by
 * token and catalog type, one merging banner data.
 */
package app.search4

import kotlinx.coroutines.flow.Flow
import itemlist.BannerData
import product.search.SearchToken
import search.viewdata.ItemListViewData
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import result.Result

interface ProductSearchUseCase {

    fun getSearchResults(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken?,
        catalogType: ProductType,
    ): Flow<Result<ItemListViewData, Throwable>>

    /**
     * Callers that omit shouldInjectListItems get the injected list items by default.
     */
    fun getProducts(
        searchCriteria: SearchCriteria,
        bannerData: Flow<BannerData?>,
        shouldInjectListItems: Boolean = true,
    ): Flow<Result<ItemListViewData, Throwable>>
}
