/*
 * Drives the filters screen by loading the search criteria for the token and handing that flow to
 * a results view model and a filter content view model, both built by the factory. Their two
 * states are combined into one list state. The filter state also sets the apply button's loading
 * and enabled flags, while the result count fills its label. The first criteria emitted are kept,
 * and closing writes them back through the store. Clear saves the navigation data's criteria, and
 * apply only closes.
 */
package search.filter

import app.catalog.ViewModelFactory
import app.delegates.observable
import app.resources5.ImageResource
import app.search4.SearchCriteriaStore
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.mapToStateFlow
import flow.extensions.not
import flow.extensions.shareInWhileSubscribed
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import search.viewdata.hasCatalogType
import icons.IconModel
import viewmodel.viewModelScope
import buttons.ButtonModel

class FiltersScreenViewModelImpl(
    private val navigationData: ItemFiltersNavigationData,
    private val i18N: I18n,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore,
    private val viewModelFactory: ViewModelFactory,
) : FilterChoiceListViewModel() {
    // Criteria as they were when the screen opened; written back when the screen is closed.
    private lateinit var searchCriteriaOnPageOpened: SearchCriteria
    /**
     * The close button runs onCloseClicked, which restores the opening criteria before closing.
     */
    override val topBar: ToolbarViewModelBase = ToolbarViewModelImpl(
        title = i18N.translate(TranslationKey.SEARCH_FILTER_TITLE).stateFlowOf(),
        leftButton = ButtonModel(
            IconModel(image = ImageResource.Close).stateFlowOf(),
            action = ::onCloseClicked,
        ),
    )
    /**
     * The delegate is given onFilterChanged as its callback, which passes the view on to both
     * child view models.
     */
    override var navigationDelegate: FilterChoiceListView? by observable<FilterChoiceListView>(::onFilterChanged)
    /**
     * The title slot is a button whose action is onClearClicked.
     */
    override val title: ButtonModel<String> = ButtonModel(
        i18N.translate(TranslationKey.SEARCH_FILTER_CLEAR).stateFlowOf(),
        action = ::onClearClicked,
    )
    private val keyboardDismissLabel: StateFlow<String> = i18N.translate(TranslationKey.FILTER_KEYBOARD_DISMISS_BUTTON).stateFlowOf()
    /**
     * Criteria are loaded per search token, starting from the criteria passed in navigation. The
     * same shared flow goes to both child view models and is read once in init.
     */
    private val criteriaFlow = syncedSearchCriteriaUseCase.loadSearchCriteria(
        searchToken = navigationData.searchToken,
        initialSearchCriteria = navigationData.searchCriteria,
    ).shareInWhileSubscribed(viewModelScope)

    private val resultsViewModel: SortViewModel = viewModelFactory.searchResultsViewModel(
        currentSearchCriteria = criteriaFlow,
        catalogSorting = navigationData.catalogSorting,
        searchToken = navigationData.searchToken,
    )
    private val filtersViewModel: FiltersContentViewModel = viewModelFactory.searchFilterViewModel(
        currentSearchCriteria = criteriaFlow,
        searchToken = navigationData.searchToken,
    )

    /**
     * Loading takes priority, then Content (only when both children have content), then Error if
     * either failed. Examples: sort Content with filter Error gives Error, and sort Error with
     * filter Loading gives Loading. The state starts as Loading.
     */
    override val content: StateFlow<ListState> = combine(
        resultsViewModel.uiState,
        filtersViewModel.filterChanges,
    ) { sortState, filterState ->
        when {
            sortState == SortViewState.Loading || filterState is FilterState.Loading -> ListState.Loading
            sortState is SortViewState.Content && filterState is FilterState.Content -> ListState.Content(resultsViewModel, filtersViewModel)
            sortState is SortViewState.Error || filterState is FilterState.Error -> ListState.Error(viewModelFactory.errorViewModel())
            else -> ListState.Loading
        }
    }.stateInWhileSubscribed(
        viewModelScope,
        ListState.Loading,
    )

    private val resultsCountFlow: Flow<Int> = filtersViewModel.resultsCount

    /**
     * True while filters are loading, or have content that is still refreshing. It starts as true,
     * so the apply button shows loading and is disabled until the first filter state arrives.
     */
    private val applyEnabledFlow: StateFlow<Boolean> = filtersViewModel.filterChanges.map { filterState ->
        filterState is FilterState.Loading || (filterState is FilterState.Content && filterState.isLoading)
    }.stateInWhileSubscribed(
        viewModelScope,
        true,
    )

    /**
     * The value feeds isLoading directly and, negated, feeds isEnabled. The label starts from
     * count 0, which gives the no-results text.
     */
    override val applyButton = ActionButtonState(
        isLoading = applyEnabledFlow,
        content = resultsCountFlow.mapToStateFlow(viewModelScope, 0, ::formatResultsLabel),
        isEnabled = !applyEnabledFlow,
        action = ::onApplyClicked,
    )

    init {
        // Reading the first criteria is asynchronous. Until it completes,
        // searchCriteriaOnPageOpened is uninitialized, which is why saveSearchCriteria checks
        // first.
        viewModelScope.launch {
            setSearchCriteriaOnPageOpened(criteriaFlow.first())
        }
    }

    /**
     * Assigning the delegate also forwards the view to both child view models through
     * onFilterChanged.
     */
    fun attachNavigatorDelegate(delegate: FilterChoiceListView?) {
        navigationDelegate = delegate
    }

    private fun closeScreen() {
        navigationDelegate?.close()
    }

    /**
     * A count of 0 uses the shared no-results text and 1 uses the singular text. Every other
     * value, negatives included, is passed as "count", so 5 is passed as "5".
     */
    private fun cocktailsCountText(count: Int) = when (count) {
        0 -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_NO_RESULTS)
        1 -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_COCKTAILS_COUNT_SINGULAR)
        else -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_COCKTAILS_COUNT, "count" to count.toString())
    }

    private fun productsCountText(count: Int) = when (count) {
        0 -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_NO_RESULTS)
        1 -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_PRODUCTS_COUNT_SINGULAR)
        else -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_PRODUCTS_COUNT, "count" to count.toString())
    }

    private fun recipesCountText(count: Int) = when (count) {
        0 -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_NO_RESULTS)
        1 -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_RECIPES_COUNT_SINGULAR)
        else -> i18N.translate(TranslationKey.SEARCH_FILTERS_APPLY_RECIPES_COUNT, "count" to count.toString())
    }

    /**
     * The label type comes from the criteria passed at navigation, not from the live flow. Recipe
     * is checked before cocktail, and anything else counts as products.
     */
    private fun formatResultsLabel(count: Int): String = when {
        navigationData.searchCriteria.hasCatalogType(ProductType.RECIPE) -> recipesCountText(count)
        navigationData.searchCriteria.hasCatalogType(ProductType.COCKTAIL) -> cocktailsCountText(count)
        else -> productsCountText(count)
    }

    /**
     * Apply does not save here; it only closes.
     */
    private fun onApplyClicked() {
        closeScreen()
    }

    /**
     * The same view, possibly null, is handed to both children.
     */
    private fun onFilterChanged(observable: FilterChoiceListView?) {
        resultsViewModel.navigationDelegate = observable
        filtersViewModel.navigationDelegate = observable
    }

    /**
     * Writes the criteria from the navigation data under the token; it is reached only through
     * clear.
     */
    private fun applySearchCriteria() {
        syncedSearchCriteriaUseCase.saveSearchCriteria(
            searchToken = navigationData.searchToken,
            searchCriteria = navigationData.searchCriteria,
        )
    }

    private fun saveSearchCriteria() {
        // If close comes before the first criteria arrive, nothing is saved, which avoids reading
        // an unset lateinit value.
        if (!::searchCriteriaOnPageOpened.isInitialized) return
        syncedSearchCriteriaUseCase.saveSearchCriteria(
            searchToken = navigationData.searchToken,
            searchCriteria = searchCriteriaOnPageOpened,
        )
    }

    private fun onCloseClicked() {
        // Criteria are restored before the screen is closed.
        saveSearchCriteria()
        navigationDelegate?.close()
    }

    private fun onClearClicked() {
        applySearchCriteria()
    }

    /**
     * This is the only writer of searchCriteriaOnPageOpened.
     */
    private fun setSearchCriteriaOnPageOpened(criteria: SearchCriteria) {
        searchCriteriaOnPageOpened = criteria
    }
}
