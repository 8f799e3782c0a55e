/*
 * Builds placeholder models that stand in for cards and list states while real data loads. Each
 * text field is filled with spaces, either a fixed count or the length of a sample string via
 * blankFor, so the placeholder keeps roughly the width of real content without showing any words.
 * The ListState.Content builders fill a ten-item list by calling the matching item builder with
 * the ids "0" to "9". Items set isLoading to true where the model has a plain Boolean flag, pass
 * no-op actions, set many optional parts to null, and give images a formatter that returns null.
 */
package app.cards

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import favorite.detail.FavoriteInfoContent
import favorite.detail.ListItem
import app.resources5.ImageResource
import flow.extensions.stateFlowOf
import home.CarouselViewModel
import home.OffersViewModel
import home.StoreContentViewModel
import buttons.ButtonModel
import ui.components.ImageSource
import tags.AvailabilityTag
import icons.IconModel
import app.cocktail.Rating

/**
 * Returns a string of count spaces, so 3 gives three spaces; zero or a negative count gives an
 * empty string because repeat then runs no iterations.
 */
fun spaces(count: Int): String = buildString {
    repeat(count) { append(" ") }
}

// Blank placeholder with the same length as the given text.
fun blankFor(value: String): String = spaces(value.length)

/**
 * Ten cocktail placeholders with ids "0" through "9"; count stays null, so no total is known while
 * loading. The key differs from the other three loading lists in this file.
 */
fun createCocktailLoadingContent(): ListState.Content = ListState.Content(
    key = "cocktailLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createCocktailItem("$index")
    },
)

/**
 * Exclusive-product placeholder: the name is 27 spaces (the length of the sample wine name), the
 * price text 4 spaces, the origin details 20 spaces and the review count 3 spaces with a 0.0
 * rating; the favourite button shows the inactive icon and does nothing when tapped.
 */
fun createWineItem(id: String): CardItem.ExclusivelyForMeProduct =
    CardItem.ExclusivelyForMeProduct(
        tapAction = {},
        sku = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = null,
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        evriRel = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        originContent = OriginContent(detailsText = spaces(20)),
        priceContent = PriceContent(
            hasReducedPrice = false,
            priceText = spaces(4),
            fullPriceText = null,
            detailedPriceText = null,
        ),
        favoriteButton = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            action = {},
        ),
        flashSaleTag = null,
        conditionsButton = null,
        isLoading = true,
        style = CardItem.ExclusivelyForMeProduct.ExclusiveProductStyle.STANDARD,
        promoTag = null,
    )

/**
 * Same blank layout as createWineItem, but as a new-arrival card with the ONLINE fulfillment type
 * and a 15-space title held in a state flow.
 */
fun createOnlineProductItem(id: String): CardItem.NewArrivalProductCard =
    CardItem.NewArrivalProductCard(
        tapAction = {},
        sku = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = null,
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        evriRel = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        originContent = OriginContent(detailsText = spaces(20)),
        priceContent = PriceContent(
            hasReducedPrice = false,
            priceText = spaces(4),
            fullPriceText = null,
            detailedPriceText = null,
        ),
        favoriteButton = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            action = {},
        ),
        title = stateFlowOf(spaces(15)),
        style = CardItem.NewArrivalProductCard.FulfillmentType.ONLINE,
        isLoading = true,
    )

/**
 * Ten product placeholders from createProductLoadingItem, ids "0" to "9".
 */
fun createProductLoadingContent(): ListState.Content = ListState.Content(
    key = "productLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createProductLoadingItem("$index")
    },
)

/**
 * Cocktail placeholder: a 15-space name (the length of "Amaretto citron") and three tags, each as
 * wide as its sample label, so the tag row keeps its spacing.
 */
fun createCocktailItem(id: String): CardItem.CocktailCard =
    CardItem.CocktailCard(
        tapAction = {},
        sku = id,
        name = blankFor("Amaretto citron"),
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        tags = listOf(
            ProductTag(blankFor("Cocktail")),
            ProductTag(blankFor("Liqueur d'amande (de type amaretto)")),
            ProductTag(blankFor("Cocktail à base de vin")),
        ),
        isLoading = true,
    )

/**
 * Product placeholder with the shared blank name, rating, origin and price, no local or remote
 * icons, no cart stepper and no bonus points.
 */
fun createProductLoadingItem(id: String): CardItem.ProductCard =
    CardItem.ProductCard(
        tapAction = {},
        sku = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = null,
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        localIcons = listOf(),
        remoteIcons = listOf(),
        evriRel = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        originContent = OriginContent(detailsText = spaces(20)),
        priceContent = PriceContent(
            hasReducedPrice = false,
            priceText = spaces(4),
            fullPriceText = null,
            detailedPriceText = null,
        ),
        availabilities = List(size = 2) {
            // Two identical tags of 13 spaces each, the length of "En succursale".
            AvailabilityTag(
                text = blankFor("En succursale"),
            )
        },
        favoriteButton = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            action = {},
        ),
        addToCartStepper = null,
        bonusPoints = null,
        isLoading = true,
    )

/**
 * Favorite-list placeholder: the same blank product fields plus a trash-icon delete button and an
 * edit button whose content holds a userRating of 5, no comment and a blank placeholder comment
 * text; both buttons' actions are no-ops.
 */
fun createDetailScreen(id: String): ListItem.Favorite = ListItem.Favorite(
    tapAction = {},
    sku = id,
    name = blankFor("Domaine Fouassier Skin 2021"),
    vintage = null,
    image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
    localIcons = listOf(),
    remoteIcons = listOf(),
    evriRel = null,
    rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
    originContent = OriginContent(detailsText = spaces(20)),
    priceContent = PriceContent(
        hasReducedPrice = false,
        priceText = spaces(4),
        fullPriceText = null,
        detailedPriceText = null,
    ),
    addToCartStepper = null,
    availabilities = List(size = 2) {
        // Two blank availability tags, as in createProductLoadingItem.
        AvailabilityTag(
            text = blankFor("En succursale"),
        )
    },
    deleteButton = ButtonModel(
        content = stateFlowOf(IconModel(ImageResource.Trash)),
        action = {},
    ),
    editButton = ButtonModel(
        content = stateFlowOf(
            FavoriteInfoContent(
                userRating = 5,
                comment = null,
                hasComment = false,
                placeholderCommentText = blankFor("Ajouter un commentaire"),
                editText = "",
            ),
        ),
        action = {},
    ),
    isLoading = true,
)

/**
 * Ten purchased-product placeholders, ids "0" to "9".
 */
fun createPurchasedLoadingContent(): ListState.Content = ListState.Content(
    key = "purchasedProductLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createPurchasedLoadingItem("$index")
    },
)

/**
 * Purchased-product placeholder: unlike the other product cards it carries no price content, and
 * it shows a fixed quantity of "1".
 */
fun createPurchasedLoadingItem(id: String): CardItem.PurchasedProductCard =
    CardItem.PurchasedProductCard(
        tapAction = {},
        sku = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = null,
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        localIcons = listOf(),
        remoteIcons = listOf(),
        evriRel = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        originContent = OriginContent(detailsText = spaces(20)),
        addToCartStepper = null,
        availabilities = List(size = 2) {
            // Same two 13-space availability tags as the other product placeholders.
            AvailabilityTag(
                text = blankFor("En succursale"),
            )
        },
        favoriteButton = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            action = {},
        ),
        quantity = "1",
        isLoading = true,
    )

/**
 * Wraps a blank offers product in an ActionButtonState; unlike the card builders, its loading flow
 * holds false and the button is enabled with a no-op action, so the blank look comes from the
 * spaced-out text fields.
 */
fun createPagedProductState(id: String): ActionButtonState<OffersViewModel.OffersContent.OffersProductContent> =
    ActionButtonState(
        content = stateFlowOf(
            OffersViewModel.OffersContent.OffersProductContent(
                sku = id,
                name = blankFor("Domaine Fouassier Skin 2021"),
                vintage = null,
                image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
                rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
                originContent = OriginContent(detailsText = spaces(20)),
                priceContent = PriceContent(
                    hasReducedPrice = false,
                    priceText = spaces(4),
                    fullPriceText = null,
                    detailedPriceText = null,
                ),
                favoriteButton = ButtonModel(
                    content = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
                    action = {},
                ),
                bonusPoints = null,
            ),
        ),
        isLoading = stateFlowOf(false),
        isEnabled = stateFlowOf(true),
        action = {},
    )

/**
 * Carousel placeholder: unlike the card builders it has no sku or tap action, and its vintage is 4
 * spaces (the length of "2021") instead of null.
 */
fun createStoreAvailabilityItem(id: String): CarouselViewModel.CarouselContent.CarouselProduct =
    CarouselViewModel.CarouselContent.CarouselProduct(
        isLoading = true,
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = blankFor("2021"),
        originContent = OriginContent(detailsText = spaces(20)),
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        priceContent = PriceContent(
            hasReducedPrice = false,
            priceText = spaces(4),
            fullPriceText = null,
            detailedPriceText = null,
        ),
        bonusPoints = null,
    )

/**
 * Ten recipe placeholders, ids "0" to "9".
 */
fun createRecipeLoadingContent(): ListState.Content = ListState.Content(
    key = "recipeLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createRecipeItem("$index")
    },
)

/**
 * Recipe placeholder: a blank name and dish type sized to sample labels, three blank info rows and
 * a pairings button whose content is blank text.
 */
fun createRecipeItem(id: String): CardItem.RecipeCard =
    CardItem.RecipeCard(
        tapAction = {},
        sku = id,
        name = blankFor("Bavette de boeuf marinée à la bière"),
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        dishType = blankFor("Viandes rouges"),
        recipeInfo = RecipeInfo(
            items = List(size = 3) {
                // Each of the three rows uses the same sample key width and a 6-space value, the
                // length of "45 min".
                RecipeInfo.KeyValue(
                    key = blankFor("Temps de préparation"),
                    value = blankFor("45 min"),
                )
            },
        ),
        pairingsButton = ButtonModel(
            content = stateFlowOf(blankFor("Voir les accords")),
            action = {},
        ),
        isLoading = true,
    )

/**
 * Top-pick placeholder built like createStoreAvailabilityItem, with a 4-space vintage, but without
 * bonus points.
 */
fun createNutritionItem(
    id: String,
): StoreContentViewModel.StoreContent.GardaNia.TopPickProduct =
    StoreContentViewModel.StoreContent.GardaNia.TopPickProduct(
        isLoading = true,
        image = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = blankFor("2021"),
        originContent = OriginContent(detailsText = spaces(20)),
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        priceContent = PriceContent(
            hasReducedPrice = false,
            priceText = spaces(4),
            fullPriceText = null,
            detailedPriceText = null,
        ),
    )
