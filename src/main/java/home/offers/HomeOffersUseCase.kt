/*
 * Supplies home-screen offers as a flow of product view-data lists.
 */
package home.offers

import kotlinx.coroutines.flow.Flow
import search.viewdata.ProductViewData

interface HomeOffersUseCase {
    fun getOffers(): Flow<List<ProductViewData>>
}
