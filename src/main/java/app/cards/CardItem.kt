/*
 * Describes every kind of card a list can show as one sealed hierarchy, so a `when` over
 * `CardItem` can cover all kinds exhaustively. Each card exposes a string id, a tap callback and
 * an `isLoading` flag. Product-like cards take their id from the SKU, or from an optional `itemId`
 * first. Some kinds get companion `build` helpers that delegate to shared factory functions. Cards
 * with no tap behaviour supply an empty lambda instead of a nullable callback.
 */
package app.cards

import app.catalog.tabs.EvriRel
import app.cocktail.Rating
import app.myoffers3.BonusPointsViewModel
import app.myoffers3.ProductBadgeViewModel
import app.resources5.ImageResource
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel
import app.ui.Caption
import ui.components.ImageSource
import tags.AvailabilityTag
import icons.IconModel
import ui.stepper.ItemStepperViewModel

/**
 * The id is fixed at construction from each subclass's arguments. The fixed ids `"dradaDorLink"`,
 * `"notice"` and `"banner"` mean two cards of one of those kinds in a single list would share an
 * id.
 */
sealed class CardItem(
    val id: String,
) {
    /**
     * Because every subclass is a data class with the lambda as a property, `equals` compares it.
     * Lambdas compare by reference, so two cards built with separate lambda instances are unequal
     * even when all other fields match.
     */
    abstract val tapAction: () -> Unit
    /**
     * Every subclass defaults this to `false`, so callers must pass `true` explicitly.
     */
    abstract val isLoading: Boolean

    data class ProductCard(
        override val tapAction: () -> Unit,
        val sku: String,
        val name: String,
        val vintage: String?,
        val image: ImageSource,
        val localIcons: List<IconModel>,
        val remoteIcons: List<Caption>,
        val evriRel: EvriRel?,
        val rating: Rating,
        val originContent: OriginContent,
        val priceContent: PriceContent,
        val availabilities: List<AvailabilityTag>,
        val favoriteButton: ButtonModel<IconModel>?,
        val addToCartStepper: ItemStepperViewModel?,
        val bonusPoints: BonusPointsContent?,
        override val isLoading: Boolean = false,
    ) : CardItem(
        id = sku,
    ) {
        companion object {
            /**
             * Returns a whole `ListState.Content`, not a single `ProductCard`, by delegating to
             * `createProductLoadingContent`.
             */
            fun build(): ListState.Content = createProductLoadingContent()
        }
    }

    data class RecipeCard(
        override val tapAction: () -> Unit,
        val sku: String,
        val name: String,
        val image: ImageSource,
        val dishType: String?,
        val recipeInfo: RecipeInfo,
        val pairingsButton: ButtonModel<String>,
        override val isLoading: Boolean = false,
    ) : CardItem(
        id = sku,
    ) {
        companion object {
            fun build(): ListState.Content = createRecipeLoadingContent()
        }
    }

    data class CocktailCard(
        override val tapAction: () -> Unit,
        val sku: String,
        val name: String,
        val image: ImageSource,
        val tags: List<ProductTag>,
        override val isLoading: Boolean = false,
    ) : CardItem(
        id = sku,
    ) {
        companion object {
            fun build(): ListState.Content = createCocktailLoadingContent()
        }
    }

    data class PurchasedProductCard(
        override val tapAction: () -> Unit,
        val sku: String,
        val name: String,
        val vintage: String?,
        val image: ImageSource,
        val localIcons: List<IconModel>,
        val remoteIcons: List<Caption>,
        val evriRel: EvriRel?,
        val rating: Rating,
        val originContent: OriginContent,
        val addToCartStepper: ItemStepperViewModel?,
        val favoriteButton: ButtonModel<IconModel>?,
        val quantity: String,
        val availabilities: List<AvailabilityTag>?,
        val unavailableNotice: UnavailableNotice? = null,
        override val isLoading: Boolean = false,
    ) : CardItem(
        id = sku,
    ) {
        companion object {
            fun build(): ListState.Content = createPurchasedLoadingContent()

            /**
             * Converts the position to text before delegating, so index 3 passes `"3"` to
             * `createPurchasedLoadingItem`.
             */
            fun buildAt(index: Int): PurchasedProductCard = createPurchasedLoadingItem(index.toString())
        }
    }

    /**
     * Key example: `itemId = null` with `sku = "123"` gives id `"123"`, while `itemId = "A7"`
     * gives `"A7"` whatever the SKU. Two cards with the same SKU but different item ids therefore
     * keep distinct keys.
     */
    data class NewArrivalProductCard(
        override val tapAction: () -> Unit,
        val sku: String,
        val name: String,
        val vintage: String?,
        val image: ImageSource,
        val evriRel: EvriRel?,
        val rating: Rating,
        val originContent: OriginContent,
        val priceContent: PriceContent,
        val favoriteButton: ButtonModel<IconModel>?,
        val title: StateFlow<String>,
        val style: FulfillmentType,
        val napImage: ImageResource? = null,
        val quantityInStore: ProductBadgeViewModel? = null,
        override val isLoading: Boolean = false,
        val itemId: String? = null,
    ) : CardItem(
        // Prefer the item id as key; fall back to the SKU
        id = itemId ?: sku,
    ) {
        /**
         * `ONLINE` and `IN_STORE` are the only two values, so a `when` on `style` needs just these
         * branches.
         */
        enum class FulfillmentType {
            ONLINE,
            IN_STORE,
        }

        /**
         * The companion is empty but still lets code declare extension functions on
         * `NewArrivalProductCard.Companion`.
         */
        companion object
    }

    data class ExclusivelyForMeProduct(
        override val tapAction: () -> Unit,
        val sku: String,
        val name: String,
        val vintage: String?,
        val image: ImageSource,
        val evriRel: EvriRel?,
        val rating: Rating,
        val originContent: OriginContent,
        val priceContent: PriceContent,
        val favoriteButton: ButtonModel<IconModel>?,
        val bonusPoints: BonusPointsViewModel? = null,
        val flashSaleTag: AvailabilityTag?,
        val conditionsButton: ButtonModel<String>?,
        override val isLoading: Boolean = false,
        val itemId: String? = null,
        val style: ExclusiveProductStyle,
        val promoTag: PromoTag?,
    ) : CardItem(
        // Prefer the item id as key; fall back to the SKU
        id = itemId ?: sku,
    ) {
        /**
         * Chosen per card through `style`, independently of whether `flashSaleTag` is null.
         */
        enum class ExclusiveProductStyle {
            FLASH_SALE,
            STANDARD,
        }

        /**
         * The two text lines are non-null, so an empty line must be passed as an empty string.
         */
        data class PromoTag(
            val textLine1: String,
            val textLine2: String,
            val style: PromoTagStyle,
        ) {
            enum class PromoTagStyle {
                TO_BE_DISCOVERED,
                PAST_PURCHASE,
            }
        }

        companion object
    }

    /**
     * Unlike the other cards, this one has no SKU, and its id is a constant.
     */
    data class DradaDorLinkCard(
        override val tapAction: () -> Unit,
        val title: String,
        val icon: IconModel,
        override val isLoading: Boolean = false,
    ) : CardItem(
        id = "dradaDorLink",
    )

    /**
     * The close action lives in `closeButton`; the card-level tap does nothing.
     */
    data class DepotNoticeCard(

        val message: String,
        val warningIcon: IconModel,
        val closeButton: ButtonModel<IconModel>,
        override val isLoading: Boolean = false,
    ) : CardItem(
        "notice",
    ) {
        /**
         * Overridden with a no-op so the card satisfies the abstract contract without a
         * constructor argument.
         */
        override val tapAction: () -> Unit = {}
    }

    data class BannerCard(

        val items: List<BannerItem>,
        override val isLoading: Boolean = false,
    ) : CardItem(
        "banner",
    ) {
        override val tapAction: () -> Unit = {}

        /**
         * Both colours are nullable strings held as given; no parsing happens here.
         */
        data class BannerItem(
            val text: String,
            val backgroundColor: String?,
            val textColor: String?,
            val type: BannerItemType,
        )

        /**
         * `TITLE` and `SUBTITLE` tag each `BannerItem` within `items`. Nothing here limits how
         * many of each a banner may hold.
         */
        enum class BannerItemType {
            TITLE,
            SUBTITLE,
        }
    }
}
