/*
 * Turns repository category data and store configuration into view data for the search home
 * screen. Featured categories start from the repository's list of category ids. Each id becomes a
 * flow that joins the category, the shared category counts and that category's information. These
 * flows are combined into one list that ends with a translated taste-tags label. Search sections
 * come from the store flag and per-section active checks, which decide which cards appear and,
 * together with the platform channel, how layout weights are split.
 */
package app.categories

import app.store2.EnvironmentBridge
import app.store2.StoreConfigProvider
import api.models.displayableChildrenIds
import app.member.ChannelType
import app.member.NoticeType
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.product.attribute.ProductSearchListViewDataUseCase
import app.search.categories.CategoriesInformationProvider
import app.search.categories.CategoryRepository
import app.resources5.ColorResource
import app.resources5.ImageResource
import resultflow.combineResults
import result.dataOrNull
import app.search2.SearchCategoryItem
import app.search2.LabelWithImage
import app.search2.SearchAnalyticViewData
import app.search2.SearchCategoryWithAnalytics
import app.translation.TranslationKey

/**
 * Both overriding properties use custom getters, so each read builds a new flow pipeline with its
 * own upstream collections rather than sharing one.
 */
class FeaturedCategoriesUseCaseImpl(
    private val categoriesRepository: CategoryRepository,
    private val categoriesInformationRepository: CategoriesInformationProvider,
    private val productSearchListViewDataUseCase: ProductSearchListViewDataUseCase,
    private val i18N: I18n,
    private val environment: EnvironmentBridge,
    private val resourceServiceBridge: StoreConfigProvider,
) : FeaturedCategoriesUseCase {

    /**
     * flatMapLatest cancels the combination for the previous id list whenever getCategoryPaths
     * emits again. combine waits until every per-category flow has emitted, so one category that
     * never yields data holds back the whole list. Items keep id order with analytics level 2 and
     * positions from 1; for example, ids [a, b] give positions 1 and 2, followed by the label.
     */
    override val featuredCategories: Flow<List<SearchCategoryItem>>
        get() = categoriesRepository.getCategoryPaths().flatMapLatest { categoryIds ->
            // combine over no flows would emit nothing, so an empty list gives the label alone.
            if (categoryIds.isEmpty()) return@flatMapLatest flowOf(listOf<SearchCategoryItem>(tasteTagsLabel()))
            // Combine a list of flows to emit a list of items
            combine(
                categoryIds.mapIndexed { index, categoryId ->
                    createFeaturedCategoryViewDataFlow(
                        categoryId = categoryId,
                        level = 2,
                        position = index + 1
                    )
                }
            ) { featuredCategories: Array<SearchCategoryWithAnalytics> ->
                featuredCategories.asList<SearchCategoryItem>() + tasteTagsLabel()
            }
        }.distinctUntilChanged()

    /**
     * translate runs on each call, and the label is always the last item of the featured list,
     * including when there are no ids.
     */
    private fun tasteTagsLabel() = LabelWithImage(
        label = i18N.translate(TranslationKey.SEARCH_HOME_FEATURED_TASTE_TAGS),
        imageResource = ImageResource.PrisaRioDetails
    )

    /**
     * Recomputed on every flag emission. Products is always included, and listOfNotNull removes
     * the pairings and cocktails entries that are disabled. Analytics positions are fixed per
     * type, so with pairings hidden the cocktails section still reports position 3.
     */
    override val searchSections: Flow<List<SearchSectionViewData>>
        get() = resourceServiceBridge.observeFlag()
            .map { isEnabled ->
                val isRecipesEnabled =
                    isEnabled && resourceServiceBridge.resolveSection(NoticeType.RECIPE_PAIRINGS)?.active == true
                // A section counts as enabled only when the flag is on and resolveSection returns
                // a section whose active is true; a null section is treated as disabled.
                val isCocktailsEnabled =
                    isEnabled && resourceServiceBridge.resolveSection(NoticeType.COCKTAILS)?.active == true
                listOfNotNull(
                    SearchSectionViewData(
                        title = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PRODUCTS),
                        titleColor = ColorResource.WHITE,
                        icon = ImageResource.SearchProductCategory,
                        iconColor = ColorResource.BORDEAU_300,
                        backgroundColor = ColorResource.SEARCH_RED,
                        searchSectionType = SearchSectionType.PRODUCTS,
                        weight = getWeightBySectionType(SearchSectionType.PRODUCTS, isRecipesEnabled, isCocktailsEnabled),
                        analyticViewData = SearchAnalyticViewData(level = 1, position = 1, description = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PRODUCTS))
                    ),
                    if (isRecipesEnabled) {
                        SearchSectionViewData(
                            title = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PAIRINGS),
                            titleColor = ColorResource.BLACK,
                            icon = ImageResource.SearchPairingsCategory,
                            iconColor = ColorResource.SEARCH_DARK_PINK,
                            backgroundColor = ColorResource.SEARCH_PINK,
                            searchSectionType = SearchSectionType.RECIPES,
                            weight = getWeightBySectionType(SearchSectionType.RECIPES, isRecipesEnabled, isCocktailsEnabled),
                            analyticViewData = SearchAnalyticViewData(level = 1, position = 2, description = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_PAIRINGS)),
                        )
                    } else null,
                    if (isCocktailsEnabled) {
                        SearchSectionViewData(
                            title = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS),
                            titleColor = ColorResource.BLACK,
                            icon = ImageResource.SearchCocktailsCategory,
                            iconColor = ColorResource.SEARCH_OCEAN,
                            backgroundColor = ColorResource.SEAFOAM_BLUE,
                            searchSectionType = SearchSectionType.COCKTAILS,
                            weight = getWeightBySectionType(SearchSectionType.COCKTAILS, isRecipesEnabled, isCocktailsEnabled),
                            analyticViewData = SearchAnalyticViewData(level = 1, position = 3, description = i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS))
                        )
                    } else null,
                )
            }


    /**
     * Off mobile, with both extras enabled each of the three types gets 1/3; otherwise every type
     * gets 0.5, so products plus pairings total 1. On mobile, products gets 1 and each extra gets
     * 0.5 when both are enabled, else 1. For example, mobile with only cocktails gives products 1
     * and cocktails 1.
     */
    private fun getWeightBySectionType(searchSectionType: SearchSectionType, isRecipeAvailable: Boolean, isCocktailAvailable: Boolean): Float {
        // The platform is read on every call, so the weights use the environment's value at the
        // moment searchSections maps a flag.
        val isMobileChannel = environment.platform == ChannelType.MOBILE
        return when (searchSectionType) {
            SearchSectionType.PRODUCTS -> if (isMobileChannel) 1f else
                (if (isRecipeAvailable && isCocktailAvailable) 1f / 3 else 0.5f)
            SearchSectionType.RECIPES, SearchSectionType.COCKTAILS -> if (isMobileChannel) (if (isRecipeAvailable && isCocktailAvailable) 0.5f else 1f) else
                (if (isRecipeAvailable && isCocktailAvailable) 1f / 3 else 0.5f)
        }
    }

    /**
     * Return a flow of the category's view data together with its analytic details.
     */
    private fun createFeaturedCategoryViewDataFlow(
        categoryId: String,
        level: Int,
        position: Int
    ): Flow<SearchCategoryWithAnalytics> {
        // Joins the category, the counts for all categories and this category's information into a
        // single result. mapNotNull then drops every emission whose dataOrNull is null, so only
        // successfully built items reach the combine in featuredCategories.
        return combineResults(
            firstFlow = categoriesRepository.getCategory(categoryId),
            secondFlow = categoriesRepository.getCategoriesCounts(),
            thirdFlow = categoriesInformationRepository.getCategoriesInformationById(
                categoryId
            )
        ) { categoryResult, categoryCountsResult, categoryInfo, ->
            // Map category + counts to category view model
            val children = categoryInfo.displayableChildrenIds()
            // The child list passed in is the displayableChildrenIds of the category information,
            // not every child of the category.
            val data = productSearchListViewDataUseCase.toCategoryViewData(
                category = categoryResult,
                categoriesCountsResult = categoryCountsResult,
                displayableChildrenIds = children
            )
            // The analytics description reuses the built view data's name, so it matches the
            // displayed text.
            SearchCategoryWithAnalytics(data, SearchAnalyticViewData(level = level, position = position, description = data.name))
        }.mapNotNull { it.dataOrNull() }
    }
}
