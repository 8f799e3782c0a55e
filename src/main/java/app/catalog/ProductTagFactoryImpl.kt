/*
 * Supplies every card and list entry of ContentViewModelFactory by handing a single string to one
 * of the app.cards create functions. Each method passes either the sku of the given view data or
 * the id argument. Purchased and favorite entries reach the sku through their wrapped
 * productViewData. A null sku or id becomes an empty string before the call.
 */
package app.catalog

import app.cards.CardItem
import app.cards.createCocktailItem
import app.cards.createDetailScreen
import app.cards.createNutritionItem
import app.cards.createOnlineProductItem
import app.cards.createPagedProductState
import app.cards.createProductLoadingItem
import app.cards.createPurchasedLoadingItem
import app.cards.createRecipeItem
import app.cards.createStoreAvailabilityItem
import app.cards.createWineItem
import app.favorite.detail.FavoriteListType
import app.myoffers3.ProductBadgeViewModel
import app.resources5.ImageResource
import app.store2.Language
import tags.AvailabilityTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import search.viewdata.CocktailViewData
import search.viewdata.FavoriteViewData
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.RecipeViewData
import ui.stepper.ItemStepperViewModel

/**
 * Implements ContentViewModelFactory with expression-bodied overrides, so each return type is
 * whatever the chosen create function returns.
 */
internal class ProductTagFactoryImpl : ContentViewModelFactory {

    /**
     * Product cards map to createNutritionItem, keyed by sku.
     */
    override fun productCardViewModel(productViewData: ProductViewData) = createNutritionItem(productViewData.sku.orEmpty())
    /**
     * Product tiles map to createStoreAvailabilityItem, keyed by sku.
     */
    override fun productTileViewModel(productViewData: ProductViewData) = createStoreAvailabilityItem(productViewData.sku.orEmpty())

    /**
     * Keyed by the id argument rather than the sku, and createWineItem receives that id unchanged.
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
    ) = createWineItem(id)

    /**
     * Also keyed by id, which is nullable here and so becomes an empty string when absent.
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
    ) = createOnlineProductItem(id.orEmpty())

    /**
     * Reads the sku from the productViewData wrapped inside the purchase.
     */
    override fun purchasedProductViewModel(
        purchasedProductViewData: PurchasedProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (PurchasedProductViewData) -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        addToFavoriteAction: () -> Unit,
        language: Language,
    ) = createPurchasedLoadingItem(purchasedProductViewData.productViewData.sku.orEmpty())

    /**
     * Uses the same nested sku lookup as purchases, through the favorite's productViewData.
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
    ) = createDetailScreen(favoriteViewData.productViewData.sku.orEmpty())

    /**
     * List rows map to createPagedProductState, keyed by sku.
     */
    override fun productListViewModel(
        productViewData: ProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
    ) = createPagedProductState(productViewData.sku.orEmpty())

    /**
     * Recipes are keyed by the recipe view data's own sku.
     */
    override fun recipeViewModel(
        recipeViewData: RecipeViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (RecipeViewData) -> Unit,
        pairingsAction: () -> Unit,
    ) = createRecipeItem(recipeViewData.sku.orEmpty())

    /**
     * Cocktails are likewise keyed by their own sku.
     */
    override fun cocktailViewModel(
        cocktailViewData: CocktailViewData,
        coroutineScope: CoroutineScope,
        tapAction: suspend (CocktailViewData) -> Unit,
    ) = createCocktailItem(cocktailViewData.sku.orEmpty())

    /**
     * Summaries map to createProductLoadingItem, keyed by sku.
     */
    override fun productSummaryViewModel(
        productViewData: ProductViewData,
        coroutineScope: CoroutineScope,
        tapAction: () -> Unit,
        addToFavoriteAction: () -> Unit,
        addToCartStepper: ItemStepperViewModel?,
        language: Language,
    ) = createProductLoadingItem(productViewData.sku.orEmpty())
}
