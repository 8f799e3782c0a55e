/*
 * For each wishlist response, gets search criteria from the use case's buildSkuSearchCriteria and
 * emits them downstream, one output per input, in order.
 */
package app.favorite.detail

import api.models.WishlistResponse
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.SearchCriteria

internal class SharedSearchCriteriaCollector(
    private val collector: FlowCollector<SearchCriteria>,
    private val useCase: FavoriteListDetailUseCaseImpl,
) : FlowCollector<WishlistResponse> {
    override suspend fun emit(value: WishlistResponse) {
        val criteria = useCase.buildSkuSearchCriteria(value)
        collector.emit(criteria)
    }
}
