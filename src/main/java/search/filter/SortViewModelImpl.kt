/*
 * Builds the sort section of the filters screen from a stream of search criteria. Each criteria
 * value goes down two paths: one asks CatalogSearchUseCase for the available sort options, the
 * other takes the criteria's primary sort order. combine merges the latest of each into a Content
 * state. Choosing an option saves its sort orders through SearchCriteriaStore under this screen's
 * search token. The shown selection changes only when currentSearchCriteria emits again.
 */
package search.filter

import i18n.I18n
import widgets.Option
import app.search.filters.CatalogSearchUseCase
import app.search.filters.SortOption
import app.search4.SearchCriteriaStore
import app.translation.TranslationKey
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import tags.AvailabilityTag
import product.search.SearchToken
import search.viewdata.ItemCategory as CatalogSorting
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder
import viewmodel.viewModelScope

class SortViewModelImpl(
    private val searchToken: SearchToken,
    private val catalogSorting: CatalogSorting,
    currentSearchCriteria: Flow<SearchCriteria>,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore,
    filtersUseCase: CatalogSearchUseCase,
    private val i18N: I18n,
) : SortViewModel() {

    /**
     * Re-queries the use case on every criteria emission, so the sort options follow the current
     * filters and phrase.
     */
    private val sortOptionsFlow: Flow<List<SortOption>> =
        FilterOptionsFlow(currentSearchCriteria, filtersUseCase)

    /**
     * currentSearchCriteria is collected twice, once by each inner flow. combine emits nothing
     * until both have produced a value, so the state stays Loading until then.
     */
    override val uiState: StateFlow<SortViewState> =
        combine(sortOptionsFlow, SortOrderFlow(currentSearchCriteria)) { sortOptions, selectedSortOrder ->
            buildContent(sortOptions, selectedSortOrder)
        }.stateInWhileSubscribed(viewModelScope, SortViewState.Loading)

    private fun buildContent(
        sortOptions: List<SortOption>,
        selectedSortOrder: SortOrder,
    ): SortViewState {
        val options: MutableList<Option<AvailabilityTag>> = mutableListOf()
        val title = i18N.translate(TranslationKey.SORT_SECTION_TITLE)

        sortOptions.forEach { sortOption ->
            options += createOption(sortOption, selectedSortOrder)
        }

        return SortViewState.Content(title, options)
    }

    /**
     * isSelected is a fixed snapshot, so selection updates come only from rebuilding the whole
     * option list on the next combined emission. Example: a primary order x selects an option
     * whose sortOrders are [x, z], but not one whose sortOrders are [y].
     */
    private fun createOption(sortOption: SortOption, selectedSortOrder: SortOrder) =
        Option(
            isSelected = stateFlowOf(sortOption.sortOrders.first() == selectedSortOrder),
            label = AvailabilityTag(sortOption.title),
            action = { value -> selectSortOrder(sortOption, value) },
        )

    /**
     * Saves the option's full sortOrders list whatever boolean the widget passes, so tapping an
     * already selected option saves the same list again.
     */
    private fun selectSortOrder(sortOption: SortOption, selected: Boolean) {
        applySortOrders(sortOption.sortOrders)
    }

    private fun applySortOrders(sortOrders: List<SortOrder>) {
        syncedSearchCriteriaUseCase.saveSortOrder(searchToken, sortOrders)
    }

    // Emits the primary sort order of each search criteria.
    private class SortOrderFlow(
        private val searchCriteria: Flow<SearchCriteria>,
    ) : Flow<SortOrder> {

        override suspend fun collect(collector: FlowCollector<SortOrder>) {
            searchCriteria.collect(
                collector = SortOrderCollector(collector),
            )
        }

        private class SortOrderCollector(
            private val downstream: FlowCollector<SortOrder>,
        ) : FlowCollector<SearchCriteria> {
            override suspend fun emit(value: SearchCriteria) {
                // sortOrder must be non-empty; first() throws NoSuchElementException on an empty
                // list and fails the collection.
                downstream.emit(value.sortOrder.first())
            }
        }
    }

    /**
     * Inner rather than nested because the query needs the outer catalogSorting.
     */
    private inner class FilterOptionsFlow(
        private val searchCriteria: Flow<SearchCriteria>,
        private val filtersUseCase: CatalogSearchUseCase,
    ) : Flow<List<SortOption>> {

        override suspend fun collect(collector: FlowCollector<List<SortOption>>) {
            searchCriteria.collect(
                collector = FilterOptionsCollector(collector),
            )
        }

        private inner class FilterOptionsCollector(
            private val downstream: FlowCollector<List<SortOption>>,
        ) : FlowCollector<SearchCriteria> {
            override suspend fun emit(value: SearchCriteria) {
                // Each criteria value waits here until the use case returns, so queries run one at
                // a time in emission order.
                val sortOptions = filtersUseCase.getSearchProducts(
                    filters = value.filters,
                    phrase = value.phrase,
                    catalogSorting = catalogSorting,
                )

                downstream.emit(sortOptions)
            }
        }
    }
}
