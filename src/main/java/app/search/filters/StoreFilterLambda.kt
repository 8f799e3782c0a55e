/*
 * Builds a single-choice filter whose only choice is the current store, carrying its result count.
 * Any selection already present in the criteria for the same facet attribute is kept.
 */
package app.search.filters

import app.product.fragments.ProductFacetsFragment
import app.search.graphql.FacetsTotalCountQuery
import app.store2.CurrentStore
import search.viewdata.Filter.SingleChoiceFilter
import search.viewdata.FilterChoice
import search.viewdata.SearchCriteria

class StoreFilterLambda(
    private val store: CurrentStore,
    private val criteria: SearchCriteria,
    private val useCase: FiltersUseCaseImpl,
    private val facet: ProductFacetsFragment
) {
    suspend operator fun invoke(data: FacetsTotalCountQuery.FacetsTotalCountData): SingleChoiceFilter? {
        val count = data.productSearch.totalCount
        val id = store.id
        // A null or zero count, or a store without an id, gives no filter.
        return if (count == null || count == 0 || id == null) null
        else useCase.filterFactory.createSingleChoiceFilter(
            facet.attribute,
            facet.title,
            false,
            criteria.filters.filterIsInstance<SingleChoiceFilter>().find { it.key == facet.attribute }?.selected,
            listOf(FilterChoice(store.name, id, count))
        )
    }
}
