/*
 * Supplies the search home screen with fixed featured categories and fixed search sections through
 * FeaturedCategoriesUseCase, without any network or storage. Both members are getters, so every
 * read builds a new list and wraps it in flowOf, which emits that list once and completes.
 * featuredCategories uses literal names, while searchSections takes its titles from the injected
 * I18n at the moment the getter runs. No state is kept between reads, so the order of calls does
 * not matter.
 */
package app.fakes

import i18n.I18n
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.search2.SearchAnalyticViewData
import app.search2.SearchCategoryItem
import app.search2.SearchCategoryWithAnalytics
import app.translation.TranslationKey
import app.categories.FeaturedCategoriesUseCase
import app.categories.SearchCategoryViewData
import app.categories.SearchSectionType
import app.categories.SearchSectionViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * i18N is read only by searchSections; the featured category names are literals and stay the same
 * in every language.
 */
class FakeCategoryFacetRepository(
    private val i18N: I18n
) : FeaturedCategoriesUseCase {
    /**
     * Analytics level 2 marks the featured row. position follows list order (1, 2), and description
     * repeats the category title.
     */
    override val featuredCategories: Flow<List<SearchCategoryItem>> get() {
        // Both featured entries share count 50, a WHITE background, no children and navigation to
        // search results; they differ only in id, name, urlPath, image and position. Collectors
        // receive this one list and no later updates.
        return flowOf(listOf(
            SearchCategoryWithAnalytics(
                searchCategoryViewData = SearchCategoryViewData(
                   id = "123",
                    name = "Nouvel arrivage",
                    count = 50,
                    urlPath = "nouveaute",
                    imageResource = ImageResource.CategoryNouveaute,
                    navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                    childrenIds = emptyList(),
                    backgroundColor = ColorResource.WHITE
                ),
                analyticViewData = SearchAnalyticViewData(
                    level = 2,
                    position = 1,
                    description = "Nouvel arrivage"
                )
            ),
            SearchCategoryWithAnalytics(
                searchCategoryViewData = SearchCategoryViewData(
                    id = "124",
                    name = "Espace Québec",
                    count = 50,
                    urlPath = "espace-quebec",
                    imageResource = ImageResource.CategoryEspaceQuebec,
                    navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                    childrenIds = emptyList(),
                    backgroundColor = ColorResource.WHITE
                ),
                analyticViewData = SearchAnalyticViewData(
                    level = 2,
                    position = 2,
                    description = "Espace Québec"
                )
            )
        ))
    }

    /**
     * Translation happens when the getter is read, not when the flow is collected, so a flow
     * obtained before a language change keeps the old titles; read the property again to get new
     * ones.
     */
    override val searchSections: Flow<List<SearchSectionViewData>> get() {
        // Each key is translated once per call. The same string then serves as both the title and
        // the analytics description, so the two always match.
        val productsItemName = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PRODUCTS)
        // The pairings key feeds the section typed RECIPES, so the translated label and the
        // section type come from differently named sources.
        val pairingsItemName = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PAIRINGS)
        val cocktailsItemName = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS)

        // Three sections, all with analytics level 1, in the order products, recipes,
        // cocktails. The products section has weight 1.0 and the other two 0.5.
        return flowOf(
            listOf(
                SearchSectionViewData(
                    title = productsItemName,
                    titleColor = ColorResource.WHITE,
                    icon = ImageResource.SearchProductCategory,
                    iconColor = ColorResource.BORDEAU_300,
                    backgroundColor = ColorResource.SEARCH_RED,
                    searchSectionType = SearchSectionType.PRODUCTS,
                    weight = 1.0f,
                    analyticViewData = SearchAnalyticViewData(
                        level = 1,
                        position = 1,
                        description = productsItemName
                    )
                ),
                SearchSectionViewData(
                    title = pairingsItemName,
                    titleColor = ColorResource.BLACK,
                    icon = ImageResource.SearchPairingsCategory,
                    iconColor = ColorResource.SEARCH_DARK_PINK,
                    backgroundColor = ColorResource.SEARCH_PINK,
                    searchSectionType = SearchSectionType.RECIPES,
                    weight = 0.5f,
                    analyticViewData = SearchAnalyticViewData(
                        level = 1,
                        position = 2,
                        description = pairingsItemName
                    )
                ),
                SearchSectionViewData(
                    title = cocktailsItemName,
                    titleColor = ColorResource.BLACK,
                    icon = ImageResource.SearchCocktailsCategory,
                    iconColor = ColorResource.WHITE,
                    backgroundColor = ColorResource.SEAFOAM_BLUE,
                    searchSectionType = SearchSectionType.COCKTAILS,
                    weight = 0.5f,
                    analyticViewData = SearchAnalyticViewData(
                        level = 1,
                        position = 3,
                        description = cocktailsItemName
                    )
                )
            )
        )
    }

}
