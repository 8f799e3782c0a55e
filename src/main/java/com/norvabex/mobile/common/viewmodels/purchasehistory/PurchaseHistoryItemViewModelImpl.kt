/*
 * Turns one purchase transaction into screen states for its purchase history detail. The events
 * flow collects language updates from the shopping state provider and, on each one, rebuilds
 * either a content state of purchased-product tiles or an error state when no product carries view
 * data. Before the first update it offers a two-card placeholder. A tile tap records an analytics
 * event and opens item detail, and a favorite tap goes through the add-to-favorite use case; both
 * use the inherited navigationDelegate, which may be null.
 */
package com.norvabex.mobile.common.viewmodels.purchasehistory

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.cards.CardItem
import app.catalog.ContentViewModelFactory
import app.catalog.EmptyCatalogSearchFactory
import app.catalog.ViewModelFactory
import app.favorite2.AddToFavoriteNavigationUseCase
import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import app.store2.ContentType
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import app.transactions.TransactionItemViewData
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import flow.extensions.stateInLazily
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import viewmodel.viewModelScope

class PurchaseHistoryItemViewModelImpl(
    private val transactionItemViewData: TransactionItemViewData,
    private val viewModelFactory: ViewModelFactory,
    private val i18N: I18n,
    private val analyticsService: AnalyticsTracker,
    settingsServiceBridge: ShoppingStateProvider,
    private val itemTileFactory: ContentViewModelFactory,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase
) : PurchaseHistoryViewModel() {

    /**
     * Header fields are copied once at construction and do not change when the language updates.
     */
    override val header: Header = Header(
        purchasedDate = transactionItemViewData.purchasedDate,
        purchasedStore = transactionItemViewData.purchasedStore,
        purchasedStorePrefix = transactionItemViewData.purchasedPrefix
    )

    /**
     * Each value from this flow triggers a full rebuild of the screen state in events.
     */
    private val languageFlow = settingsServiceBridge.observeState()

    /**
     * The placeholder from buildLoadingState is passed as the starting value, so the screen shows
     * two cards before the first language arrives.
     */
    override val events = flow {
        languageFlow.collect { language ->

            val transactionsViewData =
                transactionItemViewData.products.mapNotNull { it.productViewData }

            // Products without productViewData are dropped first, so an empty product list or one
            // where every entry lacks view data leads to the error state.
            val transactionsViewData2 = when {
                transactionsViewData.isNotEmpty() ->
                    buildContent(transactionsViewData, language)
                else ->
                    buildErrorState()
            }

            emit(transactionsViewData2)
        }
    }.stateInLazily(viewModelScope, buildLoadingState())


    private fun buildContent(
        productsViewData: List<ProductViewData>,
        language: Language
    ): PurchaseHistoryViewState {

        // Every tile shares this one item list, so item detail sees the whole transaction rather
        // than a single product.
        val criteria = EmptyCatalogSearchFactory().emptyCatalog()

        // The count includes duplicate SKUs. For products A, A, B, the count is 3 but only two
        // tiles are built.
        val itemListViewModel = ItemListViewData(
            key = "purchase_history",
            count = productsViewData.size,
            items = productsViewData,
            initialSearchCriteria = criteria
        )


        // keep one entry per product sku
        val distinctProductsList = transactionItemViewData.products
            .distinctBy { it.productViewData?.sku }

        // item tile factory
        val listOfTiles = distinctProductsList.mapNotNull { purchaseProductViewData ->

            return@mapNotNull purchaseProductViewData.productViewData?.let { productViewData ->

                val purchasedProductViewData = PurchasedProductViewData(
                    productViewData,
                    purchaseProductViewData.quantity,
                    purchaseProductViewData.productUnavailableNoticeLabel
                )

                // The tile gets no cart stepper, so purchased items show no quantity controls.
                itemTileFactory.purchasedProductViewModel(
                    purchasedProductViewData = purchasedProductViewData,
                    coroutineScope = viewModelScope,
                    tapAction = {
                        viewModelScope.launch {
                            // The event is recorded before navigating, inside the same coroutine.
                            analyticsService.trackItemListView(ContentType.PRODUCT, "", null, productViewData)
                            // If no delegate is attached, the tap still records analytics but does
                            // not navigate.
                            navigationDelegate?.apply {
                                navigate(ItemDetailNavigationData(productViewData, itemListViewModel))
                            }
                        }
                    },
                    addToCartStepper = null,
                    addToFavoriteAction = {
                        openAddToFavorite(productViewData)
                    },
                    language = language
                )

            }
        }

        return PurchaseHistoryViewState
            .Content(listOfTiles)
    }

    private fun openAddToFavorite(productViewData: ProductViewData) {
        viewModelScope.launch {
            // navigationDelegate is cast to a nullable ListNavigator, which PurchaseHistoryView
            // extends.
            addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                itemViewData = productViewData,
                navigationDelegate = navigationDelegate as ListNavigator?
            )
        }
    }

    /**
     * Titles are translated when the state is built, on each language emission.
     */
    private fun buildErrorState() = PurchaseHistoryViewState.Error(
        viewModelFactory.errorViewModel(
            ErrorNavigationData(
                initialTitle = i18N.translate(TranslationKey.ERROR_ALERT_TITLE),
                initialMessage = i18N.translate(TranslationKey.ERROR_ALERT_MESSAGE)
            )
        )
    )

    private fun buildLoadingState(): PurchaseHistoryViewState {
        // The placeholder cards are built at positions 1 and 2 and are wrapped as Content, not as
        // a distinct loading type.
        val buildAt1 = CardItem.PurchasedProductCard.buildAt(1)
        val buildAt2 = CardItem.PurchasedProductCard.buildAt(2)

        return PurchaseHistoryViewState
            .Content(listOf(buildAt1, buildAt2))
    }
}
