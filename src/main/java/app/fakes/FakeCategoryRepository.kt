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
 * Serves fixed category data from in-memory builders. Every method emits a single Result.success
 * through flowOf, never an error or loading state. Each builder makes a new list on every call.
 */
class FakeCategoryRepository : SearchCategoryDataSource {

    /**
     * Four categories, all with restrictionCategoryId 1 and leading to search results.
     * totalProductCount is the sum of the counts: 50 + 24 + 49 + 12 = 135, so change it whenever a
     * count changes. getCategoryById relies on the first entry being a Category.
     */
    private fun buildWineCategories(): SearchCategoryResults {
        return SearchCategoryResults(
            results = buildList {
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "1",
                            title = "Vin",
                            count = 50,
                            restrictionCategoryId = 1,
                            imagePath = "produits/vin",
                            image = ImageResource.CategoryWine,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            color = ColorResource.TURQUOISE_300,
                            subcategories = emptyList()
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "2",
                            title = "Bière",
                            count = 24,
                            restrictionCategoryId = 1,
                            imagePath = "produits/biere",
                            image = ImageResource.CategoryBeer,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            color = ColorResource.WHITE,
                            subcategories = emptyList()
                        ),
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "3",
                            title = "Spiritueux",
                            count = 49,
                            restrictionCategoryId = 1,
                            imagePath = "produits/spiritueux",
                            image = ImageResource.CategorySpirit,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            color = ColorResource.WHITE,
                            subcategories = emptyList()
                        ),
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "4",
                            title = "Cooler et cocktail prémélangés",
                            count = 12,
                            restrictionCategoryId = 1,
                            imagePath = "produits/coolers",
                            image = ImageResource.CategoryCoolerPremixedCocktail,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
                            color = ColorResource.WHITE,
                            subcategories = emptyList()
                        ),
                    )
                )
            },
            totalProductCount = 135
        )
    }

    /**
     * Cocktail facets. Unlike the wine set, each entry carries a Facet and has no
     * restrictionCategoryId or imagePath. The total is 123 + 534 + 534 = 1191.
     */
    private fun buildCocktailCategories(): SearchCategoryResults {
        return SearchCategoryResults(
            results = buildList {
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "1",
                            title = "Ingrédient principal",
                            count = 123,
                            color = ColorResource.COCKTAIL_INGREDIENT_400,
                            facet = Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_BASE,
                            image = ImageResource.CocktailFacetMain,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "2",
                            title = "Type de cocktail",
                            count = 534,
                            color = ColorResource.COCKTAIL_TYPE_400,
                            facet = Facet.CocktailFacet.COCKTAIL_TYPE,
                            image = ImageResource.CocktailFacetType,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "3",
                            title = "Type d'occasion",
                            count = 534,
                            color = ColorResource.COCKTAIL_OCCASION_300,
                            facet = Facet.CocktailFacet.COCKTAIL_OPPORTUNITY,
                            image = ImageResource.CocktailFacetOpportunity,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
            },
            totalProductCount = 1191
        )
    }

    /**
     * Recipe facets with color set to null on every entry. Same counts as the cocktail set: 123 +
     * 534 + 534 = 1191.
     */
    private fun buildRecipeCategories(): SearchCategoryResults {
        return SearchCategoryResults(
            results = buildList {
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "1",
                            title = "Type de plats",
                            count = 123,
                            color = null,
                            facet = Facet.RecipeFacet.RECIPE_DISH_TYPE,
                            image = ImageResource.RecipeFacetDishType,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "2",
                            title = "Type de cuisine",
                            count = 534,
                            color = null,
                            facet = Facet.RecipeFacet.RECIPE_CUISINE_TYPE,
                            image = ImageResource.RecipeFacetCuisineType,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
                add(
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = "3",
                            title = "Ingrédient principal",
                            count = 534,
                            color = null,
                            facet = Facet.RecipeFacet.RECIPE_MAIN_INGREDIENT,
                            image = ImageResource.RecipeFacetMainIngredient,
                            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS
                        )
                    )
                )
            },
            totalProductCount = 1191
        )
    }


    // Always answers with the first wine category, whatever the id
    override fun getCategoryById(id: String): Flow<Result<SearchCategoryViewData, Throwable>> {
        // first() throws on an empty list, and the cast throws ClassCastException if the first
        // item is not a Category. The wine builder always starts with a Category, so neither
        // happens.
        return flowOf(buildWineCategories().results.first()
            .let { result -> result as SearchCategoryItemViewData.Category }
            .let { category ->  category.searchCategory }
            .let { category -> Result.success(category) })
    }

    /**
     * facetId is never read; only catalog.type chooses the data set.
     */
    override fun getCategoryFacet(
        facetId: String,
        catalog: Catalog
    ): Flow<Result<SearchCategoryResults, Throwable>> {
        // Any type other than the three listed gets an empty list with totalProductCount 0, still
        // reported as success rather than error.
        return when (catalog.type) {
            ProductType.REGULAR_PRODUCT -> flowOf(Result.success(buildWineCategories()))
            ProductType.RECIPE -> flowOf(Result.success(buildRecipeCategories()))
            ProductType.COCKTAIL -> flowOf(Result.success(buildCocktailCategories()))
            else -> flowOf(
                Result.success(
                    SearchCategoryResults(
                        results = emptyList(), totalProductCount = 0
                    )
                )
            )
        }
    }

    /**
     * The default is the cocktail set, not the wine set.
     */
    override fun getDefaultCategory(): Flow<Result<SearchCategoryResults, Throwable>> {
        return flowOf(Result.success(buildCocktailCategories()))
    }

    /**
     * Trending, popular and search sections unwrap the wine, cocktail and recipe sets
     * respectively. The cast holds only because each builder adds nothing but Category items;
     * adding another kind would throw ClassCastException here.
     */
    override fun getTrendingSections(): Flow<Result<List<SearchCategoryViewData>, Throwable>> {
        return flowOf(Result.success(
            buildWineCategories().results.map { result ->
                (result as SearchCategoryItemViewData.Category).searchCategory
            }
        ))
    }

    override fun getPopularSections(): Flow<Result<List<SearchCategoryViewData>, Throwable>> {
        return flowOf(Result.success(
            buildCocktailCategories().results.map { result ->
                (result as SearchCategoryItemViewData.Category).searchCategory
            }
        ))
    }

    override fun getSearchSections(): Flow<Result<List<SearchCategoryViewData>, Throwable>> {
        return flowOf(Result.success(
            buildRecipeCategories().results.map { result ->
                (result as SearchCategoryItemViewData.Category).searchCategory
            }
        ))
    }

    /**
     * The argument is ignored; any category yields the full wine set.
     */
    override fun getSearchCategoryViewData(searchCategoryViewData: SearchCategoryViewData): Flow<Result<SearchCategoryResults, Throwable>> {
        return flowOf(Result.success(buildWineCategories()))
    }

}
