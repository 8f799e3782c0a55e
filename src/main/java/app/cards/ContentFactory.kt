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

/**
 * Returns count spaces; zero or a negative count gives an empty string, because repeat then runs
 * no times. For example, spaces(3) is three spaces.
 */
fun spaces(count: Int): String = buildString {
    repeat(count) { append(" ") }
}

// Blank placeholder with the same length as the given text.
fun blankFor(value: String): String = spaces(value.length)

/**
 * Ten placeholder cocktail cards with ids "0" to "9". Count is null, as in every loading content
 * in this file.
 */
fun createCocktailLoadingContent(): ListState.Content = ListState.Content(
    key = "cocktailLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createCocktailItem("$index")
    },
)

/**
 * Placeholder exclusive-product card. Its text fields are spaces matching sample text lengths, its
 * callbacks do nothing, and its image URL formatter always returns null.
 */
fun createWineItem(id: String): CardItem.ExclusiveProductCard =
    CardItem.ExclusiveProductCard(
        onProductTap = {},
        id = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        description = null,
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        ratedNumber = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        origin = OriginContent(blankOrigin = spaces(20)),
        priceContent = PriceContent(
            isOnSale = false,
            blankPrice = spaces(4),
            previousBlankPrice = null,
            productUnitOfMeasure = null,
        ),
        favoriteButton = ButtonModel(
            icon = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            isLoading = stateFlowOf(false),
            onAction = {},
        ),
        code = null,
        label = null,
        tag = null,
        enable = true,
        productStyle = CardItem.ExclusiveProductCard.ExclusiveProductStyle.STANDARD,
        productTag = null,
    )

/**
 * Uses the same placeholder fields as createWineItem, plus a 15-space online label and ONLINE
 * fulfilment.
 */
fun createOnlineProductItem(id: String): CardItem.NewArrivalProductCard =
    CardItem.NewArrivalProductCard(
        onProductTap = {},
        id = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        description = null,
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        ratedNumber = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        origin = OriginContent(blankOrigin = spaces(20)),
        priceContent = PriceContent(
            isOnSale = false,
            blankPrice = spaces(4),
            previousBlankPrice = null,
            productUnitOfMeasure = null,
        ),
        favoriteButton = ButtonModel(
            icon = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            isLoading = stateFlowOf(false),
            onAction = {},
        ),
        onlineDisplayText = stateFlowOf(spaces(15)),
        fulfillmentType = CardItem.NewArrivalProductCard.FulfillmentType.ONLINE,
        enable = true,
    )

fun createProductLoadingContent(): ListState.Content = ListState.Content(
    key = "productLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createProductLoadingItem("$index")
    },
)

/**
 * Three tags sized to sample tag texts, with shimmer set to true.
 */
fun createCocktailItem(id: String): CardItem.CocktailCard =
    CardItem.CocktailCard(
        onProductTap = {},
        id = id,
        name = blankFor("Amaretto citron"),
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        tags = listOf(
            ProductTag(blankFor("Cocktail")),
            ProductTag(blankFor("Liqueur d'amande (de type amaretto)")),
            ProductTag(blankFor("Cocktail à base de vin")),
        ),
        shimmer = true,
    )

/**
 * Placeholder product card with empty region and tag lists and two identical availability tags in
 * thumbList.
 */
fun createProductLoadingItem(id: String): CardItem.ProductCard =
    CardItem.ProductCard(
        onProductTap = {},
        id = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        description = null,
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        regionTags = listOf(),
        tags = listOf(),
        ratedNumber = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        origin = OriginContent(blankOrigin = spaces(20)),
        priceContent = PriceContent(
            isOnSale = false,
            blankPrice = spaces(4),
            previousBlankPrice = null,
            productUnitOfMeasure = null,
        ),
        thumbList = List(size = 2) {
            // Each tag's blank text has the length of the sample branch label, and each tag has no
            // icon.
            AvailabilityTag(
                blankText = blankFor("En succursale"),
                iconResourceId = null,
            )
        },
        favoriteButton = ButtonModel(
            icon = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            isLoading = stateFlowOf(false),
            onAction = {},
        ),
        code = null,
        label = null,
        enable = true,
    )

/**
 * Favorite row placeholder. The delete and comment buttons take no action, and the comment title
 * blank matches the sample label's length.
 */
fun createDetailScreen(id: String): ListItem.Favorite = ListItem.Favorite(
    onProductTap = {},
    id = id,
    name = blankFor("Domaine Fouassier Skin 2021"),
    description = null,
    imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
    regionTags = listOf(),
    tags = listOf(),
    earlyFiveDaysDeliveryTag = null,
    rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
    origin = OriginContent(blankOrigin = spaces(20)),
    priceContent = PriceContent(
        isOnSale = false,
        blankPrice = spaces(4),
        previousBlankPrice = null,
        productUnitOfMeasure = null,
    ),
    deliveryTag = null,
    thumbList = List(size = 2) {
        AvailabilityTag(
            blankText = blankFor("En succursale"),
            iconResourceId = null,
        )
    },
    deleteButton = ButtonModel(
        icon = stateFlowOf(IconModel(ImageResource.Trash)),
        isLoading = stateFlowOf(false),
        onAction = {},
    ),
    commentButton = ButtonModel(
        icon = stateFlowOf(
            FavoriteInfoContent(
                storeId = 5,
                comment = null,
                isCommented = false,
                blankCommentTitle = blankFor("Ajouter un commentaire"),
                commentsBlankText = "",
            ),
        ),
        isLoading = stateFlowOf(false),
        onAction = {},
    ),
    showDelivery = true,
)

/**
 * Ten purchased-product placeholders. Each loading content has its own key, so its lists are
 * distinguishable by key.
 */
fun createPurchasedLoadingContent(): ListState.Content = ListState.Content(
    key = "purchasedProductLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createPurchasedLoadingItem("$index")
    },
)

/**
 * Unlike the other placeholders, priceContent is null here, and the purchase quantity is fixed at
 * "1".
 */
fun createPurchasedLoadingItem(id: String): CardItem.PurchasedProductCard =
    CardItem.PurchasedProductCard(
        onProductTap = {},
        id = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        description = null,
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        regionTags = listOf(),
        tags = listOf(),
        ratedNumber = null,
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        origin = OriginContent(blankOrigin = spaces(20)),
        priceContent = null,
        thumbList = List(size = 2) {
            AvailabilityTag(
                blankText = blankFor("En succursale"),
                iconResourceId = null,
            )
        },
        favoriteButton = ButtonModel(
            icon = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
            isLoading = stateFlowOf(false),
            onAction = {},
        ),
        productPurchaseQuantity = "1",
        enable = true,
    )

/**
 * Wraps a placeholder offer product in an action-button state that is visible, not in progress,
 * and ignores taps. The id becomes productCode.
 */
fun createPagedProductState(id: String): ActionButtonState<OffersViewModel.OffersContent.OffersProductContent> =
    ActionButtonState(
        content = stateFlowOf(
            OffersViewModel.OffersContent.OffersProductContent(
                productCode = id,
                name = blankFor("Domaine Fouassier Skin 2021"),
                description = null,
                imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
                rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
                origin = OriginContent(blankOrigin = spaces(20)),
                priceContent = PriceContent(
                    isOnSale = false,
                    blankPrice = spaces(4),
                    previousBlankPrice = null,
                    productUnitOfMeasure = null,
                ),
                favoriteButton = ButtonModel(
                    icon = stateFlowOf(IconModel(ImageResource.FavoriteInactiveIcon)),
                    isLoading = stateFlowOf(false),
                    onAction = {},
                ),
                productStockContent = null,
            ),
        ),
        progress = stateFlowOf(false),
        isVisible = stateFlowOf(true),
        onAction = {},
    )

/**
 * Carousel placeholder. Its vintage is four spaces, the length of "2021".
 */
fun createStoreAvailabilityItem(id: String): CarouselViewModel.CarouselContent.CarouselProduct =
    CarouselViewModel.CarouselContent.CarouselProduct(
        isRecActive = true,
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = blankFor("2021"),
        origin = OriginContent(blankOrigin = spaces(20)),
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        priceContent = PriceContent(
            isOnSale = false,
            blankPrice = spaces(4),
            previousBlankPrice = null,
            productUnitOfMeasure = null,
        ),
        tag = null,
    )

/**
 * Ten recipe placeholders with ids "0" to "9".
 */
fun createRecipeLoadingContent(): ListState.Content = ListState.Content(
    key = "recipeLoadingContent",
    count = null,
    itemContent = List(size = 10) { index ->
        createRecipeItem("$index")
    },
)

/**
 * The pairings button holds blank text in its icon slot rather than an icon model.
 */
fun createRecipeItem(id: String): CardItem.RecipeCard =
    CardItem.RecipeCard(
        onProductTap = {},
        id = id,
        name = blankFor("Bavette de boeuf marinée à la bière"),
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        dishTitle = blankFor("Viandes rouges"),
        recipeInfo = RecipeInfo(
            entries = List(size = 3) {
                // Three identical entries, each with name and value blanks sized to the sample
                // label and duration.
                RecipeInfo.Entry(
                    blankName = blankFor("Temps de préparation"),
                    blankValue = blankFor("45 min"),
                )
            },
        ),
        pairingsButton = ButtonModel(
            icon = stateFlowOf(blankFor("Voir les accords")),
            onAction = {},
        ),
        shimmer = true,
    )

/**
 * Top-pick placeholder with the same blank fields as createStoreAvailabilityItem, but without a
 * tag.
 */
fun createNutritionItem(
    id: String,
): StoreContentViewModel.StoreContent.GardaNia.TopPickProduct =
    StoreContentViewModel.StoreContent.GardaNia.TopPickProduct(
        isRecActive = true,
        imageSource = ImageSource(requestUrlFormatter = { _, _ -> null }, null),
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = blankFor("2021"),
        origin = OriginContent(blankOrigin = spaces(20)),
        rating = Rating(rating = 0.0, blankReviewCount = spaces(3)),
        priceContent = PriceContent(
            isOnSale = false,
            blankPrice = spaces(4),
            previousBlankPrice = null,
            productUnitOfMeasure = null,
        ),
    )
