/*
 * Drives one search results tab whose only result list is a banner search view model built from
 * the navigation data. The index held in resultCount picks which result item is observed. That
 * item's list state is mapped into both the button text and the count text, each held as a
 * StateFlow in viewModelScope. The title follows the criteria stored for the token and starts from
 * a generic translation. Assigning navigationDelegate forwards the new delegate to every result
 * item and to resultsSource.
 */
package app.kiosk.search

import i18n.I18n
import app.cards.ListState
import app.cards.SearchViewModel
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.search4.SearchCriteriaStore
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchFilterState
import itemlist.SearchNavigationNode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import search.filter.FilterOptionsViewModel
import search.filter.ItemFiltersNavigationData
import search.viewdata.ItemCategory
import search.viewdata.ProductType
import search.viewdata.findCatalogType
import search.viewdata.getSearchTitle
import viewmodel.viewModelScope
import buttons.ButtonModel

class ProductSearchResultsTabViewModelImpl(
    navigationData: ProductSearchResultsTabNavigationData,
    viewModelFactory: ViewModelFactory,
    i18n: I18n,
    syncedSearchCriteriaUseCase: SearchCriteriaStore,
) : ProductSearchResultsTabViewModel(viewModelFactory) {

    override var navigationDelegate: SearchNavigationNode? by observable { targetNavigationDelegate ->
        resultItems.forEach { it.navigationDelegate = targetNavigationDelegate }
        resultsSource.navigationDelegate = targetNavigationDelegate
    }
    /**
     * Holds exactly one view model, so resultCount has to stay 0 for the lookups in actionButton
     * and resultsCount to find an item. The catalog type falls back to REGULAR_PRODUCT when the
     * criteria give none.
     */
    override val resultItems: List<SearchViewModel> = listOf(
        viewModelFactory.bannerSearchViewModel(
            searchCriteria = navigationData.searchCriteria,
            searchToken = navigationData.searchToken,
            catalogType = navigationData.searchCriteria.findCatalogType() ?: ProductType.REGULAR_PRODUCT,
            searchFeature = navigationData.searchFeature,
            bannerData = flowOf(navigationData.bannerData),
        )
    )
    /**
     * The toolbar text is a fixed empty string and never changes.
     */
    override val bannerState: ToolbarViewModelImpl = ToolbarViewModelImpl(
        stateFlowOf("")
    )
    /**
     * Despite its name, this holds the selected result index written by selectResult, not a number
     * of results; it starts at 0.
     */
    override val resultCount: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * flatMapLatest drops the previous item's content stream whenever the index changes, so the
     * text follows the selected item. For example, Content with count 12 and a loaded first item
     * gives successTitle with count set to "12", while Error or Empty gives errorTile. The text is
     * empty until a first value arrives.
     */
    override val actionButton: ButtonModel<String> = ButtonModel(
        content = resultCount.flatMapLatest { index ->
            resultItems[index].observeContent().map { result ->
                when (result) {
                    is ListState.Content -> {
                        val firstItem = result.itemContent.firstOrNull()
                        val count = result.count

                        // A loading first item means results are not in yet, so the error text is
                        // shown instead of a count. The same text is shown when the content has no count.
                        if (firstItem?.isLoading == true || count == null) {
                            i18n.translate(navigationData.errorTile)
                        } else {
                            i18n.translate(
                                navigationData.successTitle,
                                "count" to count.toString(),
                            )
                        }
                    }
                    is ListState.Error, is ListState.Empty -> i18n.translate(navigationData.errorTile)
                }
            }
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = "",
        ),
        action = {
            navigationData.onTabSelected(this@ProductSearchResultsTabViewModelImpl)
        }
    )

    /**
     * Loads the criteria stored for the token, seeded with searchCriteria, and rebuilds the title
     * on each emission; before the first emission the generic results text is shown.
     */
    override val title: StateFlow<String> =
        syncedSearchCriteriaUseCase.loadSearchCriteria(
            searchToken = navigationData.searchToken,
            initialSearchCriteria = navigationData.searchCriteria,
        ).map { criteria ->
            criteria.getSearchTitle(i18n)
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = i18n.translate(TranslationKey.SEARCH_RESULTS_GENERIC)
        )

    /**
     * Uses the same index-driven lookup as actionButton. A Content with count 5 yields
     * PRODUCT_COUNT translated with 5, while any other state, or a Content without a count, yields
     * null.
     */
    override val resultsCount: StateFlow<String?> = resultCount.flatMapLatest { index ->
        resultItems[index].observeContent()
            .map {
                when (it) {
                    is ListState.Content -> it.count?.let { count -> i18n.translate(TranslationKey.PRODUCT_COUNT, count) }
                    else -> null
                }
            }
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = null,
    )
    /**
     * Filter options start from initialSearchCriteria rather than the searchCriteria used by the
     * result item, with PRODUCT sorting and the same token.
     */
    override val resultsSource: FilterOptionsViewModel = viewModelFactory.searchSuggestionViewModel(
        flowOf(
            ItemFiltersNavigationData(
                searchCriteria = navigationData.initialSearchCriteria,
                catalogSorting = ItemCategory.PRODUCT,
                searchToken = navigationData.searchToken,
            )
        )
    )
    /**
     * No filter state is ever selected, so this flow stays null.
     */
    override val selectedIndexFlow: StateFlow<SearchFilterState?> = stateFlowOf(null)

    /**
     * Writing resultCount switches both actionButton and resultsCount to the item at this index,
     * so the index must be valid for resultItems.
     */
    override fun selectResult(index: Int) {
        resultCount.value = index
    }
}
