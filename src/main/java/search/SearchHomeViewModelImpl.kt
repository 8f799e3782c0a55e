/*
 * Drives the search home screen from a toolbar, a keyword search bar, a category list and a
 * category handler, all built at construction, and turns the featured categories stream into a
 * featured section. Each navigation delegate set on this instance is passed down to the category
 * list and handler, and the search bar is given this instance as its delegate. A category tap
 * either hands the category to the delegate or builds product search results here, and keyword
 * searches become one results entry per catalog. Both routes go through the current delegate and
 * do nothing while it is null.
 */
package search

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.search2.LabelWithImage
import app.search2.DradaDorCategoryViewModel
import app.search2.DradaDorNavigator
import app.search2.SearchCategoryWithAnalytics
import app.store2.SearchFeature
import app.translation.TranslationKey
import app.categories.FeaturedCategoriesUseCase
import app.categories.SearchCategoryViewData
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import featured.FeaturedSectionContent
import itemlist.SearchResultsNavigationData
import itemlist.SearchResultsNavigationData.SearchResults
import org.koin.core.component.KoinComponent
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarSuggestionsView
import search.suggestions.SearchBarViewModel
import search.viewdata.Catalog
import viewmodel.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import buttons.ButtonModel
import icons.IconModel

/**
 * ViewModel for the search home screen.
 */
class SearchHomeViewModelImpl(
    private val i18n: I18n,
    viewModelFactory: ViewModelFactory,
    private val searchCriteriaFactory: CriteriaFactory,
    private val analyticsService: AnalyticsTracker,
    featuredCategoriesUseCase: FeaturedCategoriesUseCase
) : SearchHomeViewModelBase(),
    KoinComponent,
    DradaDorNavigator,
    SearchBarSuggestionsView {

    /**
     * The title is translated once during construction and wrapped in a fixed flow, so it stays
     * the same for the life of this instance.
     */
    override val toolbar: ToolbarViewModelImpl = ToolbarViewModelImpl(
        title = stateFlowOf(i18n.translate(TranslationKey.SEARCH_TITLE))
    )

    // Forwards every new delegate to the child view models
    override var navigationDelegate: SearchHomeNavigationDelegate? by observable { delegate ->
        categoriesViewModel.navigationDelegate = delegate
        // Both child properties are initialised further down the class, so this callback depends
        // on the delegate being assigned only after construction has finished.
        categoryHandler.navigationDelegate = delegate
    }

    /**
     * Read anew on each use, so every action goes to whichever delegate is set at that moment, or
     * is skipped when it is null.
     */
    private val view: SearchHomeNavigationDelegate?
        get() = navigationDelegate

    /** Impl for the list of categories included in the search home screen */
    override val categoriesViewModel: SearchCategoriesViewModel =
        viewModelFactory.noResultsViewModel()

    /**
     * Starts as null and becomes a titled section once a non-empty category list arrives; each
     * element becomes a tile button whose kind depends on its type.
     */
    override val contentState: StateFlow<FeaturedSectionContent?> =
        featuredCategoriesUseCase.featuredCategories
            .mapNotNull { categories ->
                if (categories.isEmpty()) {
                    // Returning null makes mapNotNull drop the emission, so an empty list keeps
                    // the previous value. For example, a list of three categories followed by an
                    // empty list leaves the three-tile section in place, and an empty first list
                    // leaves the initial null.
                    null
                } else {
                    val sectionTitle = i18n.translate(
                        TranslationKey.SEARCH_HOME_FEATURED_CATEGORIES_TITLE
                    )

                    // The when is used as a value and so must be exhaustive; these two branches
                    // therefore cover every element type the use case emits.
                    val categoryItems = categories.map { category ->
                        when (category) {
                            is SearchCategoryWithAnalytics -> createCategoryButton(category)
                            is LabelWithImage -> createSectionButton(category)
                        }
                    }

                    FeaturedSectionContent(
                        title = sectionTitle,
                        categories = categoryItems
                    )
                }
            }
            .stateInWhileSubscribed(viewModelScope, null)

    /** Impl for the handler of category interactions  */
    override val categoryHandler: DradaDorCategoryViewModel =
        viewModelFactory.filterViewModel()

    /** Impl for the search bar box on the home screen */
    override val keywordSearch: SearchBarViewModel =
        viewModelFactory.pointsSummaryViewModel(
            navigationData = SearchBarNavigationData(
                placeholderText = i18n.translate(TranslationKey.SEARCH_BY_KEYWORD),
                suggestionsSearchCriteria = searchCriteriaFactory.createAvailabilityCriteria(
                    Catalog.PRODUCT
                ),
                isUniversalSearchEnabled = true
            )
        ).apply {
            // Sets this instance as the search bar's navigation delegate, a role it fills through
            // SearchBarSuggestionsView.
            navigationDelegate = this@SearchHomeViewModelImpl
        }

    private val refreshEvents = MutableSharedFlow<Unit>()

    /**
     * Builds one results entry for a keyword in a single catalog, with that catalog's translated
     * label as the pill title.
     */
    private fun buildKeywordSuggestion(catalog: Catalog, term: String): SearchResults =
        SearchResults(
            searchCriteria = searchCriteriaFactory.createSearchTermCriteria(
                phrase = term,
                catalog = catalog
            ),
            pillTitle = i18n.translate(catalog.label),
            catalog = catalog
        )

    /**
     * A category without an image resource gets a null style, so its tile shows only the name. A
     * tap goes through this class's own onProductCategorySelected, so the navigation type and
     * analytics are handled there.
     */
    private fun createCategoryButton(
        category: SearchCategoryWithAnalytics,
    ): ButtonModel<FeaturedSectionContent.CategoryItem> = ButtonModel(
        content = stateFlowOf(
            with(category.searchCategoryViewData) {
                FeaturedSectionContent.CategoryItem(
                    name = name,
                    style = imageResource?.let { resource ->
                        FeaturedSectionContent.CategoryItem.Style.Icon(IconModel(resource))
                    }
                )
            }
        ),
        action = {
            onProductCategorySelected(category)
        }
    )

    /**
     * Unlike category tiles, this tile always has an icon. A tap calls onSeeAllClicked on the
     * delegate, which does nothing while no delegate is set.
     */
    private fun createSectionButton(
        category: LabelWithImage,
    ): ButtonModel<FeaturedSectionContent.CategoryItem> = ButtonModel(
        content = stateFlowOf(
            with(category) {
                FeaturedSectionContent.CategoryItem(
                    name = category.label,
                    style = FeaturedSectionContent.CategoryItem.Style.Icon(
                        IconModel(category.imageResource)
                    )
                )
            }
        ),
        action = {
            view?.onSeeAllClicked()
        }
    )

    /**
     * Implementation for the [DradaDorNavigator] delegate
     */
    override fun onProductCategorySelected(searchProductCategoryViewData: SearchCategoryWithAnalytics) {
        // The when is a statement, so any navigation type other than these two leads to no
        // navigation, only the analytics call below.
        when (searchProductCategoryViewData.searchCategoryViewData.navigationType) {
            // For sub-categories, the category is passed unchanged to the delegate, which decides
            // where to go.
            SearchCategoryViewData.NavigationType.SUB_CATEGORIES -> view?.onProductCategorySelected(
                searchProductCategoryViewData
            )

            SearchCategoryViewData.NavigationType.SEARCH_RESULTS ->
                searchProductCategoryViewData.searchCategoryViewData.run {
                    val catalog = Catalog.PRODUCT
                    val url = urlPath
                    // Level criteria need a urlPath, so a category without one does not navigate,
                    // although its page load is still tracked below.
                    if (url != null) {
                        // Produces a single results entry in the product catalog, built from the
                        // category's level, url and name with its count, and marks the search as a
                        // category refinement.
                        view?.navigate(
                            SearchResultsNavigationData(
                                searchResults = listOf(
                                    SearchResults(
                                        searchCriteria = searchCriteriaFactory.createLevelCriteria(
                                            catalog = catalog,
                                            level = level,
                                            urlPath = url,
                                            label = name
                                        ),
                                        catalog = catalog,
                                        count = count,
                                        title = name
                                    )
                                ),
                                searchFeature = SearchFeature.REFINE_BY_CATEGORY
                            )
                        )
                    }
                }
        }
        // Runs after every branch, including when nothing navigated or no delegate was set.
        analyticsService.trackPageLoad(analyticViewData = searchProductCategoryViewData.analyticViewData)
    }

    override fun showCatalogSearch(
        term: String,
        supportedCatalogs: List<Catalog>,
        initialCatalog: Catalog
    ) {
        // view is a custom getter and cannot be smart-cast, so it is read once into a local that
        // the null check and the navigate call share.
        val searchNavigator = view
        if (searchNavigator !== null) {
            searchNavigator.navigate(
                SearchResultsNavigationData(
                    searchResults = supportedCatalogs.map {
                        buildKeywordSuggestion(it, term)
                    },
                    searchFeature = SearchFeature.SELECT_KEYWORD_SUGGESTION,
                    initialCatalog = initialCatalog
                )
            )
        }
    }
}
