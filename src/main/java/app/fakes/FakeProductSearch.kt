package app.fakes

import search.viewdata.BannerViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductType
import search.viewdata.RecipeViewData
import search.viewdata.DepotNoticeViewData
import search.viewdata.SearchCriteria
import search.viewdata.ProductViewData
import search.viewdata.CocktailViewData
import search.viewdata.ProductAnalyticsViewData
import app.promotion.Availability
import search.viewdata.BonusPoints
import app.resources5.ImageResource
import itemlist.BannerData
import app.search4.ProductSearchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import product.search.SearchToken
import result.Result

/**
 * Each catalog type returns a fixed list, and the criteria are only copied into the result.
 */
class FakeProductSearch : ProductSearchUseCase {

    /**
     * searchToken is never read, so results do not depend on it.
     */
    override fun getSearchResults(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken?,
        catalogType: ProductType
    ): Flow<Result<ItemListViewData?, Throwable>> {

        // The when is an expression, so it must cover every ProductType. A new type fails to
        // compile until it is mapped here.
        return when (catalogType) {

            // These callers pass flowOf(null) for the banner data, which getProducts ignores
            // anyway. They pass true, so the banner and notice rows are always included.
            ProductType.REGULAR_PRODUCT -> getProducts(searchCriteria, flowOf(null), true)
            // Private import searches get the same product list as regular products.
            ProductType.PRIVATE_IMPORT_PRODUCT -> getProducts(searchCriteria, flowOf(null), true)
            // Returns a single recipe, whatever the criteria.
            ProductType.RECIPE -> getRecipeResults(searchCriteria)
            // Returns five cocktails, whatever the criteria.
            ProductType.COCKTAIL -> getCocktailResults(searchCriteria)
            // CMS page searches also fall back to the product list.
            ProductType.CMS_PAGE -> getProducts(searchCriteria, flowOf(null), true)
        }
    }

    /**
     * One item, with resultCount 1. The caller's criteria are echoed back unchanged.
     */
    private fun getRecipeResults(searchCriteria: SearchCriteria): Flow<Result<ItemListViewData?, Throwable>> =
        flowOf(
            Result.success(
                ItemListViewData(
                    catalogId = "recipeSearchByCriteria",
                    resultCount = 1,
                    items = listOf(
                        RecipeViewData(
                            id = "1234",
                            title = "Beef",
                            description = "",
                            details = listOf(
                                "Preparation time" to "10 minutes",
                                "Cooking " to "20 minutes",
                                "Servings" to "4"
                            ),
                            tags = "Red meat",
                            paringAppellations = listOf(
                                "036"
                            )
                        ),
                    ),
                    searchCriteria = searchCriteria
                )
            )
        )

    /**
     * Every cocktail shares the same cover URL. The caller's criteria are echoed back unchanged.
     */
    private fun getCocktailResults(searchCriteria: SearchCriteria): Flow<Result<ItemListViewData?, Throwable>> =
        flowOf(

            Result.success(
                ItemListViewData(
                    catalogId = "cocktailSearchByCriteria",
                    resultCount = 7,
                    items = listOf(
                        CocktailViewData(
                            id = "mojito",
                            title = "Mojito",
                            coverUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            ingredients = listOf(
                                "Liqueur d'agrumes bleue (de type curaçao)",
                                "Vin mousseux / champagne"
                            )
                        ),
                        CocktailViewData(
                            id = "gin",
                            title = "Gin",
                            coverUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            ingredients = listOf(
                                "Rhum",
                                "Liqueur amère (de type Aperol)",
                                "Liqueur d'amande (de type amaretto)"
                            )
                        ),
                        CocktailViewData(
                            id = "vodka",
                            title = "Vodka",
                            coverUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            ingredients = listOf(
                                "Vodka",
                                "Liqueur de citron",
                                "Jus d’ananas"
                            )
                        ),
                        CocktailViewData(
                            id = "rum",
                            title = "Rum",
                            coverUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            ingredients = listOf(
                                "Gin",
                                "Liqueur d'agrumes bleue (de type curaçao)",
                                "Jus de lime",
                                "Soda tonique"
                            )
                        ),
                        CocktailViewData(
                            id = "tequila",
                            title = "Tequila",
                            coverUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            ingredients = listOf(
                                "Tequila",
                                "Liqueur de café",
                                "Liqueur de chocolat",
                                "Lait"
                            )
                        )
                    ),
                    searchCriteria = searchCriteria
                )
            )
        )

    /**
     * shouldInjectListItems gates the banner and the depot notice. takeIf yields null when it is
     * false and filterNotNull drops those nulls, so the list holds 5 items when true and 3
     * products when false. bannerData is never read, and resultCount stays 1 either way.
     */
    override fun getProducts(
        searchCriteria: SearchCriteria,
        bannerData: Flow<BannerData?>,
        shouldInjectListItems: Boolean
    ): Flow<Result<ItemListViewData?, Throwable>> =
        flowOf(
            Result.success(
                ItemListViewData(
                    catalogId = "productSearchByCriteria",
                    resultCount = 1,
                    items = listOf(
                        BannerViewData(
                            listOf(
                                BannerViewData.Banner(
                                    "Title",
                                    "00FF00",
                                    "FF0000",
                                    BannerViewData.BannerType.TITLE
                                ),
                                BannerViewData.Banner(
                                    "Subtitle",
                                    "00FF00",
                                    "FF0000",
                                    BannerViewData.BannerType.SUBTITLE
                                )
                            )
                        ).takeIf { shouldInjectListItems },
                        ProductViewData(
                            skuId = "1",
                            code = "1",
                            name = "Wine",
                            brand = "Produit Cellier",
                            importedOn = "1969",
                            usualPrice = 100.0,
                            priceToDisplay = 200.0,
                            regularPrice = 100.0,
                            volumeInfo = "473",
                            image = "",
                            availabilities = listOf(Availability.ONLINE),
                            importerName = "Tokebac",
                            alcoholDegree = 4.1,
                            averageRating = 4,
                            productType = ProductType.REGULAR_PRODUCT,
                            productAnalytics = ProductAnalyticsViewData(null, null, listOf()),
                            bonusPoints = BonusPoints(100, 1, 1),
                            canBeSubstitute = false,
                            canAddToCart = true,
                            description = "Red wine",
                        ),
                        DepotNoticeViewData(
                            label = "Les prix réduits et points Boutique Inspire ne s’appliquent pas dans les succursales Boutique Dépôt.",
                            icon = ImageResource.WarningRound,
                            close = ImageResource.Close
                        ).takeIf { shouldInjectListItems },
                        ProductViewData(
                            skuId = "2",
                            code = "2",
                            name = "Chateau Lorem ipsum dolor sit amet, consectetur adipiscing elit. Proin consectetur consequat odio, in cursus nunc mattis in.",
                            brand = "Produit Cellier",
                            importedOn = "1969",
                            usualPrice = 100.0,
                            priceToDisplay = 200.0,
                            regularPrice = 100.0,
                            volumeInfo = "473",
                            image = "https://www.shop.example/media/catalog/product/1/5/15410344-1_1730990284.png",
                            availabilities = listOf(Availability.ONLINE),
                            importerName = "Tokebac",
                            alcoholDegree = 4.1,
                            averageRating = 4,
                            productType = ProductType.REGULAR_PRODUCT,
                            productAnalytics = ProductAnalyticsViewData(null, null, listOf()),
                            bonusPoints = BonusPoints(100, 1, 1),
                            canBeSubstitute = false,
                            canAddToCart = true,
                            description = "Red wine",
                        ),
                        ProductViewData(
                            skuId = "3",
                            code = "3",
                            name = "Not so long title",
                            brand = "Produit Cellier",
                            importedOn = "1969",
                            usualPrice = 100.0,
                            priceToDisplay = 200.0,
                            regularPrice = 100.0,
                            volumeInfo = "473",
                            image = "https://www.shop.example/media/catalog/product/1/5/15410344-1_1730990284.png",
                            availabilities = listOf(Availability.ONLINE),
                            importerName = "Tokebac",
                            alcoholDegree = 4.1,
                            averageRating = 4,
                            productType = ProductType.REGULAR_PRODUCT,
                            productAnalytics = ProductAnalyticsViewData(null, null, listOf()),
                            bonusPoints = BonusPoints(100, 1, 1),
                            canBeSubstitute = false,
                            canAddToCart = true,
                            description = "Red wine",
                        ),
                    ).filterNotNull(),
                    searchCriteria = searchCriteria
                )
            )
        )

}
