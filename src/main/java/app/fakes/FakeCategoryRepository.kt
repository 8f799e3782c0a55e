/*
 * Serves three fixed category sets, one of product types, one of cocktail facets and one of recipe
 * facets, through SearchCategoryDataSource. Three private builders each return a fresh
 * SearchCategoryResults on every call, and every public member picks one builder, optionally
 * unwraps its entries, wraps the outcome in Result.success and emits it once with flowOf. No
 * member emits an error or loading result, and no state is shared, so calls can come in any order.
 * Members that unwrap entries cast each one to SearchCategoryItemViewData.Category, which holds
 * because the builders add nothing else.
 */
package app.fakes

import app.facets.Facet
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryItemViewData
import app.categories.SearchCategoryResults
import app.categories.SearchCategoryViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import search.viewdata.Catalog
import search.viewdata.ProductType
import result.Result

/**
 * Ids restart at "1" in each set, so an id alone does not tell which set an entry came from;
 * "Ingrédient principal" also appears in both facet sets, under different facets.
 */
class FakeCategoryRepository : SearchCategoryDataSource {

    /**
     * Four categories, all leading to search results.
     * totalCount is the sum of the counts: 50 + 24 + 49 + 12 = 135, so change it whenever a
     * count changes. getCategoryById relies on the first entry being a Category.
     */
    private fun buildWineCategories(): SearchCategoryResults {
        // Used by getCategoryFacet for REGULAR_PRODUCT, by getSearchCategoryViewData, by
        // trendingSections and by getCategoryById, so an entry added here shows up in the first
        // three, and reordering changes what getCategoryById returns.
        return SearchCategoryResults(
            results = buildList {
                // Vin is the only wine-set entry with a background other than WHITE and, being
                // first, is what getCategoryById returns for any id.
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "1",
                            name = "Vin",
                            count = 50,
                            urlPath = "produits/vin",
                            imageResource = ImageResource.CategoryWine,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            backgroundColor = ColorResource.TURQUOISE_300,
                            childrenIds = emptyList()
                        )
                    )
                )
                // Bière, Spiritueux and the cooler entry below all use a WHITE background and no
                // children; only name, count, urlPath and image differ.
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "2",
                            name = "Bière",
                            count = 24,
                            urlPath = "produits/biere",
                            imageResource = ImageResource.CategoryBeer,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            backgroundColor = ColorResource.WHITE,
                            childrenIds = emptyList()
                        ),
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "3",
                            name = "Spiritueux",
                            count = 49,
                            urlPath = "produits/spiritueux",
                            imageResource = ImageResource.CategorySpirit,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            backgroundColor = ColorResource.WHITE,
                            childrenIds = emptyList()
                        ),
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "4",
                            name = "Cooler et cocktail prémélangés",
                            count = 12,
                            urlPath = "produits/coolers",
                            imageResource = ImageResource.CategoryCoolerPremixedCocktail,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            backgroundColor = ColorResource.WHITE,
                            childrenIds = emptyList()
                        ),
                    )
                )
            },
            totalCount = 135
        )
    }

    /**
     * Cocktail facets. Unlike the wine set, each entry carries a Facet and has no
     * urlPath. The total is 123 + 534 + 534 = 1191.
     */
    private fun buildCocktailCategories(): SearchCategoryResults {
        // urlPath and childrenIds are not passed, so each entry takes the constructor's default
        // values. This set backs defaultCategory, popularSections and the COCKTAIL branch of
        // getCategoryFacet.
        return SearchCategoryResults(
            results = buildList {
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "1",
                            name = "Ingrédient principal",
                            count = 123,
                            backgroundColor = ColorResource.COCKTAIL_INGREDIENT_400,
                            facet = Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_BASE,
                            imageResource = ImageResource.CocktailFacetMain,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "2",
                            name = "Type de cocktail",
                            count = 534,
                            backgroundColor = ColorResource.COCKTAIL_TYPE_400,
                            facet = Facet.CocktailFacet.COCKTAIL_TYPE,
                            imageResource = ImageResource.CocktailFacetType,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                // The last two cocktail entries both count 534; together with 123 they give the
                // 1191 below, so a change to any count needs totalCount updated as well.
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "3",
                            name = "Type d'occasion",
                            count = 534,
                            backgroundColor = ColorResource.COCKTAIL_OCCASION_300,
                            facet = Facet.CocktailFacet.COCKTAIL_OPPORTUNITY,
                            imageResource = ImageResource.CocktailFacetOpportunity,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
            },
            totalCount = 1191
        )
    }

    /**
     * Recipe facets with backgroundColor set to null on every entry. Same counts as the cocktail set: 123 +
     * 534 + 534 = 1191.
     */
    private fun buildRecipeCategories(): SearchCategoryResults {
        // Like the cocktail set, entries carry a facet and omit urlPath and childrenIds. This set
        // backs searchSections and the RECIPE branch of getCategoryFacet.
        return SearchCategoryResults(
            results = buildList {
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "1",
                            name = "Type de plats",
                            count = 123,
                            backgroundColor = null,
                            facet = Facet.RecipeFacet.RECIPE_DISH_TYPE,
                            imageResource = ImageResource.RecipeFacetDishType,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "2",
                            name = "Type de cuisine",
                            count = 534,
                            backgroundColor = null,
                            facet = Facet.RecipeFacet.RECIPE_CUISINE_TYPE,
                            imageResource = ImageResource.RecipeFacetCuisineType,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "3",
                            name = "Ingrédient principal",
                            count = 534,
                            backgroundColor = null,
                            facet = Facet.RecipeFacet.RECIPE_MAIN_INGREDIENT,
                            imageResource = ImageResource.RecipeFacetMainIngredient,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
            },
            totalCount = 1191
        )
    }


    // Always answers with the first wine category, whatever the id
    override fun getCategoryById(id: String): Flow<Result<SearchCategoryViewData, Throwable>> {
        // The chain takes the first wine entry, casts it to Category, reads its searchCategory and
        // wraps it in success. first() throws NoSuchElementException on an empty list and the cast
        // throws ClassCastException for another subtype; because flowOf evaluates its argument
        // eagerly, either would be thrown by this call itself, not on collection. Example:
        // getCategoryById("4") still emits Vin with id "1".
        return flowOf(buildWineCategories().results.first()
            .let { result -> result as SearchCategoryItemViewData.Category }
            .let { category ->  category.searchCategory }
            .let { category -> Result.success(category) })
    }

    /**
     * facetId is never read; only catalog.catalogType chooses the data set.
     */
    override fun getCategoryFacet(
        facetId: String,
        catalog: Catalog
    ): Flow<Result<SearchCategoryResults, Throwable>> {
        // Any type other than the three listed gets an empty list with totalCount 0, still
        // reported as success rather than error.
        return when (catalog.catalogType) {
            // Example: a catalog of type REGULAR_PRODUCT gets the four wine entries with
            // totalCount 135, RECIPE gets the recipe set and COCKTAIL the cocktail set, each with
            // totalCount 1191.
            ProductType.REGULAR_PRODUCT -> flowOf(Result.success(buildWineCategories()))
            ProductType.RECIPE -> flowOf(Result.success(buildRecipeCategories()))
            ProductType.COCKTAIL -> flowOf(Result.success(buildCocktailCategories()))
            else -> flowOf(
                Result.success(
                    SearchCategoryResults(
                        results = emptyList(), totalCount = 0
                    )
                )
            )
        }
    }

    /**
     * Same cocktail set as the COCKTAIL branch of getCategoryFacet, with totalCount kept; a new
     * result is built on every read of the property.
     */
    override val defaultCategory: Flow<Result<SearchCategoryResults, Throwable>> get() {
        return flowOf(Result.success(buildCocktailCategories()))
    }

    /**
     * Unwraps the four wine entries to plain SearchCategoryViewData in list order, dropping
     * totalCount; the cast holds because the builder adds only Category items.
     */
    override val trendingSections: Flow<Result<List<SearchCategoryViewData>, Throwable>> get() {
        return flowOf(Result.success(
            buildWineCategories().results.map { result ->
                (result as SearchCategoryItemViewData.Category).searchCategory
            }
        ))
    }

    /**
     * Same unwrapping as trendingSections, applied to the three cocktail facets.
     */
    override val popularSections: Flow<Result<List<SearchCategoryViewData>, Throwable>> get() {
        return flowOf(Result.success(
            buildCocktailCategories().results.map { result ->
                (result as SearchCategoryItemViewData.Category).searchCategory
            }
        ))
    }

    /**
     * Same unwrapping again, applied to the three recipe facets, so every item has a null
     * backgroundColor.
     */
    override val searchSections: Flow<Result<List<SearchCategoryViewData>, Throwable>> get() {
        return flowOf(Result.success(
            buildRecipeCategories().results.map { result ->
                (result as SearchCategoryItemViewData.Category).searchCategory
            }
        ))
    }

    /**
     * The argument is never read, so null or any category yields the same wine set with totalCount
     * 135.
     */
    override fun getSearchCategoryViewData(searchCategoryViewData: SearchCategoryViewData?): Flow<Result<SearchCategoryResults, Throwable>> {
        return flowOf(Result.success(buildWineCategories()))
    }

}
