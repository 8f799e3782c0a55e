/*
 * Turns product, cocktail, recipe, favorite and purchase view data into the card and list-item
 * models used by carousels, offer lists, favorite lists and purchase history, as the
 * ContentViewModelFactory implementation. Each method reads one view-data object and fills a
 * model's positional fields, delegating details, review summary, price, bonus bubble, product URL,
 * logos, badges, availability and favorite button to shared helpers. Favorite status comes from
 * FavoriteUseCase as a flow turned into a StateFlow in the caller's CoroutineScope, so most cards
 * built here depend on that scope staying alive. The only environment input is whether the channel
 * is a kiosk, which removes the favorite button from some cards.
 */
package app.catalog

import app.pilot.accessibility.PilotAccessibilityInfo
import app.cards.CardItem
import app.cards.ProductTag
import app.cards.RecipeInfo
import app.cards.UnavailableNotice
import app.member.ChannelType
import app.store2.EnvironmentBridge
import app.store2.Language
import favorite.detail.FavoriteInfoContent
import favorite.detail.ListItem
import favorite.detail.ReadOnlyFavoriteInfoContent
import app.favorite.detail.FavoriteListType
import favorites.FavoriteUseCase
import flow.extensions.stateFlowOf
import flow.extensions.toStateFlow
import common.formatter.NumberFormatter
import home.CarouselViewModel
import home.OffersViewModel
import home.StoreContentViewModel
import home.StoreContentViewModel.StoreContent.GardaNia.TopPickProduct
import app.product3.ProductImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import i18n.I18n
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.myoffers3.BonusPointsViewModel
import app.myoffers3.ProductBadgeViewModel
import app.resources5.ImageResource
import ui.stepper.ItemStepperViewModel
import icons.IconModel
import tags.AvailabilityTag
import app.translation.TranslationKey
import search.viewdata.CocktailViewData
import search.viewdata.FavoriteViewData
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.RecipeViewData
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import flow.extensions.mapStateFlow
import search.viewdata.ProductType
import ui.components.ImageSource as ImageModel

/**
 * Builds the card models for each screen from view data. Null sku and name become empty strings.
 * Image URLs are resolved lazily for whatever width the view requests, through
 * ProductImageHelper.
 */
class ItemTileFactoryImpl(
    private val numberFormatter: NumberFormatter,
    private val environmentBridge: EnvironmentBridge,
    private val i18N: I18n,
    private val favoriteUseCase: FavoriteUseCase
) : KoinComponent, ContentViewModelFactory {

    /**
     * A getter, so it reads EnvironmentBridge.platform again on every access.
     * purchasedProductViewModel, productListViewModel and productSummaryViewModel use it to drop
     * the favorite button, while productViewModel and productDetailViewModel keep the button even
     * on a kiosk.
     */
    private val isKiosk
        get() = environmentBridge.platform == ChannelType.KIOSK

    /**
     * Needs no CoroutineScope, so the tile has no favorite button, tap action or product URL. The
     * leading false is passed positionally, and CarouselProduct defines its meaning. Identity,
     * country and quantity format each become an empty string when null before joinDetails
     * combines them.
     */
    override fun productTileViewModel(productViewData: ProductViewData) =
        CarouselViewModel.CarouselContent.CarouselProduct(
            false,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(productViewData.imageUrl, width)
                },
                placeholder = ImageResource.ProductPlaceholder
            ),
            productViewData.name ?: "",
            productViewData.vintage,
            joinDetails(
                productViewData.productIdentity.orEmpty(),
                productViewData.country.orEmpty(),
                productViewData.quantityFormat.orEmpty()
            ),
            reviewSummary(productViewData, i18N),
            priceInfo(
                productViewData,
                productViewData.fullPrice,
                productViewData.representationalFee,
                numberFormatter,
                i18N,
            ),
            bonusBubble(
                productViewData,
                i18N,
                numberFormatter
            )
        )

    /**
     * Passing a flashSaleTag does two things: it shows the tag and it switches the style to
     * FLASH_SALE. Without a tag the style is STANDARD. The conditions button exists only when
     * conditionsAction is non-null. Its label is translated once, at build time, and wrapped in a
     * fixed StateFlow, so a later language change does not update it.
     */
    override fun productViewModel(
        productViewData: ProductViewData,
        id: String,
        flashSaleTag: AvailabilityTag?,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        conditionsAction: (() -> Unit)?,
        promoTag: CardItem.ExclusivelyForMeProduct.PromoTag?,
    ): CardItem.ExclusivelyForMeProduct {
        // Only products with bonus points get a bonus bubble view model, resolved through Koin
        val bonusBubbleViewModel = if (productViewData.bonusPoints != null) {
            // Even with bonusPoints set, bonusBubble can return null. In that case no
            // BonusPointsViewModel is requested from Koin, and the card gets null.
            bonusBubble(
                productViewData,
                i18N,
                numberFormatter
            )?.let { bonusBubble ->
                get<BonusPointsViewModel> {
                    // Runs as the Koin parameter block and receives the caller's scope, the sku
                    // (empty when null) and the bubble computed just above.
                    BonusPointsViewModel.invoke(
                        coroutineScope,
                        productViewData.sku ?: "",
                        bonusBubble
                    )
                }
            }
        } else {
            null
        }
        // The favorite state passes false to toStateFlow as its starting value and is collected in
        // coroutineScope. The false before id is positional, and ExclusivelyForMeProduct defines
        // what it means.
        return CardItem.ExclusivelyForMeProduct(
            tapAction,
            productViewData.sku ?: "",
            productViewData.name ?: "",
            productViewData.vintage,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(productViewData.imageUrl, width)
                },
                placeholder = ImageResource.ProductPlaceholder
            ),
            productUrl(productViewData, i18N),
            reviewSummary(productViewData, i18N),
            joinDetails(
                productViewData.productIdentity.orEmpty(),
                productViewData.country.orEmpty(),
                productViewData.quantityFormat.orEmpty()
            ),
            priceInfo(
                productViewData,
                productViewData.fullPrice,
                productViewData.representationalFee,
                numberFormatter,
                i18N,
            ),
            favoriteButton(
                favoriteUseCase.isProductInFavorites(productViewData.id).toStateFlow(coroutineScope, false),
                coroutineScope,
                addToFavoriteAction
            ),
            bonusBubbleViewModel,
            flashSaleTag,
            conditionsAction?.let {
                // The action is stored as given, so each tap calls conditionsAction directly
                // without launching a coroutine.
                ButtonModel(
                    content = stateFlowOf(i18N.translate(TranslationKey.MY_OFFERS_OFFER_CONDITIONS)),
                    action = it
                )
            },
            false,
            id,
            if (flashSaleTag != null) {
                CardItem.ExclusivelyForMeProduct.ExclusiveProductStyle.FLASH_SALE
            } else {
                CardItem.ExclusivelyForMeProduct.ExclusiveProductStyle.STANDARD
            },
            promoTag,
        )
    }

    /**
     * Every tap launches a new coroutine on coroutineScope that runs the suspend tapAction, with
     * no guard against repeated taps. Once the scope is cancelled, newly launched taps do not run
     * the action. Tags become ProductTag values one-to-one, in the same order.
     */
    override fun cocktailViewModel(
        cocktailViewData: CocktailViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (CocktailViewData) -> Unit,
    ): CardItem.CocktailCard = CardItem.CocktailCard(
        { coroutineScope.launch { tapAction(cocktailViewData) } },
        cocktailViewData.sku ?: "",
        cocktailViewData.name ?: "",
        ImageModel(
            requestUrlFormatter = { width, _ ->
                ProductImageHelper.buildImageUrl(cocktailViewData.imageUrl, width)
            },
            placeholder = ImageResource.CocktailPlaceholder
        ),
        cocktailViewData.tags.map { ProductTag(it) }
    )

    /**
     * Has the same image, name, vintage, details, reviews and price as the carousel tile but no
     * bonus bubble. It also takes no scope, so it has no favorite button or tap action.
     */
    override fun productCardViewModel(
        productViewData: ProductViewData
    ): TopPickProduct =
        TopPickProduct(
            false,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(productViewData.imageUrl, width)
                },
                placeholder = ImageResource.ProductPlaceholder
            ),
            productViewData.name ?: "",
            productViewData.vintage,
            joinDetails(
                productViewData.productIdentity.orEmpty(),
                productViewData.country.orEmpty(),
                productViewData.quantityFormat.orEmpty()
            ),
            reviewSummary(productViewData, i18N),
            priceInfo(
                productViewData,
                productViewData.fullPrice,
                productViewData.representationalFee,
                numberFormatter,
                i18N,
            )
        )

    /**
     * title is mapped in coroutineScope to a StateFlow with null replaced by an empty string. A
     * null style defaults to ONLINE. napImage and quantityInStore pass through unchanged, and
     * NewArrivalProductCard defines the positional false before id.
     */
    override fun productDetailViewModel(
        productViewData: ProductViewData,
        title: StateFlow<String?>,
        style: CardItem.NewArrivalProductCard.FulfillmentType?,
        id: String?,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        napImage: ImageResource?,
        quantityInStore: ProductBadgeViewModel?,
    ): CardItem.NewArrivalProductCard =
        CardItem.NewArrivalProductCard(
            tapAction,
            productViewData.sku ?: "",
            productViewData.name ?: "",
            productViewData.vintage,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(productViewData.imageUrl, width)
                },
                placeholder = ImageResource.ProductPlaceholder
            ),
            productUrl(productViewData, i18N),
            reviewSummary(productViewData, i18N),
            joinDetails(
                productViewData.productIdentity.orEmpty(),
                productViewData.country.orEmpty(),
                productViewData.quantityFormat.orEmpty()
            ),
            priceInfo(
                productViewData,
                productViewData.fullPrice,
                productViewData.representationalFee,
                numberFormatter,
                i18N,
            ),
            favoriteButton(
                favoriteUseCase.isProductInFavorites(productViewData.id).toStateFlow(coroutineScope, false),
                coroutineScope,
                addToFavoriteAction
            ),
            title.mapStateFlow(coroutineScope) { it.orEmpty() },
            style ?: CardItem.NewArrivalProductCard.FulfillmentType.ONLINE,
            napImage,
            quantityInStore,
            false,
            id
        )

    /**
     * The quantity label fills the "quantity" placeholder of PRODUCT_LIST_QUANTITY with
     * quantity.toString(), so a purchase of 3 inserts "3". Unlike every other card here, the image
     * has a null placeholder.
     */
    override fun purchasedProductViewModel(
        purchasedProductViewData: PurchasedProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (PurchasedProductViewData) -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        addToFavoriteAction: () -> Unit,
        language: Language,
    ): CardItem.PurchasedProductCard {
        // A non-null label marks the product as unavailable. The card then loses its favorite
        // button and store quantities and its tap does nothing, but addToCartStepper is still
        // passed through.
        val unavailableNotice = purchasedProductViewData.productUnavailableNoticeLabel?.let {
            UnavailableNotice(ImageResource.AlertRound, it)
        }
        // Every field except the quantity and the notice comes from this nested product view data.
        val product = purchasedProductViewData.productViewData
        // Built and collected in coroutineScope even when a kiosk channel or an unavailable notice
        // later discards it.
        val favoriteButton = favoriteButton(
            favoriteUseCase.isProductInFavorites(product.id).toStateFlow(coroutineScope, false),
            coroutineScope,
            addToFavoriteAction
        )
        // Despite its name, this is null on a kiosk and the regular favorite button everywhere
        // else.
        val kioskFavoriteButton = if (isKiosk) null else favoriteButton
        // Items with an unavailable notice can't be opened
        val contentTapAction: () -> Unit = if (unavailableNotice != null) {
            {}
        } else {
            { coroutineScope.launch { tapAction(purchasedProductViewData) } }
        }
        // A null catalogType counts as REGULAR_PRODUCT. The facets are computed even when an
        // unavailable notice later replaces them with null.
        val storeQuantities = availabilityFacets(product.availability, product.catalogType ?: ProductType.REGULAR_PRODUCT, i18N)

        // The image formatter reads imageUrl through purchasedProductViewData.productViewData,
        // which is the same object as product.
        return CardItem.PurchasedProductCard(
            contentTapAction,
            product.sku ?: "",
            product.name ?: "",
            product.vintage,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(
                        purchasedProductViewData.productViewData.imageUrl,
                        width
                    )
                },
                placeholder = null
            ),
            dradaDorLogos(product, language),
            badges(product),
            productUrl(product, i18N),
            reviewSummary(product, i18N),
            joinDetails(
                product.productIdentity.orEmpty(),
                product.country.orEmpty(),
                product.quantityFormat.orEmpty()
            ),
            addToCartStepper,
            if (unavailableNotice == null) kioskFavoriteButton else null,
            i18N.translate(
                TranslationKey.PRODUCT_LIST_QUANTITY,
                "quantity" to purchasedProductViewData.quantity.toString()
            ),
            if (unavailableNotice == null) storeQuantities else null,
            unavailableNotice
        )
    }

    /**
     * Starts from the card built by productSummaryViewModel and copies its fields, then adds
     * controls by list type. EDITABLE lists get the comment button and the trash icon, and
     * READ_ONLY lists get the favorite toggle and the read-only rating and comment. Any other type
     * gets none of these four, because each one is filtered with takeIf.
     */
    override fun favoriteViewModel(
        favoriteViewData: FavoriteViewData,
        coroutineScope: CoroutineScope,
        navigateToProductDetail: suspend (ProductViewData) -> Unit,
        navigateToEditComment: (FavoriteViewData) -> Unit,
        deleteFavoriteItem: suspend (FavoriteViewData) -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        language: Language,
        type: FavoriteListType,
        addToFavoriteAction: () -> Unit,
    ): ListItem.Favorite {
        // The summary gets an empty favorite action, and neither its favorite button nor its bonus
        // bubble is copied into the Favorite item. It still starts a favorite-state collection in
        // coroutineScope. addToFavoriteAction is used only by the read-only toggle further down.
        val productContent = productSummaryViewModel(
            favoriteViewData.productViewData,
            coroutineScope,
            { coroutineScope.launch { navigateToProductDetail(favoriteViewData.productViewData) } },
            {},
            addToCartStepper,
            language
        )

        // Both titles are translated on every build, even for READ_ONLY lists where the left
        // button is thrown away.
        val editReviewTitle = i18N.translate(TranslationKey.BUTTON_EDIT)
        val addCommentTitle = i18N.translate(TranslationKey.FAVORITE_ADD_COMMENTS_ACTION_TITLE)
        // A missing rating becomes 0. hasComment is false for a null, empty or whitespace-only
        // comment, so "  " counts as no comment, while the comment itself is passed on unchanged.
        val actionLeftButton = ButtonModel(
            content = stateFlowOf(
                FavoriteInfoContent(
                    userRating = favoriteViewData.userRating ?: 0,
                    comment = favoriteViewData.comment,
                    hasComment = !favoriteViewData.comment.isNullOrBlank(),
                    placeholderCommentText = addCommentTitle,
                    editText = editReviewTitle,
                )
            ),
            action = {
                navigateToEditComment(favoriteViewData)
            }
        ).takeIf { type == FavoriteListType.EDITABLE }

        // Because NonCancellable is the launch context, the deletion job is not a child of
        // coroutineScope's job. Cancelling the scope, for example when the list is torn down,
        // neither prevents nor interrupts a deletion that a tap has started.
        val actionRightIcon = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.Trash)),
            action = {
                coroutineScope.launch(NonCancellable) {
                    deleteFavoriteItem(favoriteViewData)
                }
            }
        ).takeIf { type == FavoriteListType.EDITABLE }

        // Only READ_ONLY lists keep this toggle, but its favorite StateFlow is created in
        // coroutineScope for every type.
        val addToFavoriteButton = favoriteButton(
            favoriteUseCase.isProductInFavorites(favoriteViewData.productViewData.id)
                .toStateFlow(coroutineScope, false),
            coroutineScope,
            addToFavoriteAction
        ).takeIf { type == FavoriteListType.READ_ONLY }

        // A null or blank comment is shown as "-", and a missing rating as 0, so the read-only
        // view never shows an empty comment field.
        val commentAndRating = ReadOnlyFavoriteInfoContent(
            userRatingLabel = i18N.translate(TranslationKey.FAVORITE_COMMENTS_YOUR_RATING),
            userRating = favoriteViewData.userRating ?: 0,
            comment = favoriteViewData.comment?.takeIf { it.isNotBlank() } ?: "-",
            commentLabel = i18N.translate(TranslationKey.FAVORITE_READ_ONLY_COMMENTS_LABEL)
        ).takeIf { type == FavoriteListType.READ_ONLY }

        // Arguments are positional and must follow the ListItem.Favorite constructor order. Note
        // that the right-hand trash icon comes before the left-hand comment button.
        return ListItem.Favorite(
            productContent.tapAction,
            productContent.sku,
            productContent.name,
            productContent.vintage,
            productContent.image,
            productContent.localIcons,
            productContent.remoteIcons,
            productContent.evriRel,
            productContent.rating,
            productContent.originContent,
            productContent.priceContent,
            productContent.addToCartStepper,
            productContent.availabilities,
            actionRightIcon,
            actionLeftButton,
            addToFavoriteButton,
            commentAndRating
        )
    }

    /**
     * Wraps the offers row in an ActionButtonState whose action is the whole-row tap. Content and
     * accessibility info are fixed StateFlows, so only the favorite state inside the row can
     * change after it is built.
     */
    override fun productListViewModel(
        productViewData: ProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
    ): ActionButtonState<OffersViewModel.OffersContent.OffersProductContent> {
        // Created and collected in coroutineScope even on a kiosk, where the row discards it.
        val favoriteButton = favoriteButton(
            favoriteUseCase.isProductInFavorites(productViewData.id).toStateFlow(coroutineScope, false),
            coroutineScope,
            addToFavoriteAction
        )
        // sku and name become empty strings here when null, but the accessibility info below
        // receives productViewData.name unchanged, so it may be null.
        val storeProduct = OffersViewModel.OffersContent.OffersProductContent(
            productViewData.sku ?: "",
            productViewData.name ?: "",
            productViewData.vintage,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(productViewData.imageUrl, width)
                },
                placeholder = ImageResource.ProductPlaceholder
            ),
            reviewSummary(productViewData, i18N),
            joinDetails(
                productViewData.productIdentity.orEmpty(),
                productViewData.country.orEmpty(),
                productViewData.quantityFormat.orEmpty()
            ),
            priceInfo(
                productViewData,
                productViewData.fullPrice,
                productViewData.representationalFee,
                numberFormatter,
                i18N,
            ),
            if (isKiosk) null else favoriteButton,
            bonusBubble(
                productViewData,
                i18N,
                numberFormatter
            )
        )
        // Accessibility info carries only the product name, not the price or details shown in the
        // row.
        return ActionButtonState(
            content = stateFlowOf(storeProduct),
            accessibilityInfo = stateFlowOf(PilotAccessibilityInfo(productViewData.name)),
            action = tapAction
        )
    }

    /**
     * Taps launch tapAction in coroutineScope, like the cocktail card. Each recipeInfo group
     * becomes a key-value entry through buildKeyValue, keeping the group order. The pairings
     * button calls pairingsAction when tapped, and its label is translated once at build time.
     */
    override fun recipeViewModel(
        recipeViewData: RecipeViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (RecipeViewData) -> Unit,
        pairingsAction: () -> Unit,
    ): CardItem.RecipeCard =
        CardItem.RecipeCard(
            { coroutineScope.launch { tapAction(recipeViewData) } },
            recipeViewData.sku ?: "",
            recipeViewData.name ?: "",
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(recipeViewData.imageUrl, width)
                },
                placeholder = ImageResource.RecipePlaceholder
            ),
            recipeViewData.dishType,
            RecipeInfo(
                recipeViewData.recipeInfo
                    .map { pairingGroup ->
                        pairingGroup.buildKeyValue()
                    }
            ),
            ButtonModel(
                content = stateFlowOf(i18N.translate(TranslationKey.PRODUCT_DETAIL_SEE_SUGGESTED_PAIRINGS)),
                action = { pairingsAction() }
            )
        )

    /**
     * This is the fullest product card, and favoriteViewModel builds on it. Logos depend on
     * language, availability facets default catalogType to REGULAR_PRODUCT, and the favorite
     * button is dropped on a kiosk while the stepper and bonus bubble are always passed.
     */
    override fun productSummaryViewModel(
        productViewData: ProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        language: Language,
    ): CardItem.ProductCard {
        // Collected in coroutineScope whether or not the kiosk check later removes the button.
        val favoriteButton = favoriteButton(
            favoriteUseCase.isProductInFavorites(productViewData.id).toStateFlow(coroutineScope, false),
            coroutineScope,
            addToFavoriteAction
        )
        // Arguments are positional and must follow the CardItem.ProductCard constructor.
        // favoriteViewModel reads these same fields back by name, so changing what goes into them
        // changes favorite list items too.
        return CardItem.ProductCard(
            tapAction,
            productViewData.sku ?: "",
            productViewData.name ?: "",
            productViewData.vintage,
            ImageModel(
                requestUrlFormatter = { width, _ ->
                    ProductImageHelper.buildImageUrl(productViewData.imageUrl, width)
                },
                placeholder = ImageResource.ProductPlaceholder
            ),
            dradaDorLogos(productViewData, language),
            badges(productViewData),
            productUrl(productViewData, i18N),
            reviewSummary(productViewData, i18N),
            joinDetails(
                productViewData.productIdentity.orEmpty(),
                productViewData.country.orEmpty(),
                productViewData.quantityFormat.orEmpty()
            ),
            priceInfo(
                productViewData,
                productViewData.fullPrice,
                productViewData.representationalFee,
                numberFormatter,
                i18N,
            ),
            availabilityFacets(productViewData.availability, productViewData.catalogType ?: ProductType.REGULAR_PRODUCT, i18N),
            if (isKiosk) null else favoriteButton,
            addToCartStepper,
            bonusBubble(
                productViewData,
                i18N,
                numberFormatter
            ),
        )
    }
}
