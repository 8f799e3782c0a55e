/*
 * Declares how search and catalog view data become card, tile and list-item view models. Each
 * method takes one view-data object plus callbacks for taps, favourites and, in some methods, a
 * cart stepper, and returns a typed item such as a CardItem, a carousel entry or a
 * ListItem.Favorite. A callback typed as a suspend function can only be run inside a coroutine,
 * and every method that takes one also receives a CoroutineScope from the caller.
 */
package app.catalog

import app.cards.CardItem
import app.favorite.detail.FavoriteListType
import app.myoffers3.ProductBadgeViewModel
import app.resources5.ImageResource
import app.store2.Language
import favorite.detail.ListItem
import home.CarouselViewModel
import home.OffersViewModel
import home.StoreContentViewModel
import search.viewdata.CocktailViewData
import search.viewdata.FavoriteViewData
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.RecipeViewData
import ui.stepper.ItemStepperViewModel
import tags.AvailabilityTag
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface ContentViewModelFactory {
    /**
     * Needs a separate id besides the view data, and takes a flash-sale tag, conditions action and
     * promo tag that callers may leave null.
     */
    fun productViewModel(
        productViewData: ProductViewData,
        id: String,
        flashSaleTag: AvailabilityTag?,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        conditionsAction: (() -> Unit)?,
        promoTag: CardItem.ExclusivelyForMeProduct.PromoTag?,
    ): CardItem.ExclusivelyForMeProduct

    /**
     * Takes only the view data, with no callbacks or scope; productTileViewModel has the same
     * shape.
     */
    fun productCardViewModel(
        productViewData: ProductViewData,
    ): StoreContentViewModel.StoreContent.GardaNia.TopPickProduct

    /**
     * The tap callback receives the recipe's view data, so one callback can serve many cards; the
     * pairings action takes nothing.
     */
    fun recipeViewModel(
        recipeViewData: RecipeViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (RecipeViewData) -> Unit,
        pairingsAction: () -> Unit
    ): CardItem.RecipeCard

    fun cocktailViewModel(
        cocktailViewData: CocktailViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (CocktailViewData) -> Unit,
    ): CardItem.CocktailCard

    fun productTileViewModel(
        productViewData: ProductViewData,
    ): CarouselViewModel.CarouselContent.CarouselProduct

    /**
     * The stepper is nullable, so a product card can be built without one; the language is passed
     * in by the caller.
     */
    fun productSummaryViewModel(
        productViewData: ProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        language: Language
    ): CardItem.ProductCard

    fun purchasedProductViewModel(
        purchasedProductViewData: PurchasedProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (PurchasedProductViewData) -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        addToFavoriteAction: () -> Unit,
        language: Language
    ): CardItem.PurchasedProductCard

    /**
     * Returns the offers content wrapped in ActionButtonState rather than a bare item.
     */
    fun productListViewModel(
        productViewData: ProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit
    ): ActionButtonState<OffersViewModel.OffersContent.OffersProductContent>

    /**
     * The title is a StateFlow of a nullable string, so it can change after the card is built and
     * can be absent; style, id, image and store badge are all optional.
     */
    fun productDetailViewModel(
        productViewData: ProductViewData,
        title: StateFlow<String?>,
        style: CardItem.NewArrivalProductCard.FulfillmentType?,
        id: String?,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        napImage: ImageResource?,
        quantityInStore: ProductBadgeViewModel?
    ): CardItem.NewArrivalProductCard

    /**
     * Has three separate callbacks: opening the product detail and deleting are suspend functions,
     * editing a comment is not.
     */
    fun favoriteViewModel(
        favoriteViewData: FavoriteViewData,
        coroutineScope: CoroutineScope,
        navigateToProductDetail: suspend (ProductViewData) -> Unit,
        navigateToEditComment: (FavoriteViewData) -> Unit,
        deleteFavoriteItem: suspend (FavoriteViewData) -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        language: Language,
        type: FavoriteListType,
        addToFavoriteAction: () -> Unit
    ): ListItem.Favorite
}
