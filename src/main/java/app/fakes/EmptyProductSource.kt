/*
 * Offers source whose flow emits a single empty list for every caller, then completes.
 */
package app.fakes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.offers.PromotionUseCase
import search.viewdata.ProductViewData

class EmptyProductSource : PromotionUseCase {
    override fun getOffers(): Flow<List<ProductViewData>> {
        return flowOf(emptyList())
    }
}
