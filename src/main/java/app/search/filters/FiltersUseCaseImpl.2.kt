package app.search.filters

import api.models.CategoryInformationResponse
import api.models.displayableChildrenPaths
import result.Result
import app.search.graphql.FacetsQuery
import app.state.anyError
import app.state.anyLoading
import result.dataOrNull
import app.state.firstError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import search.viewdata.Filter as Filter2
import search.viewdata.SearchCriteria

class FiltersUseCaseImpl {


    /**
     * Returns the store choice filter unchanged, so this yields null whenever storeFilter is null.
     */
    suspend fun facetsDataOf(storeFilterViewData: StoreFilterViewData): Filter2? {
        return storeFilterViewData.storeFilter
    }

    class CombinedFiltersFlow(
        vararg val flows: Flow<Result<*, Throwable>>,
        private val filtersUseCase: FiltersUseCaseImpl,
        private val criteria: SearchCriteria,
        private val facetsQuery: FacetsQuery.FacetsProductSearch
    ) : Flow<Result<FilterViewData, Throwable>> {
        override suspend fun collect(collector: FlowCollector<Result<FilterViewData, Throwable>>) {
            // combine emits nothing until every source flow has emitted once, then re-emits on
            // each later emission from any source.
            combine(*flows) {
                // The view data is built in every state; loading and error results carry it too
                val viewData: suspend () -> FilterViewData = {
                    filtersUseCase.buildFilterViewData(it, criteria, facetsQuery)
                }
                when {
                    // Loading is checked before error, so a mix of loading and failed sources
                    // still reports loading.
                    anyLoading(*it) -> Result.loading(viewData())
                    anyError(*it) -> Result.error(firstError(*it), viewData())
                    else -> Result.success(viewData())
                }
            }
                .collect(collector)
        }
    }

    /**
     * Emits one list of displayable child paths per upstream category response.
     */
    class FilterNamesFlow(private val upstream: Flow<CategoryInformationResponse>) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.map { categoryInfo ->
                categoryInfo.displayableChildrenPaths()
            }.collect(collector)
        }
    }

    /**
     * Results whose dataOrNull() is null are skipped, so collectors only receive responses that
     * carry data.
     */
    class NotNullFilterFlow(private val upstream: Flow<Result<CategoryInformationResponse, Throwable>>) : Flow<CategoryInformationResponse> {
        override suspend fun collect(collector: FlowCollector<CategoryInformationResponse>) {
            upstream.mapNotNull {
                it.dataOrNull()
            }.collect(collector)
        }
    }

}
