/*
 * Drives the product category screen by exposing a state flow of category buttons, a search bar
 * and a toolbar title. Categories come from the navigation data when any are passed in. Otherwise
 * they are loaded from the data source's trending sections and mapped to Loading, Error or
 * Categories states by CategoriesFlow. Each button records a search-view analytics event, then
 * either opens search results for the category's URL path or navigates to its subcategories,
 * depending on its navigation type. Search-bar submissions arrive through showCatalogSearch
 * because the view model registers itself as the search bar's navigation delegate.
 */
package app.search2

import app.analytics2.AnalyticsTracker
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import i18n.I18n
import app.store2.SearchFeature
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchResultsNavigationData
import org.koin.core.component.KoinComponent
import product.navigation.ProductRootCategoriesNavigationData
import search.navigation.SearchSubCategoriesNavigationData
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarSuggestionsView
import search.viewdata.Catalog
import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import viewmodel.viewModelScope
import buttons.ButtonModel
import icons.IconModel
import app.resources5.ColorResource

class SearchCategoriesViewModel(
    navigationData: ProductRootCategoriesNavigationData,
    categoriesUseCase: SearchCategoryDataSource,
    private val searchCriteriaFactory: CriteriaFactory,
    private val viewModelFactory: ViewModelFactory,
    i18N: I18n,
    private val analyticsService: AnalyticsTracker
) : DradaDorCategoriesViewModel(),
    KoinComponent,
    SearchBarSuggestionsView {

    /**
     * Passed-in categories give a fixed state with no loading step. An empty list falls back to
     * the trending sections, which start as Loading until the first result arrives.
     */
    override val state: StateFlow<DradaDorCategoriesState> = if (navigationData.categories.isNotEmpty())
        /**
         * Indices come from the full list before nameless entries are dropped. With a nameless
         * first entry, the button for the second entry gets index 1 and analytics position 2.
         */
        navigationData.categories.mapIndexedNotNull { index, searchCategoryViewData ->
            searchCategoryViewData.buildCategoryItem(index)
        }.let {
            stateFlowOf(DradaDorCategoriesState.Categories(it))
        }
    else
        CategoriesFlow(categoriesUseCase.trendingSections, this)
            .stateInWhileSubscribed(this.viewModelScope, DradaDorCategoriesState.Loading)

    /**
     * The search bar takes its suggestions from product-catalog availability criteria and has
     * universal search turned off.
     */
    override val searchFilters = viewModelFactory.pointsSummaryViewModel(
        navigationData = SearchBarNavigationData(
            placeholderText = i18N.translate(TranslationKey.SEARCH_BY_KEYWORD_PRODUCT),
            suggestionsSearchCriteria = searchCriteriaFactory.createAvailabilityCriteria(Catalog.PRODUCT),
            isUniversalSearchEnabled = false
        )
    )
    /**
     * Must follow the searchFilters declaration, because Kotlin runs initializers and init blocks
     * in declaration order; placed earlier, it would touch an uninitialized property.
     */
    init {
        searchFilters.navigationDelegate = this
    }

    /**
     * The toolbar shows the navigation title, or the translated products title when none is given.
     */
    override val navigationState = ToolbarViewModelImpl(
        stateFlowOf(
            navigationData.title ?: i18N.translate(TranslationKey.SEARCH_TYPE_PRODUCTS_TITLE)
        )
    )

    /**
     * Turns a submitted term into one product-catalog search-results entry tagged PRESS_ENTER;
     * nothing happens when no navigation delegate is set.
     */
    override fun showCatalogSearch(
        term: String,
        supportedCatalogs: List<Catalog>,
        initialCatalog: Catalog) {
            val initialCatalog = Catalog.PRODUCT
            navigationDelegate?.navigateToCategoryData(
                SearchResultsNavigationData(
                    searchResults = listOf(
                        SearchResultsNavigationData.SearchResults(
                            searchCriteria = searchCriteriaFactory.createSearchTermCriteria(term, initialCatalog),
                            catalog = initialCatalog
                        )
                    ),
                    searchFeature = SearchFeature.PRESS_ENTER,
                    initialCatalog = initialCatalog
                )
            )
        }

    /**
     * Does nothing when the category has no URL path or no delegate is set. Otherwise it builds
     * level criteria from the catalog, level, path and name, and carries the category's name and
     * count into the results entry.
     */
    private fun showSearchResults(searchCategoryViewData: SearchCategoryViewData) {
        searchCategoryViewData.urlPath?.let {
            val initialCatalog = Catalog.PRODUCT
            navigationDelegate?.navigateToCategoryData(
                SearchResultsNavigationData(
                    searchResults = listOf(
                        SearchResultsNavigationData.SearchResults(
                            title = searchCategoryViewData.name,
                            count = searchCategoryViewData.count,
                            searchCriteria = searchCriteriaFactory.createLevelCriteria(
                                initialCatalog,
                                searchCategoryViewData.level,
                                it,
                                searchCategoryViewData.name
                            ),
                            catalog = initialCatalog
                        )
                    ),
                    searchFeature = SearchFeature.REFINE_BY_CATEGORY
                )
            )
        }
    }

    private fun showSubCategories(searchCategoryViewData: SearchCategoryViewData) {
        navigationDelegate?.navigateToContentData(
            SearchSubCategoriesNavigationData(searchCategoryViewData, Catalog.PRODUCT)
        )
    }

    /**
     * As an expression body, this when must cover every navigation type, so a new type needs a
     * branch here.
     */
    private fun openCategory(searchCategoryViewData: SearchCategoryViewData) =
        when (searchCategoryViewData.navigationType) {
            SearchCategoryViewData.NavigationType.SEARCH_RESULTS ->
                showSearchResults(searchCategoryViewData)
            SearchCategoryViewData.NavigationType.SUB_CATEGORIES ->
                showSubCategories(searchCategoryViewData)
        }

    /** Maps the loaded categories to the screen state. */
    class CategoriesFlow(
        private val source: Flow<Result<List<SearchCategoryViewData>, Throwable>>,
        private val viewModel: SearchCategoriesViewModel
    ) : Flow<DradaDorCategoriesState> {
        /**
         * Each upstream result becomes exactly one emitted state, so the screen state follows the
         * data source step for step.
         */
        override suspend fun collect(collector: FlowCollector<DradaDorCategoriesState>) {
            source.collect(MappedCollector(collector, viewModel))
        }

        /**
         * Holds the view model because buildCategoryItem is a private member extension and can
         * only be called with the view model as receiver, hence viewModel.run.
         */
        class MappedCollector(
            private val collector: FlowCollector<DradaDorCategoriesState>,
            private val viewModel: SearchCategoriesViewModel
        ) : FlowCollector<Result<List<SearchCategoryViewData>, Throwable>> {
            override suspend fun emit(value: Result<List<SearchCategoryViewData>, Throwable>) {
                collector.emit(
                    when (value) {
                        is Result.Loading -> DradaDorCategoriesState.Loading
                        is Result.Error -> DradaDorCategoriesState.Error(viewModel.viewModelFactory.errorViewModel())
                        is Result.Success -> {
                            // An empty success is shown as an error. A non-empty list whose
                            // entries all lack names still yields Categories with no buttons.
                            if (value.value.isEmpty())
                                DradaDorCategoriesState.Error(viewModel.viewModelFactory.errorViewModel())
                            else
                                DradaDorCategoriesState.Categories(
                                    value.value.mapIndexedNotNull { index, searchCategoryViewData ->
                                        viewModel.run { searchCategoryViewData.buildCategoryItem(index) }
                                    })
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns null for a category without a name, so mapIndexedNotNull drops it. The image is
     * optional and the background defaults to white. Tapping records a level-1 event with the
     * one-based position before opening the category.
     */
    private fun SearchCategoryViewData.buildCategoryItem(
        index: Int
    ): ButtonModel<PilotTextImageColorContent>? {
        val label = name ?: return null
        return ButtonModel(
            content = stateFlowOf(
                PilotTextImageColorContent(
                    label,
                    imageResource?.let { IconModel(it, label) },
                    backgroundColor ?: ColorResource.WHITE
                )
            ),
            action = {
                analyticsService.trackSearchView(
                    SearchAnalyticViewData(
                        level = 1,
                        position = index+1,
                        description = label
                    ))
                openCategory(this)
            }
        )
    }
}
