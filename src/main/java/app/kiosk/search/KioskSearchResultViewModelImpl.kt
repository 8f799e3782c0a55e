/*
 * Builds the two result tabs of a kiosk search screen and decides which of them is selected. Two
 * criteria streams, each kept in the criteria store under its own fresh token and seeded from the
 * first navigation search result, are combined into a list of tab view models. The second stream
 * is reloaded whenever the store stream emits. The init block writes each emitted criteria back
 * under both tokens. It also picks the first tab that has products once the tabs load, unless the
 * user has already tapped a tab.
 */
package app.kiosk.search

import app.cards.ListState
import app.catalog.FilterFactory
import app.catalog.ViewModelFactory
import app.store2.SearchFeature
import app.store2.StoreRepository
import app.search4.SearchCriteriaStore
import app.translation.TranslationKey
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchResultsNavigationData
import itemlist.SearchNavigationNode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import product.search.SearchToken
import search.viewdata.SearchCriteria
import search.viewdata.ProductAttribute
import viewmodel.viewModelScope
import app.delegates.observable

/**
 * ViewModel responsible for the kiosk search results screen.
 *
 * It shows two result tabs: products in the current store, and products in other stores and online.
 */
class KioskSearchResultViewModelImpl(
    private val navigationData: SearchResultsNavigationData,
    storeServiceBridge: StoreRepository,
    private val filterFactory: FilterFactory,
    viewModelFactory: ViewModelFactory,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore,
) : ListViewModel() {

    /**
     * Keys that separate the two tabs' criteria in the criteria store. They are created anew for
     * each instance of this view model.
     */
    private val storeServiceCriteriaId = SearchToken.newToken()
    private val productSearchCriteriaId = SearchToken.newToken()

    /**
     * Criteria for the in-store tab. Because it reads searchResults[0], an empty result list makes
     * construction throw. distinctUntilChanged stops equal values from rebuilding both tabs.
     */
    private val syncedCriteria = syncedSearchCriteriaUseCase.loadSearchCriteria(
        storeServiceCriteriaId,
        navigationData.searchResults[0].searchCriteria,
    ).distinctUntilChanged()
    /**
     * flatMapLatest cancels the previous store's criteria stream when a new store arrives. The new
     * stream is seeded with that store's filter, or with no filter change if the store id is null.
     */
    private val indexableSearchCriteria = storeServiceBridge.getStores().flatMapLatest { store ->
        syncedSearchCriteriaUseCase.loadSearchCriteria(
            searchToken = productSearchCriteriaId,
            initialSearchCriteria = navigationData.searchResults[0].searchCriteria.withStoreFilter(store.id),
        ).distinctUntilChanged()
    }

    /**
     * Stays null until the first automatic or user selection. The count property exposes this
     * index, not a number of items.
     */
    private val selectedIndex = MutableStateFlow<Int?>(null)
    override val count: StateFlow<Int?> = selectedIndex
    /**
     * Once set to true it is never reset, so automatic selection stays off for the rest of this
     * view model's life.
     */
    private val userSelectedIndex = MutableStateFlow(false)

    // Propagates every new delegate to the current result tabs.
    override var navigationDelegate by observable<SearchNavigationNode> { delegate ->
        items.value.forEach {
            // Only tabs that already exist get the delegate here. Tabs built later receive it in
            // the mapping inside items.
            it.navigationDelegate = delegate
        }
    }

    /**
     * Each emission from either criteria stream builds two new tab view models that replace the
     * old ones. Each tab's callback selects its own index as a user choice. The initial empty list
     * is skipped by the selection collector.
     */
    override val items: StateFlow<List<ProductSearchResultsTabViewModel>> = combine(
        syncedCriteria,
        indexableSearchCriteria,
    ) { inStoreCriteria, otherStoresCriteria ->
        listOf(
            ProductSearchResultsTabNavigationData(
                TranslationKey.KIOSK_SEARCH_RESULTS_IN_STORE,
                TranslationKey.KIOSK_SEARCH_RESULTS_IN_STORE_ERROR,
                inStoreCriteria,
                navigationData.searchResults[0].searchCriteria,
                storeServiceCriteriaId,
                navigationData.searchResults[0].bannerData,
                { selectIndex(0, true) },
                SearchFeature.REFINE_BY_CATEGORY,
            ),
            ProductSearchResultsTabNavigationData(
                TranslationKey.KIOSK_SEARCH_RESULTS_OTHER_STORES_AND_ONLINE,
                TranslationKey.KIOSK_SEARCH_RESULTS_OTHER_STORES_AND_ONLINE_ERROR,
                otherStoresCriteria,
                navigationData.searchResults[0].searchCriteria,
                productSearchCriteriaId,
                navigationData.searchResults[0].bannerData,
                { selectIndex(1, true) },
                SearchFeature.REFINE_BY_CATEGORY,
            ),
        ).map { tabConfig ->
            viewModelFactory.bannerViewModel(tabConfig).also { tab ->
                tab.navigationDelegate = navigationDelegate
            }
        }
    }.stateInWhileSubscribed(viewModelScope, emptyList())

    init {
        // Updates the persisted search criteria list.
        combine(
            flowOf(syncedCriteria, indexableSearchCriteria).flattenMerge(),
            storeServiceBridge.getStores(),
        ) { currentSearchCriteria, store ->
            syncedSearchCriteriaUseCase.saveSearchCriteria(
                searchToken = storeServiceCriteriaId,
                searchCriteria = currentSearchCriteria.withStoreFilter(store.id),
            )
            // Both saves use whichever criteria emitted last. For example, filters [color,
            // availability A] with store B save [color, B's store filter] under the first token
            // and [color] under the second.
            syncedSearchCriteriaUseCase.saveSearchCriteria(
                searchToken = productSearchCriteriaId,
                searchCriteria = currentSearchCriteria.withoutAvailabilityList(),
            )
        }.launchIn(viewModelScope)

        // indexOfFirst suspends on each tab in order until its list has loaded (loading content
        // has no count), so a slow tab delays the automatic selection.
        items
            // Checks all the result tabs to see if they have at least one product.
            // If not valid found, selects -1.
            // If valid found, selects the index of the first such tab.
            .filter { it.isNotEmpty() }
            .onEach { resultTabs ->
                val priorityWithData = resultTabs
                    .indexOfFirst { tab ->
                        val state = tab.resultItems.first().observeContent()
                            .filter { state -> state !is ListState.Content || state.count != null }
                            .first()
                        // A tab counts as having data only when it is Content with a count above
                        // zero. Any other state that passed the filter counts as empty. If no tab
                        // qualifies, indexOfFirst returns -1.
                        state is ListState.Content && (state.count ?: 0) > 0
                    }

                // A selection made by the user is never overridden.
                if (!userSelectedIndex.value) {
                    // A value of -1 is stored when no tab has products.
                    selectIndex(priorityWithData, false)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only user picks set the flag, so an automatic pick can later be overridden by a user pick
     * but not the other way round.
     */
    private fun selectIndex(index: Int, fromUser: Boolean) {
        if (fromUser) {
            userSelectedIndex.value = true
        }
        selectedIndex.value = index
    }

    /**
     * Removes every filter with the availability key and appends the factory's store filter at the
     * end.
     */
    private fun SearchCriteria.withStoreFilter(storeId: String?): SearchCriteria {
        return storeId?.let { id ->
            val filters = filters
                .filterNot { it.key == ProductAttribute.STORE_AVAILABILITY_LIST.key } +
                    filterFactory.createStoreFilter(id)

            copy(filters = filters)
        } ?: this
    }

    /**
     * Provides a copy of the current instance excluding the StoreAvailabilityList filter.
     */
    private fun SearchCriteria.withoutAvailabilityList(): SearchCriteria {
        // Keeps all other filters in their original order.
        val filters = filters
            .filterNot { it.key == ProductAttribute.STORE_AVAILABILITY_LIST.key }

        return copy(filters = filters)
    }
}
