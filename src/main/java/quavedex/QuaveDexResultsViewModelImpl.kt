/*
 * Runs a search-results screen for a private-import catalog. It removes category filters from the
 * first navigation tab's criteria, requests exhibition tabs, and counts results for each tab by
 * merging the synced attribute filters with that tab's own category filters. Tabs with no results
 * are hidden, and a tab bar appears only when more than one tab is left. The title, subtitle and
 * banner look up the selected visible tab by id in the full tab list. Selecting a tab, either by
 * the user or from the deeplink's category filter at start-up, saves the merged criteria to the
 * criteria store under the shared session.
 */
package quavedex

import search.viewdata.Catalog
import search.viewdata.FilterType
import search.viewdata.SearchCriteria
import app.model4.SearchFilter
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import components.ClickableViewModel
import delegates.observable
import app.catalog.ViewModelFactory
import search.filter.ItemFiltersNavigationData
import app.search.filters.CatalogSearchUseCase
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import images.ImageViewData
import app.exhibition.ExhibitionTabViewData
import app.exhibition.ExhibitionTabsUseCase
import app.resources5.ImageResource
import result.Result
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarSuggestionsView
import itemlist.SearchResultsNavigationData
import itemlist.SearchTab
import searchresults.TabBarViewModel
import searchresults.TabBarViewModelImpl
import session.SearchSession
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.search4.SearchCriteriaStore
import app.translation.TranslationKey
import viewmodel.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class QuaveDexResultsViewModelImpl(
    private val navigationData: SearchResultsNavigationData,
    settingsServiceBridge: ShoppingStateProvider,
    private val i18N: I18n,
    viewModelFactory: ViewModelFactory,
    private val quaveDexUseCase: ExhibitionTabsUseCase,
    private val filtersUseCase: CatalogSearchUseCase,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore
) : BaseSearchResultsViewModel(viewModelFactory),
    SearchBarSuggestionsView {

    /**
     * The setter copies each new delegate into every tab view model and into the filter view
     * model.
     */
    override var navigationDelegate by observable<QuaveDexResultsNavigationDelegate?> { value ->
        tabs.forEach { it.navigationDelegate = value }
        filterViewModel.navigationDelegate = value
    }

    /**
     * first() throws if navigationData.tabs is empty; only the first tab's criteria, catalog and
     * serializers are used anywhere here.
     */
    private val baseTabCriteria = navigationData.tabs.first().searchCriteria

    /**
     * Category filters are dropped here and re-added per tab in buildTabCriteria, so filters
     * [ATTRIBUTE a, CATEGORY c] become [a].
     */
    private val currentCriteria = baseTabCriteria.copy(filters = baseTabCriteria.filters.filter { it.filterType != FilterType.CATEGORY })

    /**
     * This one session object is passed to the criteria store, the filter tabs and the filter
     * options.
     */
    private val catalog = SearchSession.create()

    /**
     * This class never writes tabIndex; it is only handed out by getTabIndex, while tab selection
     * uses selectedTabIndex.
     */
    private val tabIndex = MutableStateFlow(0)

    // Index of the currently selected tab among the visible tabs
    private val selectedTabIndex = MutableStateFlow(0)

    // Set once the user picks a tab, so the deeplinked tab is no longer applied
    private var userSelectedTab = false

    // Private import banner with a logo matching the current language
    override val bannerState = settingsServiceBridge.observeState().map { language ->
        ClickableViewModel(
            stateFlowOf(
                BaseSearchResultsViewModel.BannerState(
                    i18N.translate(TranslationKey.PRIVATE_IMPORT_BANNER_TITLE),
                    ImageViewData(
                        when (language) {
                            // The when is an expression with no else branch, so it compiles only
                            // if these two cases cover every Language value.
                            Language.FRENCH -> ImageResource.DradaDorLogoFr
                            Language.ENGLISH -> ImageResource.DradaDorLogoEn
                        }
                    ),
                    i18N.translate(TranslationKey.PRIVATE_IMPORT_FUNCTIONING_LABEL),
                    ImageViewData(ImageResource.ArrowRight)
                )
            ),
            onClick = { navigationDelegate?.openUrl(i18N.translate(TranslationKey.PRIVATE_IMPORT_FUNCTIONING_URL)) }
        )
    }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * Tabs are requested with the category-free criteria, and the value is an empty list until the
     * first emission.
     */
    private val allTabs = quaveDexUseCase.getExhibitionTabs(currentCriteria)
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * Until the store emits, the category-free criteria serve as the synced value.
     */
    private val syncedCriteria = syncedSearchCriteriaUseCase.loadSearchCriteria(catalog, currentCriteria)
        .stateInWhileSubscribed(viewModelScope, currentCriteria)

    /**
     * Only ATTRIBUTE filters are kept from the synced criteria, because each tab supplies its own
     * CATEGORY filters.
     */
    private val attributeFilters = syncedCriteria.map { criteria -> criteria.filters.filter { it.filterType == FilterType.ATTRIBUTE } }
        .stateInWhileSubscribed(viewModelScope, emptyList())

    // Compute counts for each tab using tab-specific criteria
    private val tabCounts = combine(allTabs, attributeFilters, syncedCriteria) { tabs, filters, synced ->
        Triple(tabs, filters, synced)
    }.flatMapLatest { (tabs, filters, synced) ->
        // For each tab, compute criteria (attribute filters + tab criteria) and get count
        combine(
            tabs.map { tab ->
                val tabCriteria = buildTabCriteria(filters, tab.searchCriteria, synced)
                // A failed count becomes 0, so searchTabs hides that tab instead of dropping the
                // whole map. For tabs A and B, where A succeeds with 12 and B fails, the map is
                // {A:12, B:0}. flatMapLatest drops the earlier per-tab count flows whenever the
                // tabs, filters or synced criteria change.
                filtersUseCase.getTotalCount(tabCriteria).map { result ->
                    if (result is Result.Success) tab.id to result.value else tab.id to 0
                }
            }
        ) { counts -> Result.success(counts.toMap()) }
    }.stateInWhileSubscribed(viewModelScope, Result.success(emptyMap()))

    /**
     * Visible tabs are a filtered subset, so their indices differ from allTabs indices and every
     * lookup below matches on id.
     */
    private val visibleTabs: StateFlow<List<SearchTab>> = combine(allTabs, tabCounts) { tabs, counts ->
        searchTabs(tabs, counts)
    }.stateInWhileSubscribed(viewModelScope, emptyList())

    // Banner data of the visible tab at the selected index
    private val currentBannerData = combine(selectedTabIndex, allTabs, visibleTabs) { index, allTabs, tabs ->
        val searchTab = tabs.getOrNull(index)
        // If allTabs is [X:0, Y:5, Z:3], then visible is [Y, Z], and index 1 gives Z's banner, not
        // Y's.
        searchTab?.let { selected -> allTabs.find { it.id == selected.tabId } }?.bannerData
    }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * There is a single filter-tabs view model, and it follows the selected tab's banner through
     * currentBannerData.
     */
    override val tabs = listOf(
        viewModelFactory.filterTabs(
            searchCriteria = currentCriteria,
            catalog = catalog,
            productType = navigationData.tabs.first().catalog.productType,
            searchFeature = navigationData.searchFeature,
            navigationData = currentBannerData
        )
    )

    override val toolbar = ToolbarViewModelImpl(
        title = combine(selectedTabIndex, visibleTabs, allTabs) { index, tabs, allTabs ->
            val currentTab = tabs.getOrNull(index)
            // The title uses the search phrase when there is one, then the tab name, then the
            // generic search title. When no visible tab sits at the index, the generic title is
            // used as well.
            currentTab?.let { selected -> allTabs.find { it.id == selected.tabId } }?.let { tab ->
                currentCriteria.phrase.takeIf { it.isNotEmpty() }
                    ?.let { keyword -> i18N.translate(TranslationKey.SEARCH_RESULTS_KEYWORD, "keyword" to keyword) }
                    ?: tab.name.takeIf { it.isNotEmpty() }
                    ?: i18N.translate(TranslationKey.SEARCH_TITLE)
            } ?: i18N.translate(TranslationKey.SEARCH_TITLE)
        }.stateInWhileSubscribed(viewModelScope, ""),
        subTitle = combine(selectedTabIndex, visibleTabs, tabCounts) { index, tabs, counts ->
            val currentTab = tabs.getOrNull(index)
            // While counts are not a success, no subtitle is shown.
            val countsByTabId = if (counts is Result.Success) counts.value else null
            // A count of 42 gives "(42)", and a zero or missing count gives null.
            currentTab?.let { countsByTabId?.get(it.tabId) }?.takeIf { item -> item > 0 }?.let { count -> "($count)" }
        }.stateInWhileSubscribed(viewModelScope, null)
    )

    /**
     * The filter options get one fixed navigation value built from the category-free criteria.
     */
    override val filterViewModel = viewModelFactory.filterOptions(
        flowOf(
            ItemFiltersNavigationData(
                criteria = currentCriteria,
                serializers = navigationData.tabs.first().catalog.serializers,
                catalog = catalog
            )
        )
    )

    override val searchBar =
        viewModelFactory.searchBar(
            navigationData = SearchBarNavigationData(
                hint = i18N.translate(TranslationKey.SEARCH_BY_KEYWORD_PRIVATE_IMPORT),
                criteria = currentCriteria,
                openSearchResults = false
            )
        ).also {
            // This class, as a SearchBarSuggestionsView, becomes the search bar's delegate.
            it.navigationDelegate = this
        }

    /**
     * Emits true only when at least two tabs have results.
     */
    private val tabsVisibility = visibleTabs.map { it.size > 1 }.stateInWhileSubscribed(viewModelScope, false)

    // Tab bar, only shown when more than one tab is visible
    override val tabBar: StateFlow<TabBarViewModel?> = tabsVisibility.map { visible ->
        if (visible) TabBarViewModelImpl(visibleTabs, selectedTabIndex, ::onTabSelected, tabCounts) else null
    }.stateInWhileSubscribed(viewModelScope, null)

    init {
        // Runs after every property initialiser above, so the flows the collector combines already
        // exist.
        selectInitialTabFromDeeplink()
    }

    /**
     * Selects the tab matching the category filter from the deeplink while the
     * first tab is still selected.
     */
    private fun selectInitialTabFromDeeplink() {
        viewModelScope.launch {
            // The collector lives as long as viewModelScope. It re-checks on each emission,
            // because tabs and counts can arrive after the first value.
            combine(
                allTabs,
                visibleTabs,
            ) { allTabs, tabs -> allTabs to tabs }
                .collect { (allTabs, tabs) ->
                    if (!shouldSelectInitialTab() || allTabs.isEmpty() || tabs.isEmpty()) {
                        // Skips the emission when the user has already chosen a tab, when a
                        // non-first tab is selected, or while the tabs are still empty.
                        return@collect
                    }

                    // Without a category filter in the deeplinked criteria, there is nothing to
                    // match.
                    val categoryFilter =
                        findCategoryFilter(baseTabCriteria)
                            ?: return@collect

                    val selectedTabIndex = findCategoryTabIndex(
                        visibleTabs = tabs,
                        allTabs = allTabs,
                        categoryFilter = categoryFilter,
                    )

                    // A result of -1 means no match, and 0 is already selected. Once a non-zero
                    // index is set, shouldSelectInitialTab stays false, so later emissions do
                    // nothing.
                    if (selectedTabIndex > 0) {
                        selectTabAt(selectedTabIndex, tabs, allTabs)
                    }
                }

        }
    }

    private fun selectTabAt(tabIndex: Int, visibleTabs: List<SearchTab>, allTabs: List<ExhibitionTabViewData>) {
        selectedTabIndex.value = tabIndex
        // Indexing throws if tabIndex is out of range. The deeplink caller passes an index from
        // indexOfFirst over this same list.
        val selectedTabId = visibleTabs[tabIndex]
        allTabs.find { it.id == selectedTabId.tabId }?.let { tab ->
            val tabCriteria = buildTabCriteria(
                attributeFilters = attributeFilters.value,
                tabCriteria = tab.searchCriteria,
                syncedCriteria = syncedCriteria.value
            )
            // Only this save passes the tab's category filter on. Setting selectedTabIndex alone
            // changes just the title, subtitle, banner and tab bar state.
            syncedSearchCriteriaUseCase.saveSearchCriteria(catalog, tabCriteria)
        }
    }

    /**
     * True only while the user has not picked a tab and the first visible tab is selected.
     */
    private fun shouldSelectInitialTab(): Boolean = !userSelectedTab && selectedTabIndex.value == 0

    /**
     * Builds the criteria for a specific tab by combining:
     * - Attribute filters (current user selection)
     * - Category filters (from the tab)
     * - Phrase/page/sort (from synced criteria)
     */
    private fun buildTabCriteria(
        attributeFilters: List<SearchFilter>,
        tabCriteria: SearchCriteria,
        syncedCriteria: SearchCriteria,
    ) = tabCriteria.copy(
        filters = attributeFilters + tabCriteria.filters.filter { it.filterType == FilterType.CATEGORY },
        phrase = syncedCriteria.phrase,
        page = syncedCriteria.page,
        pageSize = syncedCriteria.pageSize,
        sortOrder = syncedCriteria.sortOrder
    )

    /**
     * Only the first CATEGORY filter counts, so a second category filter in the same criteria is
     * ignored.
     */
    private fun findCategoryFilter(criteria: SearchCriteria) =
        criteria.filters.firstOrNull { it.filterType == FilterType.CATEGORY }

    private fun findCategoryTabIndex(
        visibleTabs: List<SearchTab>,
        allTabs: List<ExhibitionTabViewData>,
        categoryFilter: SearchFilter,
    ): Int = visibleTabs.indexOfFirst { visibleTab ->
        val exhibitionTab = allTabs.firstOrNull { it.id == visibleTab.tabId } ?: return@indexOfFirst false
        // Matching relies on SearchFilter equality against the deeplink's first category filter.
        // Visible tabs with no entry in allTabs never match.
        findCategoryFilter(exhibitionTab.searchCriteria) == categoryFilter
    }

    override fun onTabSelected(index: Int) {
        // Set before anything else so that the deeplink collector stops choosing a tab.
        userSelectedTab = true
        selectedTabIndex.value = index
        val currentTabs = visibleTabs.value
        val currentAllTabs = allTabs.value
        // An index past the visible tabs is still stored in selectedTabIndex, but no criteria are
        // saved.
        currentTabs.getOrNull(index)?.let { selectedTab ->
            currentAllTabs.find { it.id == selectedTab.tabId }?.let { tab ->
                val tabCriteria = buildTabCriteria(
                    attributeFilters = attributeFilters.value,
                    tabCriteria = tab.searchCriteria,
                    syncedCriteria = syncedCriteria.value
                )
                syncedSearchCriteriaUseCase.saveSearchCriteria(catalog, tabCriteria)
            }
        }
    }

    /**
     * Returns the mutable flow itself, so callers can write to it.
     */
    override fun getTabIndex(): MutableStateFlow<Int> = tabIndex

    override fun navigateToSearchResults(term: String, supportedCatalogs: List<Catalog>, initialCatalog: Catalog) {
        // Opens a new results screen with one PRIVATE_IMPORT_PRODUCT tab, whose criteria are the
        // category-free criteria with the typed term as the phrase.
        viewModelScope.launch {
            navigationDelegate?.navigate(
                SearchResultsNavigationData(
                    tabs = listOf(
                        SearchResultsNavigationData.Tab(
                            searchCriteria = currentCriteria.copy(phrase = term),
                            catalog = Catalog.PRIVATE_IMPORT_PRODUCT
                        )
                    ),
                    searchFeature = navigationData.searchFeature,
                    initialCatalog = Catalog.PRIVATE_IMPORT_PRODUCT
                )
            )
        }
    }

    private fun searchTabs(
        tabs: List<ExhibitionTabViewData>,
        tabCounts: Result<Map<String, Int>, Throwable>
    ): List<SearchTab> = if (tabCounts is Result.Success) {
        // With counts {A:3, B:0} and tab C missing from the map, only A is kept, since a missing
        // count is treated as 0.
        tabs.mapNotNull { tab ->
            val count = tabCounts.value[tab.id] ?: 0
            if (count > 0) {
                SearchTab(
                    tabId = tab.id,
                    displayTitle = tab.name,
                )
            } else {
                null
            }
        }
    } else {
        // A non-success result yields no tabs, which also hides the tab bar.
        emptyList()
    }
}
