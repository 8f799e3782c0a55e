package app.fakes

import i18n.I18n
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.search2.SearchAnalyticViewData
import app.search2.SearchCategoryWithAnalytics
import app.translation.TranslationKey
import app.categories.FeaturedCategoriesUseCase
import app.categories.SearchCategoryViewData
import app.categories.SearchSectionType
import app.categories.SearchSectionViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Featured categories are fixed; only the search section titles come from i18N.
 */
class FakeCategoryFacetRepository(
    private val i18N: I18n
) : FeaturedCategoriesUseCase {
    /**
     * Analytics sectionId 2 marks the featured row. itemId follows list order (1, 2), and itemName
     * repeats the category title.
     */
    override fun getFeaturedCategories(): Flow<List<SearchCategoryWithAnalytics>> {
        return flowOf(listOf(
            SearchCategoryWithAnalytics(
                category = SearchCategoryViewData(
                   id = "123",
                    title = "Nouvel arrivage",
                    count = 50,
                    restrictionCategoryId = 1,
                    imagePath = "nouveaute",
                    image = ImageResource.CategoryNouveaute,
                    navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                    subcategories = emptyList(),
                    color = ColorResource.WHITE
                ),
                analytics = SearchAnalyticViewData(
                    sectionId = 2,
                    itemId = 1,
                    itemName = "Nouvel arrivage"
                )
            ),
            SearchCategoryWithAnalytics(
                category = SearchCategoryViewData(
                    id = "124",
                    title = "Espace Québec",
                    count = 50,
                    restrictionCategoryId = 1,
                    imagePath = "espace-quebec",
                    image = ImageResource.CategoryEspaceQuebec,
                    navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                    subcategories = emptyList(),
                    color = ColorResource.WHITE
                ),
                analytics = SearchAnalyticViewData(
                    sectionId = 2,
                    itemId = 2,
                    itemName = "Espace Québec"
                )
            )
        ))
    }

    override fun getSearchSections(): Flow<List<SearchSectionViewData>> {
        // Each key is translated once per call. The same string then serves as both the title and
        // the analytics itemName, so the two always match.
        val productsItemName = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PRODUCTS)
        val pairingsItemName = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PAIRINGS)
        val cocktailsItemName = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS)

        // Three sections, all with analytics sectionId 1, in the order products, recipes,
        // cocktails. The products image is drawn at scale 1.0 and the other two at 0.5.
        return flowOf(
            listOf(
                SearchSectionViewData(
                    title = productsItemName,
                    color = ColorResource.WHITE,
                    image = ImageResource.SearchProductCategory,
                    backgroundStartColor = ColorResource.BORDEAU_300,
                    backgroundEndColor = ColorResource.SEARCH_RED,
                    type = SearchSectionType.PRODUCTS,
                    imageScale = 1.0f,
                    analytics = SearchAnalyticViewData(
                        sectionId = 1,
                        itemId = 1,
                        itemName = productsItemName
                    )
                ),
                SearchSectionViewData(
                    title = pairingsItemName,
                    color = ColorResource.BLACK,
                    image = ImageResource.SearchPairingsCategory,
                    backgroundStartColor = ColorResource.SEARCH_DARK_PINK,
                    backgroundEndColor = ColorResource.SEARCH_PINK,
                    type = SearchSectionType.RECIPES,
                    imageScale = 0.5f,
                    analytics = SearchAnalyticViewData(
                        sectionId = 1,
                        itemId = 2,
                        itemName = pairingsItemName
                    )
                ),
                SearchSectionViewData(
                    title = cocktailsItemName,
                    color = ColorResource.BLACK,
                    image = ImageResource.SearchCocktailsCategory,
                    backgroundStartColor = ColorResource.WHITE,
                    backgroundEndColor = ColorResource.SEAFOAM_BLUE,
                    type = SearchSectionType.COCKTAILS,
                    imageScale = 0.5f,
                    analytics = SearchAnalyticViewData(
                        sectionId = 1,
                        itemId = 2,
                        itemName = cocktailsItemName
                    )
                )
            )
        )
    }

}
