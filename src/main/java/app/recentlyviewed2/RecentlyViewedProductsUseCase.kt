/*
 * Contract for recording a product view by SKU and for observing recently viewed products as a
 * result, a carousel list or a presence flag.
 */
package app.recentlyviewed2

import result.Result
import kotlinx.coroutines.flow.Flow
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData

interface RecentlyViewedProductsUseCase {

    fun getRecentlyViewedProducts(): Flow<Result<ItemListViewData, Throwable>>

    suspend fun markProductAsViewed(sku: String)

    fun recentlyViewedProductsForCarousel(): Flow<List<ProductViewData>>

    fun hasRecentlyViewedProducts(): Flow<Boolean>
}
