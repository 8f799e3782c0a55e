/*
 * Supplies product view data for offers as an asynchronous flow.
 */
package app.offers

import kotlinx.coroutines.flow.Flow
import search.viewdata.ProductViewData

interface PromotionUseCase {
    fun getOffers(): Flow<List<ProductViewData>>
}
