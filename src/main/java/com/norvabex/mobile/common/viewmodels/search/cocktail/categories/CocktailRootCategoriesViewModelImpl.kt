/*
 * Backs the cocktail root-category search screen with category tiles, an optional featured section
 * and a keyword search bar. `content` watches `popularSections`. Error, loading and empty results
 * become error or loading states. A non-empty list is combined with the featured-details flow by
 * `CategoryFlow`, and every featured emission rebuilds and re-sorts all tiles. The result is held
 * as a `StateFlow` in `viewModelScope` and starts at `Loading`. Tile and featured clicks send
 * navigation requests through `navigationDelegate`, and category clicks also record analytics.
 */
package com.norvabex.mobile.common.viewmodels.search.cocktail.categories

import app.analytics2.AnalyticsTracker
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import app.cocktail2.CocktailDetailSource
import app.cocktail2.FeaturedSectionViewData
import app.facets.Facet
import featured.FeaturedSectionContent
import i18n.I18n
import icons.IconModel
import app.resources5.ImageResource
import result.Result
import app.search2.SearchAnalyticViewData
import app.store2.SearchFeature
import app.translation.TranslationKey
import buttons.ButtonModel
import app.ui.Caption
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchResultsNavigationData
import kotlin.comparisons.compareValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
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
 * Cocktail root category search.
 *
 * Cocktail categories are shown as tiles together with an optional featured section;
 * the main ingredient root category opens its sub categories in tabs.
 */
class CocktailRootCategoriesViewModelImpl(
    viewModelFactory: ViewModelFactory,
    categoriesUseCase: SearchCategoryDataSource,
    private val searchCriteriaFactory: CriteriaFactory,
    private val i18N: I18n,
    private val analyticsService: AnalyticsTracker,
    featuredCocktailUseCase: CocktailDetailSource
) :
    SearchViewModelBase<SearchNavigator>(),
    SearchBarSuggestionsView {

    /**
     * Category tiles sorted by their tile index, joined with the featured section.
     */
    override val content: StateFlow<SearchHomeContentState> = categoriesUseCase.popularSections.flatMapLatest { categories ->
        when (categories) {
            is Result.Error -> flowOf(SearchHomeContentState.Error(viewModelFactory.errorViewModel()))
            is Result.Loading -> flowOf(SearchHomeContentState.Loading)
            is Result.Success -> {
                // `flatMapLatest` cancels the previous inner flow when categories emit again, so
                // featured collection never runs against a stale category list.
                val categoryList = categories.data
                // An empty successful result is shown as the error state, not as empty content.
                if (categoryList.isEmpty()) {
                    flowOf(SearchHomeContentState.Error(viewModelFactory.errorViewModel()))
                } else {
                    // The category list is captured here, while the featured section keeps
                    // updating from `details`.
                    CategoryFlow(featuredCocktailUseCase.details, categoryList, this@CocktailRootCategoriesViewModelImpl)
                }
            }
        }
    }.stateInWhileSubscribed(viewModelScope, SearchHomeContentState.Loading)

    /**
     * The title is translated once, at construction, and wrapped in a fixed state flow.
     */
    private val sectionHeader = ToolbarViewModelImpl(
        stateFlowOf(i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS))
    )

    /**
     * Returns the same instance on every read.
     */
    override val toolbar: ToolbarViewModelImpl
        get() = sectionHeader

    /**
     * Suggestions are limited by availability criteria for the cocktail catalog, and universal
     * search is turned off.
     */
    override val keywordSearch: SearchBarViewModel = viewModelFactory.pointsSummaryViewModel(
        navigationData = SearchBarNavigationData(
            placeholderText = i18N.translate(TranslationKey.SEARCH_BY_KEYWORD_COCKTAIL),
            suggestionsSearchCriteria = searchCriteriaFactory.createAvailabilityCriteria(Catalog.COCKTAIL),
            isUniversalSearchEnabled = false
        )
    )

    init {
        // This runs after `keywordSearch` is assigned because it is declared later. It registers
        // this view model as the bar's navigation delegate, so the bar's callbacks, such as
        // `showCatalogSearch`, arrive here.
        keywordSearch.navigationDelegate = this
    }

    /**
     * A cold flow: each collector starts its own collection of `details`, and it yields one
     * `Content` per featured value.
     */
    private class CategoryFlow(
        private val details: Flow<FeaturedSectionViewData?>,
        private val categories: List<SearchCategoryViewData>,
        private val viewModel: CocktailRootCategoriesViewModelImpl
    ) : Flow<SearchHomeContentState.Content> {
        override suspend fun collect(collector: FlowCollector<SearchHomeContentState.Content>) {
            // This suspends for as long as `details` keeps emitting.
            details.collect(CategoryFlowCollector(collector, categories, viewModel))
        }

        private class CategoryFlowCollector(
            private val collector: FlowCollector<SearchHomeContentState.Content>,
            private val categories: List<SearchCategoryViewData>,
            private val viewModel: CocktailRootCategoriesViewModelImpl
        ) : FlowCollector<FeaturedSectionViewData?> {

            /**
             * A null featured value still emits content; only `featuredSectionContent` is null
             * then.
             */
            override suspend fun emit(value: FeaturedSectionViewData?) {

                // `index` is the position in the unsorted source list. It feeds the analytics
                // position, not the display order.
                val new = categories.mapIndexed { index, data -> viewModel.buildCategoryItem(data, index) }
                val featured = value?.let {
                    viewModel.buildFeaturedSection(it)
                }

                // `sortedWith` is stable, so tiles with equal style indices keep their source
                // order. For example, facets [TYPE, other, BASE, OPPORTUNITY] get indices 1, 0, 0,
                // 2 and display as other, BASE, TYPE, OPPORTUNITY. OPPORTUNITY is still tracked as
                // position 4.
                collector.emit(
                    SearchHomeContentState.Content(
                        categories = new.sortedWith(CategoryComparator()),
                        featuredSectionContent = featured
                    )
                )
            }
        }
    }

    /**
     * Builds one tile whose button text is the localized display name and whose action is bound to
     * this category and its source index.
     */
    private fun buildCategoryItem(
        categoryViewData: SearchCategoryViewData,
        index: Int
    ): SearchHomeContentState.Content.CategoryItem {
        return SearchHomeContentState.Content.CategoryItem(
            button = ButtonModel(
                content = stateFlowOf(
                    PilotTextImageColorContent(
                        text = categoryViewData.getDisplayName(i18N),
                        image = categoryViewData.imageResource?.let {
                            // The icon is only present when the category has an image resource.
                            // Its content description uses the raw name, while the label uses the
                            // display name.
                            IconModel(
                                image = it,
                                contentDescription = categoryViewData.name
                            )
                        }
                    )
                ),
                action = { onCategoryClicked(index, categoryViewData) }
            ),
            style = categoryCardStyle(categoryViewData)
        )
    }

    private fun categoryCardStyle(
        categoryViewData: SearchCategoryViewData
    ): SearchHomeContentState.Content.CategoryItem.Style {
        // Every branch uses a SMALL tile, and only the sort index differs. Any facet not listed,
        // including null and `COCKTAIL_MAIN_INGREDIENT_ROOT`, shares index 0 with
        // `COCKTAIL_MAIN_INGREDIENT_BASE`.
        return when (categoryViewData.facet) {
            Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_BASE -> {
                SearchHomeContentState.Content.CategoryItem.Style(
                    tileWidth = SearchHomeContentState.Content.CategoryItem.TileWidth.SMALL,
                    index = 0,
                    backgroundColor = categoryViewData.backgroundColor
                )
            }
            Facet.CocktailFacet.COCKTAIL_TYPE -> {
                SearchHomeContentState.Content.CategoryItem.Style(
                    tileWidth = SearchHomeContentState.Content.CategoryItem.TileWidth.SMALL,
                    index = 1,
                    backgroundColor = categoryViewData.backgroundColor
                )
            }
            Facet.CocktailFacet.COCKTAIL_OPPORTUNITY -> {
                SearchHomeContentState.Content.CategoryItem.Style(
                    tileWidth = SearchHomeContentState.Content.CategoryItem.TileWidth.SMALL,
                    index = 2,
                    backgroundColor = categoryViewData.backgroundColor
                )
            }
            else -> {
                SearchHomeContentState.Content.CategoryItem.Style(
                    tileWidth = SearchHomeContentState.Content.CategoryItem.TileWidth.SMALL,
                    index = 0,
                    backgroundColor = categoryViewData.backgroundColor
                )
            }
        }
    }

    /**
     * Maps each featured list item to a button under the section title.
     */
    private fun buildFeaturedSection(section: FeaturedSectionViewData): FeaturedSectionContent {
        return FeaturedSectionContent(
            title = section.title,
            categories = section.sections.map {
                // An item with an image URL gets a remote image style with the cocktail
                // placeholder. Without one, its style is null.
                ButtonModel(
                    content = stateFlowOf(
                        FeaturedSectionContent.CategoryItem(
                            name = it.title,
                            style = it.imageUrl?.let { imageUrl ->
                                FeaturedSectionContent.CategoryItem.Style.Remote(
                                    Caption(
                                        data = imageUrl,
                                        placeholder = ImageResource.CocktailPlaceholder
                                    )
                                )
                            }
                        )
                    ),
                    action = { onFeaturedItemClicked(it) }
                )
            }
        )
    }

    /**
     * The search always targets the cocktail catalog; `supportedCatalogs` and `initialCatalog` are
     * not consulted.
     */
    override fun showCatalogSearch(term: String, supportedCatalogs: List<Catalog>, initialCatalog: Catalog) {
        // When no delegate is attached, the call does nothing.
        navigationDelegate?.openCategory(
            SearchResultsNavigationData(
                searchResults = listOf(
                    SearchResultsNavigationData.SearchResults(
                        searchCriteria = searchCriteriaFactory.createSearchTermCriteria(term, Catalog.COCKTAIL),
                        catalog = Catalog.COCKTAIL
                    )
                ),
                searchFeature = SearchFeature.REFINE_BY_CATEGORY,
                initialCatalog = Catalog.COCKTAIL
            )
        )
    }

    private fun onCategoryClicked(
        index: Int,
        categoryViewData: SearchCategoryViewData
    ) {
        // Level 1 marks root categories, and `position` is 1-based, so source index 0 is reported
        // as 1.
        analyticsService.trackSearchView(
            SearchAnalyticViewData(
                level = 1,
                position = index + 1,
                description = categoryViewData.getDisplayName(i18N)
            )
        )
        // `categoryAttribute` is null when the category has no facet. `isCocktailMainIngredient`
        // is true only for the `COCKTAIL_MAIN_INGREDIENT_ROOT` facet, which then opens its sub
        // categories as tabs.
        navigationDelegate?.openSubCategories(
            SearchSubCategoriesNavigationData(
                categoryViewData = categoryViewData,
                catalog = Catalog.COCKTAIL,
                categoryAttribute = categoryViewData.facet?.key,
                isCocktailMainIngredient = categoryViewData.facet == Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_ROOT
            )
        )
    }

    /**
     * Opens results using the item's own prebuilt criteria and title. Unlike `showCatalogSearch`,
     * it sets no initial catalog.
     */
    private fun onFeaturedItemClicked(item: FeaturedSectionViewData.ListItem) {
        navigationDelegate?.openCategory(
            SearchResultsNavigationData(
                searchResults = listOf(
                    SearchResultsNavigationData.SearchResults(
                        title = item.title,
                        searchCriteria = item.searchCriteria,
                        catalog = Catalog.COCKTAIL
                    )
                ),
                searchFeature = SearchFeature.REFINE_BY_CATEGORY
            )
        )
    }

    /**
     * Orders category items by their style index.
     */
    private class CategoryComparator : Comparator<SearchHomeContentState.Content.CategoryItem> {

        override fun compare(
            lhs: SearchHomeContentState.Content.CategoryItem,
            rhs: SearchHomeContentState.Content.CategoryItem
        ): Int {
            // Sorts ascending by style index, so lower indices come first.
            return compareValues(lhs.style.index, rhs.style.index)
        }
    }
}
