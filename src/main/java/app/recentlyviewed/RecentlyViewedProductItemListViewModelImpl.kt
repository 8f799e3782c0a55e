/*
 * Turns the recently viewed products into a list state for a screen, published through a
 * MutableStateFlow. When the scope starts, it reads one language snapshot and the first finished
 * result of the use case. It maps that result to content, empty or error state. Each product tile
 * gets tap and favorite actions that go through the navigation delegate. Outside the kiosk
 * platform, each tile also gets a cart stepper seeded from a shared cart-quantity flow.
 */
package app.recentlyviewed

import i18n.I18n
import app.cards.CardItem
import app.cards.ListState
import app.cards.ScreenNavigator
import app.catalog.ContentViewModelFactory
import app.catalog.ViewModelFactory
import app.favorite2.AddToFavoriteNavigationUseCase
import app.member.ChannelType
import app.navigation3.ItemDetailNavigationData
import app.recentlyviewed2.RecentlyViewedProductsUseCase
import app.resources5.ImageResource
import app.store2.CartStateProvider
import app.store2.EnvironmentBridge
import app.store2.ItemsInCartViewData
import app.store2.Language
import app.store2.Screen
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import app.delegates.observable
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import result.Result
import ui.stepper.ItemStepperViewModel
import viewmodel.viewModelScope

internal class RecentlyViewedProductItemListViewModelImpl(
    private val viewModelFactory: ViewModelFactory,
    private val recentlyViewedProductsUseCase: RecentlyViewedProductsUseCase,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val itemTileFactory: ContentViewModelFactory,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,
    private val i18N: I18n,
    cartServiceBridge: CartStateProvider,
    private val environmentBridge: EnvironmentBridge,
) : BaseListViewModel(), KoinComponent {

    /**
     * With replay 1, later first() calls get the latest cart quantities at once. The upstream
     * stays subscribed for 5 seconds after the last collector leaves. If the cart has not emitted
     * yet, first() returns the empty placeholder, so steppers start without real quantities.
     */
    private val productsQuantityInCartFlow: SharedFlow<ItemsInCartViewData> =
        cartServiceBridge
            .observeSelection()
            .onStart {
                // We need a flow with one emission to avoid waiting for CartState emission
                emit(ItemsInCartViewData(emptyMap()))
            }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 1)

    /**
     * The lambda passed to observable gets the new navigator and sets it on the stepper of each
     * product card already shown in Content state. Cards built later pick up the delegate at the
     * point where the stepper is created.
     */
    override var navigationDelegate: ScreenNavigator? by observable<ScreenNavigator> { delegate ->
        ((observeContent().value as? ListState.Content)?.itemContent)
            ?.filterIsInstance<CardItem.ProductCard>()
            ?.mapNotNull { it.addToCartStepper?.apply { navigationDelegate = delegate } }
    }

    /**
     * Starts with the same placeholder state that fetch uses for a loading result with no data.
     */
    private val itemListState = MutableStateFlow<ListState>(CardItem.ProductCard.build())

    private val loading = MutableStateFlow(false)

    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        // super.startScope runs first. fetch is then launched in viewModelScope, so startScope
        // returns without waiting for the data.
        viewModelScope.launch {
            fetch()
        }
    }

    override suspend fun fetch() {
        // Only one settings snapshot is taken, so a later language change does not rebuild the
        // list by itself.
        val settings = settingsServiceBridge.observeState().first()
        // Loading emissions are skipped, so the branch taken depends on the first Success or Error
        // the use case emits.
        val content = recentlyViewedProductsUseCase.getRecentlyViewedProducts()
            .filterNot { it is Result.Loading }
            .first()
        with(observeContent()) {
            when (content) {
                is Result.Success -> {
                    value = handleProductListData(
                        content.data,
                        settings,
                    )
                }

                is Result.Error -> {
                    // The retry action launches fetch again in viewModelScope, which can replace
                    // this error state with content.
                    ErrorNavigationData(
                        initialMessage = i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR),
                        refreshAction = { viewModelScope.launch { fetch() } },
                    ).let { retry ->
                        value = ListState.Error(viewModelFactory.errorViewModel(retry))
                    }
                }

                is Result.Loading -> {
                    if (content.data == null) {
                        value = CardItem.ProductCard.build()
                    } else {
                        value = handleProductListData(
                            content.data,
                            settings,
                        )
                    }
                }
            }
        }
    }

    private suspend fun handleProductListData(
        itemListViewData: ItemListViewData,
        settings: Language,
    ): ListState {
        // An empty list returns early with the search-empty image and title, without reading the
        // cart flow.
        if (itemListViewData.items.isEmpty()) {
            return ListState.Empty(
                DefaultErrorContent(
                    image = ImageResource.SearchEmpty,
                    titleText = i18N.translate(TranslationKey.SEARCH_NO_RESULTS),
                ),
            )
        }

        // get the items in cart
        val itemsInCart = productsQuantityInCartFlow.first()

        // Only ProductViewData items become tiles. For example, 5 items with one non-product give
        // 4 tiles, while the count stays whatever itemListViewData reports.
        val itemViewModels = itemListViewData.items.filterIsInstance<ProductViewData>().map { item ->
            val cartCountViewModel: ItemStepperViewModel? =
                if (isNotKioskMode()) {
                    // The stepper is resolved from Koin using parameters from createParameters. It
                    // is seeded with this sku's quantity from the cart snapshot and tagged with
                    // Screen.SEARCH_RESULTS.
                    get<ItemStepperViewModel> {
                        ItemStepperViewModel.createParameters(
                            coroutineScope = viewModelScope,
                            itemViewData = item,
                            itemQuantityInCart = itemsInCart.getQuantity(item.sku),
                            screen = Screen.SEARCH_RESULTS,
                            itemListViewData = itemListViewData,
                        )
                    }.also {
                        // Copies the delegate current at build time. A later delegate change
                        // reaches this stepper through the observable callback.
                        it.navigationDelegate = navigationDelegate
                    }
                } else {
                    null
                }

            // The tap and favorite lambdas read navigationDelegate when they run, not when the
            // tile is built. Tap opens the detail view with the whole list, so the detail screen
            // knows the item's neighbours.
            itemTileFactory.productSummaryViewModel(
                productViewData = item,
                coroutineScope = viewModelScope,
                tapAction = {
                    navigationDelegate?.openNavigation(
                        ItemDetailNavigationData(
                            currentItem = item,
                            itemList = itemListViewData,
                        ),
                    )
                },
                addToFavoriteAction = {
                    viewModelScope.launch {
                        addToFavoriteNavigationUseCase.tryAndAddToFavorite(item, navigationDelegate)
                    }
                },
                addToCartStepper = cartCountViewModel,
                language = settings,
            )
        }

        // The key is only the count as text. For example, any list with count 12 gets the key
        // "12".
        return ListState.Content(
            key = "${itemListViewData.count}",
            count = itemListViewData.count,
            itemContent = itemViewModels,
        )
    }

    override fun observeContent(): MutableStateFlow<ListState> = itemListState

    override fun observeLoading(): MutableStateFlow<Boolean> = loading

    /**
     * On the kiosk platform, tiles are built without a cart stepper.
     */
    private fun isNotKioskMode(): Boolean = environmentBridge.platform != ChannelType.KIOSK
}
