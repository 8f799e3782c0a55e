/*
 * Builds the sub-category screen for one search category and turns clicks on its rows into
 * analytics events and navigation. At construction, the catalog in the navigation data picks which
 * category flow to load. `uiState` maps each `Result` from that flow to a loading, error or
 * content state. Content holds an optional select-all button, then one entry per result item:
 * sub-category buttons, headings or sections of tag buttons. Click handlers log a product or page
 * view and then open either a results screen or a deeper sub-category screen through
 * `navigationDelegate`.
 */
package search

import app.analytics2.AnalyticsTracker
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryItemViewData
import app.categories.SearchCategoryResults
import app.categories.SearchCategoryViewData
import app.categories.EvriRelSectionViewData
import app.facets.Facet
import app.resources5.ColorResource
import app.search2.SearchAnalyticViewData
import app.store2.SearchFeature
import app.translation.TranslationKey
import app.ui.theme.TextStyle
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import buttons.ButtonModel
import app.ui.components.StyledText
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import itemlist.SearchResultsNavigationData
import itemlist.SearchResultsNavigationData.SearchResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import result.Result
import search.navigation.SearchCategoryNavigator
import search.navigation.SearchSubCategoriesNavigationData
import search.viewdata.Catalog
import tags.AvailabilityTag
import icons.IconModel
import viewmodel.viewModelScope

/**
 * Toolbar, title tag and colour are taken once from `navigationData.categoryViewData` and never
 * change afterwards. Only `uiState` reacts to loaded data.
 */
internal class SearchSubCategoriesViewModel(
    private val navigationData: SearchSubCategoriesNavigationData,
    private val searchCriteriaFactory: CriteriaFactory,
    private val viewModelFactory: ViewModelFactory,
    private val i18N: I18n,
    private val categoriesUseCase: SearchCategoryDataSource,
    private val analyticsService: AnalyticsTracker,
) : SearchSectionsScreenViewModel<SearchCategoryNavigator>(), KoinComponent {
    /**
     * The toolbar title is wrapped in a constant flow, so it stays at the initial display name for
     * the life of this view model.
     */
    private val header = ToolbarViewModelImpl(
        stateFlowOf(navigationData.categoryViewData.getDisplayName(i18N))
    )
    /**
     * The icon is only built when the category has an image resource. With no image, the tag is
     * built with a null icon.
     */
    private val titleState = AvailabilityTag(
        navigationData.categoryViewData.getDisplayName(i18N),
        navigationData.categoryViewData.imageResource?.let { IconModel(it) },
    )
    private val filterOptions = navigationData.categoryViewData.backgroundColor

    /**
     * This is declared before `uiState`, and the order matters. Kotlin runs property initializers
     * from top to bottom, so `uiState` would read a null flow if it were declared first.
     */
    private val categoriesFlow: Flow<Result<SearchCategoryResults, Throwable>> =
        when (navigationData.catalog) {
            // Product categories are loaded from the current category itself. The recipe branch
            // instead loads by facet attribute plus catalog.
            Catalog.PRODUCT -> productCategoriesFlow()
            Catalog.RECIPE -> recipeCategoriesFlow()
            Catalog.COCKTAIL -> {
                // A cocktail main-ingredient screen uses the data source's `defaultCategory` flow.
                // Any other cocktail screen follows the same facet path as recipes.
                if (navigationData.isCocktailMainIngredient) {
                    categoriesUseCase.defaultCategory
                } else {
                    recipeCategoriesFlow()
                }
            }
            else -> stateFlowOf(Result.error(Exception("Unsupported catalog type")))
        }

    /**
     * Opens product results filtered by a tag from a section. The category part of the criteria
     * always comes from this screen's category, not from the tag, and the tag's label is passed as
     * `evriRel`.
     */
    private fun navigateToEvriRelResults(section: EvriRelSectionViewData.EvriRelViewData) {
        viewModelScope.launch {
            val category = navigationData.categoryViewData
            // If the current category has no `urlPath`, nothing opens and the tap has no effect.
            category.urlPath?.let {
                navigationDelegate?.openCategory(
                    SearchResultsNavigationData(
                        listOf(
                            SearchResults(
                                title = section.label,
                                count = section.count,
                                searchCriteria = searchCriteriaFactory.createTasteCriteria(
                                    catalog = Catalog.PRODUCT,
                                    level = category.level,
                                    urlPath = it,
                                    label = category.name,
                                    evriRel = section.label,
                                ),
                                catalog = Catalog.PRODUCT,
                            ),
                        ),
                        searchFeature = SearchFeature.REFINE_BY_CATEGORY,
                    ),
                )
            }
        }
    }

    /**
     * The state starts as `Loading` and is only collected while there are subscribers. A
     * `Result.Error` from any catalog, including the unsupported-catalog flow, becomes the same
     * generic categories error screen.
     */
    override val uiState: StateFlow<SearchSectionsState> = categoriesFlow
        .map { result ->
            when (result) {
                is Result.Success -> buildContent(result.data)
                is Result.Error -> SearchSectionsState.Error(
                    viewModelFactory.errorViewModel(
                        ErrorNavigationData(
                            initialTitle = i18N.translate(TranslationKey.ERROR_ALERT_TITLE),
                            initialMessage = i18N.translate(TranslationKey.CATEGORIES_ERROR_LABEL),
                        ),
                    ),
                )
                is Result.Loading -> SearchSectionsState.Loading
            }
        }
        .stateInWhileSubscribed(viewModelScope, SearchSectionsState.Loading)

    override val prisaRioProvider: AvailabilityTag get() = titleState

    override val searchFilters: ColorResource? get() = filterOptions

    override val stringProvider: ToolbarViewModelImpl get() = header

    /**
     * This is called during initialization of `categoriesFlow`. It only reads constructor
     * parameters, so it works before the other properties are set.
     */
    private fun productCategoriesFlow(): Flow<Result<SearchCategoryResults, Throwable>> =
        categoriesUseCase.getSearchCategoryViewData(navigationData.categoryViewData)

    /**
     * A missing `categoryAttribute` is sent to the data source as an empty string rather than
     * null.
     */
    private fun recipeCategoriesFlow(): Flow<Result<SearchCategoryResults, Throwable>> =
        categoriesUseCase.getCategoryFacet(
            navigationData.categoryAttribute ?: "",
            navigationData.catalog,
        )

    /**
     * The select-all button, when present, always comes first. Result items keep their source
     * order after it.
     */
    private fun buildContent(results: SearchCategoryResults): SearchSectionsState.Content {
        val items = buildList {
            buildSelectAllItem(results.totalCount)?.let { add(it) }
            // The index passed on is the item's position in the full results list, so headers and
            // sections are counted too. For example, with a header at 0 and a category at 1,
            // tapping that category reports position 2.
            results.results.mapIndexed { index, item -> buildItem(item, index) }.also { addAll(it) }
        }
        return SearchSectionsState.Content(items)
    }

    /**
     * The bold style spans the whole title, from 0 to `title.length`.
     */
    private fun buildHeaderItem(header: SearchCategoryItemViewData.Header) = with(StyledText.Builder()) {
        appendText {
            append(header.title)
            addStyle(TextStyle.BODY_LARGE_BOLD, 0, header.title.length)
        }
        SearchSectionsState.Content.ContentItem.HeadingItem(build())
    }

    /**
     * The button text is the translated select-all label followed by the total in brackets, for
     * example the label plus " (42)" when `totalCount` is 42.
     */
    private fun buildSelectAllItem(totalCount: Int): SearchSectionsState.Content.ContentItem.ButtonItem? {
        val title = "${i18N.translate(TranslationKey.SEARCH_SELECT_ALL)} ($totalCount)"
        val text = StyledText.Builder().apply {
            appendText {
                append(title)
                addStyle(TextStyle.BODY_LARGE_BOLD, 0, title.length)
            }
        }.build()

        return SearchSectionsState.Content.ContentItem.ButtonItem(
            ButtonModel(
                content = stateFlowOf(text),
                action = { onSelectAllClick() },
            ),
        ).takeIf {
            // The button is built in every case but dropped (null) when this category's facet is
            // one of the five cocktail main-ingredient facets, so those screens show no select-all
            // row.
            !hasCocktailIngredientFilter()
        }
    }

    /**
     * This compares by `contains`, so it is false when the category has no facet or has any other
     * facet.
     */
    private fun hasCocktailIngredientFilter() = listOf(
        Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_BASE,
        Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_LIQUEUR,
        Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_CREAM,
        Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT,
        Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_OTHER,
    ).contains(navigationData.categoryViewData.facet)


    /**
     * Select-all is always reported at position 1, whatever the list holds. It uses the same
     * level-based event choice as a sub-category tap.
     */
    private fun onSelectAllClick() {
        val analyticData = SearchAnalyticViewData(
            level = navigationData.categoryViewData.level,
            position = 1,
            description = i18N.translate(TranslationKey.SEARCH_SELECT_ALL),
        )
        // Levels 0 to 2 report a product view, deeper levels a page view.
        when (analyticData.level) {
            0, 1, 2 -> {
                analyticsService.trackProductView(analyticData)
            }
            else -> {
                analyticsService.trackPageView(analyticData)
            }
        }
        // Passing `true` makes recipe and cocktail results use the category display name and
        // availability criteria. For products, select-all gives the same level criteria as a
        // normal tap.
        navigateToResults(navigationData.categoryViewData, true)
    }

    /**
     * Each kind of item maps to exactly one kind of content row, and only category rows use the
     * index.
     */
    private fun buildItem(item: SearchCategoryItemViewData, index: Int): SearchSectionsState.Content.ContentItem =
        when (item) {
            is SearchCategoryItemViewData.Category -> buildSubCategoryItem(item.searchCategory, index)
            is SearchCategoryItemViewData.Header -> buildHeaderItem(item)
            is SearchCategoryItemViewData.PrisaRioSection -> buildSectionItem(item)
        }

    private fun buildSubCategoryItem(
        subCategory: SearchCategoryViewData,
        index: Int,
    ): SearchSectionsState.Content.ContentItem {
        // For example, a category named "Red" with count 12 gives the label "Red (12)", styled
        // regular rather than bold.
        val title = "${subCategory.name} (${subCategory.count})"
        val text = StyledText.Builder().apply {
            appendText {
                append(title)
                addStyle(TextStyle.BODY_LARGE_REGULAR, 0, title.length)
            }
        }.build()

        val buttonModel = ButtonModel(
            content = stateFlowOf(text),
            action = { onSubCategoryClick(index, subCategory) },
        )

        return SearchSectionsState.Content.ContentItem.ButtonItem(buttonModel)
    }

    private fun buildSectionItem(
        item: SearchCategoryItemViewData.PrisaRioSection,
    ): SearchSectionsState.Content.ContentItem.PrisaRioSection {
        // Each section becomes a subsection of tag buttons. Every tag button routes through
        // `onSectionItemClick` with that tag.
        val sections = item.sections.map { section ->
            SearchSectionsState.Content.ContentItem.PrisaRioSection.EvriRelSubSection(
                title = section.sectionTitle,
                prisaRio = section.prisaRio.map { tag ->
                    ButtonModel(
                        content = stateFlowOf(AvailabilityTag(tag.label, tag.icon?.let { IconModel(it) })),
                        action = { onSectionItemClick(tag) },
                    )
                },
            )
        }
        return SearchSectionsState.Content.ContentItem.PrisaRioSection(
            title = item.header,
            sections = sections,
        )
    }

    /**
     * Analytics is sent before navigation, so the event is logged even when navigation later does
     * nothing, such as a null `urlPath` or a null delegate.
     */
    private fun onSubCategoryClick(index: Int, subCategory: SearchCategoryViewData) {
        val analyticData = SearchAnalyticViewData(
            level = navigationData.categoryViewData.level,
            position = index + 1,
            description = subCategory.name,
        )

        // Levels 0 to 2 report a product view, deeper levels a page view.
        when (analyticData.level) {
            0, 1, 2 -> {
                analyticsService.trackProductView(analyticData)
            }
            else -> {
                analyticsService.trackPageView(analyticData)
            }
        }

        // The sub-category's own `navigationType` decides whether the tap ends in results or opens
        // another level of this same screen.
        when (subCategory.navigationType) {
            SearchCategoryViewData.NavigationType.SEARCH_RESULTS -> {
                navigateToResults(subCategory)
            }

            SearchCategoryViewData.NavigationType.SUB_CATEGORIES -> {
                // The deeper screen keeps this screen's catalog. Its facet attribute comes from
                // the tapped sub-category, and is null when that sub-category has no facet.
                navigationDelegate?.openSubCategories(
                    SearchSubCategoriesNavigationData(
                        categoryViewData = subCategory,
                        catalog = navigationData.catalog,
                        categoryAttribute = subCategory.facet?.key,
                    ),
                )
            }
        }
    }

    private fun onSectionItemClick(section: EvriRelSectionViewData.EvriRelViewData) {
        navigateToEvriRelResults(section)
    }

    /**
     * Navigation runs inside a coroutine in `viewModelScope`. When `navigationDelegate` is null,
     * every branch finishes without opening anything.
     */
    private fun navigateToResults(
        categoryViewData: SearchCategoryViewData,
        selectAll: Boolean = false,
    ) {
        viewModelScope.launch {
            when (navigationData.catalog) {
                Catalog.PRODUCT -> {
                    // Product results need a `urlPath`. Without one, the tap is silently dropped.
                    categoryViewData.urlPath?.let {
                        navigationDelegate?.openCategory(
                            SearchResultsNavigationData(
                                listOf(
                                    SearchResults(
                                        title = categoryViewData.name,
                                        count = categoryViewData.count,
                                        searchCriteria = searchCriteriaFactory.createLevelCriteria(
                                            catalog = Catalog.PRODUCT,
                                            level = categoryViewData.level,
                                            urlPath = it,
                                            label = categoryViewData.name,
                                        ),
                                        catalog = Catalog.PRODUCT,
                                    ),
                                ),
                                searchFeature = SearchFeature.REFINE_BY_CATEGORY,
                            ),
                        )
                    }
                }

                // For a normal tap, the criteria use this screen's `categoryAttribute` (empty when
                // null) together with the tapped sub-category's name as the label.
                Catalog.RECIPE, Catalog.COCKTAIL -> {
                    navigationDelegate?.openCategory(
                        SearchResultsNavigationData(
                            listOf(
                                SearchResults(
                                    title = if (selectAll) {
                                        categoryViewData.getDisplayName(i18N)
                                    } else {
                                        categoryViewData.name
                                    },
                                    count = categoryViewData.count,
                                    searchCriteria = if (selectAll) {
                                        searchCriteriaFactory.createAvailabilityCriteria(catalog = navigationData.catalog)
                                    } else {
                                        searchCriteriaFactory.createCatalogTypeCriteria(
                                            navigationData.catalog,
                                            category = navigationData.categoryAttribute ?: "",
                                            label = categoryViewData.name,
                                        )
                                    },
                                    catalog = navigationData.catalog,
                                ),
                            ),
                            searchFeature = SearchFeature.REFINE_BY_CATEGORY,
                        ),
                    )
                }

                // These catalogs open nothing from this screen.
                Catalog.ARTICLE, Catalog.OFFER, Catalog.PRIVATE_IMPORT_PRODUCT -> {}
            }
        }
    }


}
