/*
 * Builds the filter view data from the per-facet results and the product search total count.
 */
package app.search.filters

import result.Result
import app.search.graphql.FacetsQuery.FacetsProductSearch
import result.dataOrNull
import search.viewdata.Filter as Filter2
import search.viewdata.SearchCriteria

class CombineDataLambda(
    private val results: Array<Result<Filter2, Throwable>>,
    private val useCase: FiltersUseCaseImpl,
    private val criteria: SearchCriteria,
    private val productSearch: FacetsProductSearch
) {
    suspend operator fun invoke(): FilterViewData {
        // Results with no data are dropped, then the use case drops superseded filters, keeps
        // visible ones and excludes applied ones, each step using the criteria; a null total count
        // becomes 0.
        return FilterViewData(
            productSearch.totalCount ?: 0,
            useCase.excludeAppliedFilters(
                useCase.filterVisibleFilters(
                    useCase.dropSupersededFilters(
                        results.mapNotNull { it.dataOrNull() }, criteria
                    ),
                    criteria
                ), criteria
            )
        )
    }
}
