/*
 * Builds a search results screen with one tab for each entry in navigationData.searchResults, and
 * tags each tab with a newly created search token. The resultCount flow holds the selected tab
 * index. The toolbar title and the filters source are both mapped from it, so selectResult updates
 * them together. Per-token counts feed the tab state and the title's total suffix. Assigning
 * navigationDelegate pushes it to each tab view model, the filters source and the tab state.
 */
package itemlist

import app.catalog.ViewModelFactory
import app.delegates.observable
import result.dataOrNull
import app.translation.TranslationKey
import i18n.I18n
import app.search4.SearchCriteriaStore
import result.mapSuccess
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import product.search.SearchToken
import search.filter.ItemFiltersNavigationData
import search.results.SearchResultsCountUseCase
import search.results.SearchTokenWithCriteria
import viewmodel.viewModelScope

open class SearchResultsViewModelImpl(
    private val navigationData: SearchResultsNavigationData,
    viewModelFactory: ViewModelFactory,
    private val i18n: I18n,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore,
    searchResultsCountUseCase: SearchResultsCountUseCase,
) : SearchResultsScreenViewModel<SearchResultsNavigationDelegate>(viewModelFactory) {
    /**
     * Tokens share positions with searchResults, and tabs, title and resultsSource all index both
     * lists in parallel.
     */
    private val tabIds = navigationData.searchResults.map { SearchToken.newToken() }
    private val searchTabs = tabIds.mapIndexed { i, id ->
        SearchTokenWithCriteria(
            searchToken = id,
            searchCriteria = syncedSearchCriteriaUseCase.loadSearchCriteria(id, navigationData.searchResults[i].searchCriteria),
        )
    }
    private val resultCounts = searchResultsCountUseCase.getSearchTokensCount(searchTabs)

    override var navigationDelegate: SearchResultsNavigationDelegate? by observable {
        propagateState(it)
    }

    private val tabViewModels = navigationData.searchResults.mapIndexed { index, it ->
        viewModelFactory.bannerSearchViewModel(
            searchCriteria = it.searchCriteria,
            searchToken = tabIds[index],
            catalogType = it.catalog.catalogType,
            searchFeature = navigationData.searchFeature,
            bannerData = flowOf(it.bannerData),
        )
    }

    /**
     * Holds the selected tab index, not a count; indexOfFirst gives -1 when no catalog matches, so
     * maxOf falls back to 0 (initial B in [A,B,C] gives 1, a missing catalog gives 0).
     */
    override val resultCount = MutableStateFlow(
        maxOf(navigationData.searchResults.indexOfFirst { it.catalog == navigationData.initialCatalog }, 0)
    )

    private val title = resultCount.map {
        val search = navigationData.searchResults[it]

        // An explicit title wins; otherwise a non-empty phrase gives the keyword title, else the
        // generic search title.
        search.title ?: search.searchCriteria.phrase.takeIf { it.isNotEmpty() }?.let { phrase ->
            i18n.translate(
                key = TranslationKey.SEARCH_RESULTS_KEYWORD,
                "keyword" to phrase
            )
        } ?: i18n.translate(TranslationKey.SEARCH_TITLE)
    }.stateInWhileSubscribed(viewModelScope, "")

    private val countLabel = searchResultsCountUseCase.getTotalCount(searchTabs).map {
        // A null result from dataOrNull counts as zero, so totals of 42 show "(42)" and zero shows
        // no suffix.
        val totalResults = dataOrNull(it) ?: 0
        when {
            totalResults > 0 -> "($totalResults)"
            else             -> null
        }
    }.stateInWhileSubscribed(viewModelScope, null)

    override val bannerState = ToolbarViewModelImpl(
        title = title,
        titleSuffix = countLabel
    )

    /**
     * Each index change rebuilds the filter data from that tab's criteria, sorting and token.
     */
    override val resultsSource = viewModelFactory.searchSuggestionViewModel(
        resultCount.map { index ->
            ItemFiltersNavigationData(
                searchCriteria = navigationData.searchResults[index].searchCriteria,
                catalogSorting = navigationData.searchResults[index].catalog.catalogSorting,
                searchToken = tabIds[index],
            )
        }
    )


    final override val resultItems get() = tabViewModels

    /**
     * Tab ids are token strings so they match the keys of resultCountsByTitle.
     */
    private val tabs = navigationData.searchResults.mapIndexed { index, it ->
        SearchTab(
            id = tabIds[index].toString(),
            displayTitle = it.pillTitle,
        )
    }.stateFlowOf()

    // Same counts, keyed by the tab id string instead of the token
    private val resultCountsByTitle = resultCounts
        .mapSuccess { counts -> counts.mapKeys { it.key.toString() } }

    /**
     * A tab state exists only with two or more results; onSelect writes straight into resultCount.
     */
    override val selectedIndexFlow: StateFlow<SearchFilterState?> =
        if (navigationData.searchResults.size > 1) {
            SearchTabsState(
                tabs = tabs,
                selectedIndex = resultCount,
                onSelect = ::selectResult,
                resultsCount = resultCountsByTitle,
            )
        } else {
            null
        }.stateFlowOf()

    /**
     * The index must be a valid position in searchResults, since title and resultsSource read that
     * entry.
     */
    override fun selectResult(index: Int) {
        resultCount.value = index
    }
    private fun propagateState(state: SearchResultsNavigationDelegate?) {
        tabViewModels.forEach {
            it.navigationDelegate = state
        }
        resultsSource.navigationDelegate = state
        // The safe call skips the single-result case, where no tab state exists.
        selectedIndexFlow.value?.navigationDelegate = state
    }
}
