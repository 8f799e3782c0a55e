package app.offers

import flow.Flow
import search.viewdata.ProductViewData

interface PromotionUseCase {
    /**
     * Each emission is a whole list of product view data.
     */
    val offers: Flow<List<ProductViewData>>
}
