/*
 * Product search stub that returns canned results chosen by catalog type. getSearchResults is the
 * entry point. It routes recipes and cocktails to their own fixed lists and sends every other type
 * through getProducts, with a banner flow holding only null and list items injected. Each result
 * is one successful emission in a cold flow and hands the caller's criteria back as
 * initialSearchCriteria. Each result also carries a count written by hand rather than taken from
 * the list size. No state is kept, so calls are independent and can come in any order.
 */
package app.fakes

import search.viewdata.BannerViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductType
import search.viewdata.RecipeViewData
import search.viewdata.SAQDepotNoticeViewData
import search.viewdata.SearchCriteria
import search.viewdata.ProductViewData
import search.viewdata.CocktailViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.Availability
import search.viewdata.BonusPoints
import app.resources5.ImageResource
import itemlist.BannerData
import app.search4.ProductSearchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import product.search.SearchToken
import result.Result

/**
 * Each call builds fresh view data inside flowOf, so no result depends on an earlier call, and one
 * instance can serve several callers.
 */
class FakeProductSearch : ProductSearchUseCase {

    /**
     * searchToken is never read, so a paging token does not change the result. catalogType alone
     * chooses the branch. searchCriteria reaches each builder and comes back unchanged as
     * initialSearchCriteria, so callers can check that their criteria were carried through.
     */
    override fun getSearchResults(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken?,
        catalogType: ProductType
    ): Flow<Result<ItemListViewData, Throwable>> {

        // This when is an expression with no else, so the compiler requires its branches to cover
        // every ProductType case. Adding a new case to ProductType will stop this from compiling
        // until a branch is added here. Three of the five branches share the same product list.
        return when (catalogType) {

            // flowOf(null) is a banner flow with one null emission, and getProducts never reads
            // it. Passing true keeps the banner and the depot notice, so the list has five items
            // in this order: banner, wine 1, depot notice, wine 2, wine 3. With false,
            // filterNotNull would leave only wines 1, 2 and 3.
            ProductType.REGULAR_PRODUCT -> getProducts(searchCriteria, flowOf(null), true)
            // Private imports reuse the wine list built for regular products, so every product
            // returned is tagged REGULAR_PRODUCT whatever type was requested.
            ProductType.PRIVATE_IMPORT_PRODUCT -> getProducts(searchCriteria, flowOf(null), true)
            // Recipes come from a separate list holding one recipe under the key
            // "recipeSearchByCriteria".
            ProductType.RECIPE -> getRecipeResults(searchCriteria)
            // Cocktails come from their own list of five drinks, keyed "cocktailSearchByCriteria".
            ProductType.COCKTAIL -> getCocktailResults(searchCriteria)
            // CMS pages also fall through to the product list, so they receive the same five items
            // as regular products.
            ProductType.CMS_PAGE -> getProducts(searchCriteria, flowOf(null), true)
        }
    }

    /**
     * One item, with count 1. The caller's criteria are echoed back unchanged.
     */
    private fun getRecipeResults(searchCriteria: SearchCriteria): Flow<Result<ItemListViewData, Throwable>> =
        flowOf(
            Result.success(
                ItemListViewData(
                    key = "recipeSearchByCriteria",
                    count = 1,
                    items = listOf(
                        RecipeViewData(
                            sku = "1234",
                            name = "Beef",
                            imageUrl = "",
                            recipeInfo = listOf(
                                "Preparation time" to "10 minutes",
                                "Cooking " to "20 minutes",
                                "Servings" to "4"
                            ),
                            dishType = "Red meat",
                            pairingGroups = listOf(
                                "036"
                            )
                        ),
                    ),
                    initialSearchCriteria = searchCriteria
                )
            )
        )

    /**
     * Five cocktails are listed, but count is set to 7, so a caller that reads count gets a bigger
     * figure than the number of items. All five share one image url, and each sku is a lowercase
     * word rather than a number. Tags are plain strings, two to four per cocktail, and they are
     * not derived from the cocktail's name. The caller's criteria are echoed back unchanged.
     */
    private fun getCocktailResults(searchCriteria: SearchCriteria): Flow<Result<ItemListViewData, Throwable>> =
        flowOf(

            Result.success(
                ItemListViewData(
                    key = "cocktailSearchByCriteria",
                    count = 7,
                    items = listOf(
                        CocktailViewData(
                            sku = "mojito",
                            name = "Mojito",
                            imageUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            tags = listOf(
                                "Liqueur d'agrumes bleue (de type curaçao)",
                                "Vin mousseux / champagne"
                            )
                        ),
                        CocktailViewData(
                            sku = "gin",
                            name = "Gin",
                            imageUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            tags = listOf(
                                "Rhum",
                                "Liqueur amère (de type Aperol)",
                                "Liqueur d'amande (de type amaretto)"
                            )
                        ),
                        CocktailViewData(
                            sku = "vodka",
                            name = "Vodka",
                            imageUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            tags = listOf(
                                "Vodka",
                                "Liqueur de citron",
                                "Jus d’ananas"
                            )
                        ),
                        CocktailViewData(
                            sku = "rum",
                            name = "Rum",
                            imageUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            tags = listOf(
                                "Gin",
                                "Liqueur d'agrumes bleue (de type curaçao)",
                                "Jus de lime",
                                "Soda tonique"
                            )
                        ),
                        CocktailViewData(
                            sku = "tequila",
                            name = "Tequila",
                            imageUrl = "https://www.thecocktaildb.com/images/media/drink/3pylqc1504370988.jpg",
                            tags = listOf(
                                "Tequila",
                                "Liqueur de café",
                                "Liqueur de chocolat",
                                "Lait"
                            )
                        )
                    ),
                    initialSearchCriteria = searchCriteria
                )
            )
        )

    /**
     * shouldInjectListItems gates the banner and the depot notice. takeIf yields null when it is
     * false and filterNotNull drops those nulls, so the list holds 5 items when true and 3
     * products when false. bannerData is never read, and count stays 1 either way.
     */
    override fun getProducts(
        searchCriteria: SearchCriteria,
        bannerData: Flow<BannerData?>,
        shouldInjectListItems: Boolean
    ): Flow<Result<ItemListViewData, Throwable>> =
        flowOf(
            Result.success(
                ItemListViewData(
                    key = "productSearchByCriteria",
                    count = 1,
                    items = listOf(
                        BannerViewData(
                            listOf(
                                BannerViewData.Banner(
                                    "Title",
                                    "00FF00",
                                    "FF0000",
                                    BannerViewData.Type.TITLE
                                ),
                                BannerViewData.Banner(
                                    "Subtitle",
                                    "00FF00",
                                    "FF0000",
                                    BannerViewData.Type.SUBTITLE
                                )
                            )
                        ).takeIf { shouldInjectListItems },
                        ProductViewData(
                            sku = "1",
                            id = "1",
                            name = "Wine",
                            marketing = "Produit Cellier",
                            vintage = "1969",
                            representationalFee = null,
                            price = 200.0,
                            fullPrice = 100.0,
                            quantityFormat = "473",
                            imageUrl = "",
                            availability = listOf(Availability.ONLINE),
                            marketingUrl = null,
                            quebecOrigin = null,
                            averageRating = 4.0,
                            reviewsCount = null,
                            evriRelName = null,
                            evriRelUrl = null,
                            country = "Tokebac",
                            catalogType = ProductType.REGULAR_PRODUCT,
                            analyticsViewData = ProductAnalyticsViewData(null, null, listOf()),
                            bonusPoints = BonusPoints(100, 1, 1),
                            webExclusivePrice = false,
                            active = true,
                            productIdentity = "Red wine",
                        ),
                        SAQDepotNoticeViewData(
                            message = "Les prix réduits et points Boutique Inspire ne s’appliquent pas dans les succursales Boutique Dépôt.",
                            warningIcon = ImageResource.WarningRound,
                            closeIcon = ImageResource.Close
                        ).takeIf { shouldInjectListItems },
                        ProductViewData(
                            sku = "2",
                            id = "2",
                            name = "Chateau Lorem ipsum dolor sit amet, consectetur adipiscing elit. Proin consectetur consequat odio, in cursus nunc mattis in.",
                            marketing = "Produit Cellier",
                            vintage = "1969",
                            representationalFee = null,
                            price = 200.0,
                            fullPrice = 100.0,
                            quantityFormat = "473",
                            imageUrl = "https://www.shop.example/media/catalog/product/1/5/15410344-1_1730990284.png",
                            availability = listOf(Availability.ONLINE),
                            marketingUrl = null,
                            quebecOrigin = null,
                            averageRating = 4.0,
                            reviewsCount = null,
                            evriRelName = null,
                            evriRelUrl = null,
                            country = "Tokebac",
                            catalogType = ProductType.REGULAR_PRODUCT,
                            analyticsViewData = ProductAnalyticsViewData(null, null, listOf()),
                            bonusPoints = BonusPoints(100, 1, 1),
                            webExclusivePrice = false,
                            active = true,
                            productIdentity = "Red wine",
                        ),
                        ProductViewData(
                            sku = "3",
                            id = "3",
                            name = "Not so long title",
                            marketing = "Produit Cellier",
                            vintage = "1969",
                            representationalFee = null,
                            price = 200.0,
                            fullPrice = 100.0,
                            quantityFormat = "473",
                            imageUrl = "https://www.shop.example/media/catalog/product/1/5/15410344-1_1730990284.png",
                            availability = listOf(Availability.ONLINE),
                            marketingUrl = null,
                            quebecOrigin = null,
                            averageRating = 4.0,
                            reviewsCount = null,
                            evriRelName = null,
                            evriRelUrl = null,
                            country = "Tokebac",
                            catalogType = ProductType.REGULAR_PRODUCT,
                            analyticsViewData = ProductAnalyticsViewData(null, null, listOf()),
                            bonusPoints = BonusPoints(100, 1, 1),
                            webExclusivePrice = false,
                            active = true,
                            productIdentity = "Red wine",
                        ),
                    ).filterNotNull(),
                    initialSearchCriteria = searchCriteria
                )
            )
        )

}
