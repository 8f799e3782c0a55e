/*
 * Builds the list content for a set of product transactions by combining the shopping state's
 * language stream with the product lookup for navigationData.productTransactions. Each emission of
 * either stream turns the latest lookup result into a ListState. A success becomes product tiles
 * or an empty screen. Loading and the initial value both use PurchasedProductCard.build(). An
 * error becomes an error view model with a translated title. Tile taps and favourite actions go
 * through whatever navigationDelegate is set when they fire, and fetch does nothing, so the whole
 * list comes from the single lookup.
 */
package inspire.productlist

import app.catalog.ContentViewModelFactory
import app.catalog.ViewModelFactory
import app.kiosk.search.ListDetailNavigator
import app.cards.ListState
import app.cards.CardItem.PurchasedProductCard
import app.favorite2.AddToFavoriteNavigationUseCase
import i18n.I18n
import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import app.productsearch.sku.ProductsBySkuUseCase
import result.Result
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import flow.extensions.stateInEagerly
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import search.viewdata.ItemListViewData
import search.viewdata.PurchasedProductViewData
import viewmodel.viewModelScope
import app.resources5.ImageResource

class InspireProductItemListViewModelImpl internal constructor(
    private val navigationData: InspireProductListNavigationData,
    viewModelFactory: ViewModelFactory,
    productsBySkuUseCase: ProductsBySkuUseCase,
    settingsServiceBridge: ShoppingStateProvider,
    private val itemTileFactory: ContentViewModelFactory,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,
    private val i18N: I18n
) : ProductListDestination(), KoinComponent {

    /**
     * This is recomputed whenever the language or the lookup result changes, so a language switch
     * rebuilds every tile with the new language. It is held in viewModelScope and starts from the
     * loading card.
     */
    private val itemListContent: StateFlow<ListState> =
        settingsServiceBridge.observeState().combine(
            productsBySkuUseCase.getInspireProducts(navigationData.productTransactions)
        ) { language, result ->
            when (result) {
                is Result.Success -> handleProductListData(listData = result.value, language)
                is Result.Loading -> PurchasedProductCard.build()
                is Result.Error -> ListState.Error(
                    error = viewModelFactory.errorViewModel(
                        navigationData = ErrorNavigationData(
                            initialTitle = i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR)
                        )
                    )
                )
            }
        }.stateInEagerly(viewModelScope, PurchasedProductCard.build())

    private val isLoading = MutableStateFlow(false)

    override fun observeLoading(): MutableStateFlow<Boolean> = isLoading

    override fun observeContent(): StateFlow<ListState> = itemListContent

    private fun handleProductListData(listData: ItemListViewData, language: Language): ListState {
        // An empty success result shows the search-empty image, and the caller's
        // customEmptyMessage takes precedence over the generic no-results text.
        if (listData.items.isEmpty()) {
            return ListState.Empty(
                emptyViewModel = DefaultErrorContent(
                    image = ImageResource.SearchEmpty,
                    titleText = navigationData.customEmptyMessage
                        ?: i18N.translate(TranslationKey.SEARCH_NO_RESULTS)
                )
            )
        }

        // The key and count come from listData.count, but tiles are made only for items that are
        // PurchasedProductViewData and other item types are dropped. For example, with count 5 and
        // one item of another type, the key is "5" and four tiles are shown.
        return ListState.Content(
            key = listData.count.toString(),
            count = listData.count,
            itemContent = listData.items.filterIsInstance<PurchasedProductViewData>().map { item ->
                itemTileFactory.purchasedProductViewModel(
                    purchasedProductViewData = item,
                    coroutineScope = viewModelScope,
                    tapAction = { (navigationDelegate as ListDetailNavigator?)?.openNavigation(ItemDetailNavigationData(it, listData)) },
                    addToCartStepper = null,
                    addToFavoriteAction = {
                        viewModelScope.launch {
                            // This is launched in viewModelScope, so the favourite call runs after
                            // the click handler returns and is cancelled with the view model. A
                            // null delegate is passed on as null.
                            addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                                itemViewData = item.productViewData,
                                navigationDelegate = navigationDelegate as ListNavigator?,
                            )
                        }
                    },
                    language = language
                )
            }
        )
    }

    override suspend fun fetch() {
        // no pagination
    }
}
