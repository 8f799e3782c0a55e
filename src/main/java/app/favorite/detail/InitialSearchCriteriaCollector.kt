/*
 * Turns each list received from upstream into FAVORITE-category SKU search criteria built by the
 * use case's factory.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.ItemCategory
import search.viewdata.SearchCriteria

internal class InitialSearchCriteriaCollector(
    private val collector: FlowCollector<SearchCriteria>,
    private val useCase: FavoriteListDetailUseCaseImpl,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // filterIsInstance keeps only the String entries, so ["a", 3, null, "b"] gives ["a", "b"],
        // and an empty list still yields criteria.
        val criteria = useCase.searchCriteriaFactory
            .createSkuCriteria(ItemCategory.FAVORITE, value.filterIsInstance<String>())
        collector.emit(criteria)
    }
}
