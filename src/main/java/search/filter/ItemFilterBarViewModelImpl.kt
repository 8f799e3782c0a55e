/*
 * Builds the filter bar state for search from a flow of navigation data. Each navigation value
 * reloads the search criteria, which drive both the filter button title with its active filter
 * count and the store filter suggestions. The first choice of the store filter becomes a toggle
 * whose changes are sent to the filter actions under the current search token. A button click
 * reads the first navigation value and hands it to the navigation delegate.
 */
package search.filter

import buttons.ButtonModel
import widgets.Option
import app.search4.SearchCriteriaStore
import i18n.I18n
import tags.AvailabilityTag
import icons.IconModel
import app.resources5.ImageResource
import app.search.filters.CatalogSearchUseCase
import app.search.filters.FilterActions
import app.search.filters.StoreFilterViewData
import result.dataOrNull
import app.translation.TranslationKey
import flow.extensions.mapToStateFlow
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import search.viewdata.SearchCriteria
import viewmodel.viewModelScope

class ItemFilterBarViewModelImpl(
    navigationDataFlow: Flow<ItemFiltersNavigationData>,
    private val i18N: I18n,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore,
    private val updateFiltersUseCase: FilterActions,
    private val filtersUseCase: CatalogSearchUseCase,
) : FilterOptionsViewModel() {

    /**
     * flatMapLatest cancels loading for the previous navigation value whenever a new one arrives,
     * so only the latest criteria are emitted.
     */
    private val searchCriteriaFlow: Flow<SearchCriteria> = navigationDataFlow.flatMapLatest {
        syncedSearchCriteriaUseCase.loadSearchCriteria(it.searchToken, it.searchCriteria)
    }

    /**
     * The count is appended only when positive: a count of 3 gives the title followed by " (3)",
     * while 0 gives the bare title.
     */
    private val titleFlow: Flow<String> = searchCriteriaFlow.map { searchCriteria ->
        val totalFiltersCount = filtersUseCase.getTotalCount(searchCriteria)
        val title = i18N.translate(TranslationKey.SEARCH_FILTER_TITLE)

        "$title${if (totalFiltersCount > 0) " ($totalFiltersCount)" else ""}"
    }

    /**
     * The untranslated-count title is passed as the starting value, so the button shows the plain
     * title before any criteria load.
     */
    private val filtersButton: ButtonModel<AvailabilityTag> = ButtonModel(
        titleFlow
            .mapToStateFlow(viewModelScope, i18N.translate(TranslationKey.SEARCH_FILTER_TITLE)) {
                it.toFilterButtonModel()
            },
        action = { this.onFiltersButtonClick(navigationDataFlow) },
    )

    /**
     * Results without data are dropped, and equal consecutive view data is ignored so the toggle
     * is not rebuilt needlessly.
     */
    private val filterSelectionFlow: Flow<StoreFilterViewData> =
        searchCriteriaFlow
            .flatMapLatest {
                filtersUseCase.observeSuggestions(it)
            }
            .mapNotNull { it.dataOrNull() }
            .distinctUntilChanged()

    // Switch bound to the first choice of the store filter, if there is one
    private val quickStoreFilterChips: StateFlow<Option<String>?> =
        filterSelectionFlow.combine(navigationDataFlow) { storeFilterData, navigationData ->
            storeFilterData
                .storeFilter
                ?.let filterData@{ field ->
                    val quickChoice = field.choices.firstOrNull() ?: return@filterData null
                    // The selection is seeded from whether the choice matches the field. A fresh
                    // Option is built on each emission from either flow, so this local state is
                    // replaced then.
                    val isSelected = MutableStateFlow(quickChoice.matches(field))

                    Option(
                        isSelected = isSelected,
                        label = quickChoice.label?.let {
                            "${i18N.translate(TranslationKey.QUICK_STORE_FILTER_PREFIX)} $it"
                        }.orEmpty(),
                        action = {
                            isSelected.value = it
                            viewModelScope.launch {
                                // The local state is set before this update is launched, so the
                                // toggle reflects the change without waiting for it.
                                updateFiltersUseCase.onChoiceToggled(navigationData.searchToken, field, quickChoice, it)
                            }
                        },
                    )
                }
        }.stateInWhileSubscribed(viewModelScope, null)

    override val options: ButtonModel<AvailabilityTag>
        get() = filtersButton

    override val keyboardDismissLabel: StateFlow<Option<String>?>
        get() = quickStoreFilterChips

    private fun String.toFilterButtonModel(): AvailabilityTag {
        return AvailabilityTag(
            text = this,
            icon = IconModel(ImageResource.SearchFilterIcon),
        )
    }

    private fun onFiltersButtonClick(navigationDataFlow: Flow<ItemFiltersNavigationData>) {
        viewModelScope.launch {
            // first suspends until navigation data is available. If navigationDelegate is null,
            // the click does nothing.
            navigationDataFlow.first().let { navigationData ->
                navigationDelegate?.let { it.startFiltersActivity(navigationData) }
            }
        }
    }
}
