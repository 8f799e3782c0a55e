/*
 * Turns the category source's results into home content states: loading, error, or a list of small
 * tiles. It also sets a fixed toolbar title and a recipe-only keyword search bar that calls back
 * into this view model. A tile tap records analytics, then asks the navigation delegate to open
 * the tile's sub categories.
 */
package rootcategories

import app.analytics2.AnalyticsTracker
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import app.search2.SearchAnalyticViewData
import app.store2.SearchFeature
import app.translation.TranslationKey
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import icons.IconModel
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import result.Result
import search.SearchHomeContentState
import search.SearchViewModelBase
import search.navigation.SearchNavigator
import search.navigation.SearchSubCategoriesNavigationData
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarSuggestionsView
import search.suggestions.SearchBarViewModel
import search.viewdata.Catalog
import viewmodel.viewModelScope

/**
 * Recipe root category search: the recipe categories as tiles in their source order, and a
 * keyword search bar over the recipe catalog. A tile opens its sub categories.
 */
class SearchRootCategoriesViewModel(
    viewModelFactory: ViewModelFactory,
    categoriesUseCase: SearchCategoryDataSource,
    private val searchCriteriaFactory: CriteriaFactory,
    private val i18N: I18n,
    private val navigationAnalytics: AnalyticsTracker,
) : SearchViewModelBase<SearchNavigator>(), SearchBarSuggestionsView {

    /**
     * An empty list shows the error state, as the cocktail root categories do.
     */
    override val content: StateFlow<SearchHomeContentState> = categoriesUseCase.searchSections.map { categories ->
        when (categories) {
            is Result.Error -> SearchHomeContentState.Error(viewModelFactory.errorViewModel())
            is Result.Loading -> SearchHomeContentState.Loading
            is Result.Success -> if (categories.data.isEmpty()) {
                SearchHomeContentState.Error(viewModelFactory.errorViewModel())
            } else {
                // The list index is both the tile's style index and, through onCategoryClicked,
                // the one-based analytics position. For example, the third category has index 2
                // and position 3.
                SearchHomeContentState.Content(categories.data.mapIndexed { index, data -> buildCategoryItem(data, index) })
            }
        }
    }.stateInWhileSubscribed(viewModelScope, SearchHomeContentState.Loading)

    /**
     * The title is translated once, when the view model is built.
     */
    override val toolbar = ToolbarViewModelImpl(stateFlowOf(i18N.translate(TranslationKey.SEARCH_CATALOG_RECIPE)))

    /**
     * Suggestions in this search bar are limited by the recipe availability criteria, and its
     * placeholder is the recipe keyword text.
     */
    override val keywordSearch: SearchBarViewModel = viewModelFactory.pointsSummaryViewModel(
        SearchBarNavigationData(
            placeholderText = i18N.translate(TranslationKey.SEARCH_BY_KEYWORD_RECIPE),
            suggestionsSearchCriteria = searchCriteriaFactory.createAvailabilityCriteria(Catalog.RECIPE),
        )
    )

    /**
     * This block must stay below the keywordSearch declaration, since Kotlin runs property
     * initializers and init blocks in source order.
     */
    init {
        keywordSearch.navigationDelegate = this
    }

    /**
     * Each tile shows the translated display name and, only when the category has an image
     * resource, an icon described by the category's name.
     */
    private fun buildCategoryItem(categoryViewData: SearchCategoryViewData, index: Int) =
        SearchHomeContentState.Content.CategoryItem(
            button = ButtonModel(
                content = stateFlowOf(
                    PilotTextImageColorContent(
                        text = categoryViewData.getDisplayName(i18N),
                        image = categoryViewData.imageResource?.let { IconModel(it, categoryViewData.name) },
                    )
                ),
                action = { onCategoryClicked(index, categoryViewData) },
            ),
            style = SearchHomeContentState.Content.CategoryItem.Style(
                tileWidth = SearchHomeContentState.Content.CategoryItem.TileWidth.SMALL,
                index = index,
                backgroundColor = categoryViewData.backgroundColor,
            ),
        )

    /**
     * The search always targets the recipe catalog.
     */
    override fun showCatalogSearch(term: String, supportedCatalogs: List<Catalog>, initialCatalog: Catalog) {
        // Builds one result set from the term with recipe criteria and opens it with category
        // refinement; with no navigation delegate set, nothing opens.
        navigationDelegate?.openCategory(
            SearchResultsNavigationData(
                searchResults = listOf(
                    SearchResultsNavigationData.SearchResults(
                        searchCriteria = searchCriteriaFactory.createSearchTermCriteria(term, Catalog.RECIPE),
                        catalog = Catalog.RECIPE,
                    )
                ),
                searchFeature = SearchFeature.REFINE_BY_CATEGORY,
            )
        )
    }

    private fun onCategoryClicked(index: Int, categoryViewData: SearchCategoryViewData) {
        // Analytics are sent before navigating, at level 1, even when no navigation delegate is
        // set.
        navigationAnalytics.trackSearchView(
            SearchAnalyticViewData(level = 1, position = index + 1, description = categoryViewData.getDisplayName(i18N))
        )
        // The category attribute is the facet's key, or null when the category has no facet.
        navigationDelegate?.openSubCategories(
            SearchSubCategoriesNavigationData(
                categoryViewData = categoryViewData,
                catalog = Catalog.RECIPE,
                categoryAttribute = categoryViewData.facet?.key,
            )
        )
    }
}
