/*
 * Builds the scan history screen from a back-button toolbar, a text field model from the factory
 * and a content state flow. That flow merges product history results with the observed language.
 * Success becomes date groups of product tiles, or the empty view when there are no dates; an
 * error becomes an alert, and loading becomes placeholder tiles. Tapping a tile or its favorite
 * button launches a coroutine in viewModelScope. A tile tap records analytics, builds an item list
 * from the tapped product's date group and navigates through navigationDelegate; a favorite tap
 * hands the product to the favorite use case.
 */
package app.scanhistory

import app.analytics2.AnalyticsTracker
import app.cards.createProductLoadingItem
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.favorite2.AddToFavoriteNavigationUseCase
import app.navigation3.ItemDetailNavigationData
import app.pilot.accessibility.PilotAccessibilityInfo
import app.resources5.ImageResource
import app.scanhistory.ScanHistoryBaseViewModel.ContentState
import app.scanhistory.ScanHistoryBaseViewModel.ProductsGroupedByDate
import app.store2.ContentType
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import scanhistory.ScanHistoryProductsByDate
import scanhistory.ProductsByDateProvider
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import i18n.I18n
import result.Result
import icons.IconModel
import buttons.ButtonModel
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import viewmodel.viewModelScope

class ScanHistoryViewModelImpl(
    private val i18N: I18n,
    private val viewModelFactory: ViewModelFactory,
    private val itemTileFactory: ContentViewModelFactory,
    scanHistoryUseCase: ProductsByDateProvider,
    private val analyticsService: AnalyticsTracker,
    private val searchCriteriaFactory: CriteriaFactory,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,
    settingsServiceBridge: ShoppingStateProvider,
) : ScanHistoryBaseViewModel() {

    /**
     * The back button's action is closeScreen, so pressing it closes the screen through the
     * navigator. The title and accessibility text are translated once here and wrapped as fixed
     * state flows.
     */
    override val toolbar: ToolbarViewModelBase =
        ToolbarViewModelImpl(
            title = i18N.translate(TranslationKey.SCAN_HISTORY_TITLE).stateFlowOf(),
            leftButton = ButtonModel(
                content = IconModel(ImageResource.Back).stateFlowOf(),
                accessibilityInfo = PilotAccessibilityInfo(i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY)).stateFlowOf(),
                action = ::closeScreen
            ),
        )

    override val stateHolder: TopBarModel = viewModelFactory.textFieldViewModel()

    /**
     * combine reruns the mapping whenever either the history result or the language emits, so a
     * language change rebuilds every tile with the new language. The loading placeholders are the
     * state flow's starting value and are shown until the first combined emission.
     */
    override val content: StateFlow<ContentState> =
        combine(
            scanHistoryUseCase.getProductsByDate(),
            settingsServiceBridge.observeState()
        ) { productsForPastDaysResult, language ->
            when (productsForPastDaysResult) {
                is Result.Success -> buildData(productsForPastDaysResult.value, language)
                is Result.Error -> buildErrorState()
                is Result.Loading -> buildLoadingState()
            }
        }.stateInWhileSubscribed(
            viewModelScope, buildLoadingState()
        )

    private fun buildData(products: List<ScanHistoryProductsByDate>, language: Language): ContentState {
        // A successful but empty list gives the empty-state view, not a Products state with no
        // groups.
        return if (products.isEmpty()) {
            emptyState()
        } else {
            // Each date group keeps its order and date label. Each product becomes a summary tile
            // with no cart stepper, and the tile's tap and favorite callbacks capture that product
            // and its group.
            ContentState.Products(products.map { productsByDate ->
                ProductsGroupedByDate(
                    date = productsByDate.date,
                    products = productsByDate.products.map { product ->
                        itemTileFactory.productSummaryViewModel(
                            productViewData = product,
                            coroutineScope = viewModelScope,
                            tapAction = { onProductSelected(product, productsByDate) },
                            addToFavoriteAction = { onAddToFavorite(product) },
                            addToCartStepper = null,
                            language = language
                        )
                    }
                )
            })
        }
    }

    private fun onProductSelected(
        product: ProductViewData,
        productsByDate: ScanHistoryProductsByDate
    ) {
        // Tracking, building the list and navigating are called in this order inside one
        // coroutine, so the view is tracked before navigation starts.
        viewModelScope.launch {
            analyticsService.trackItemListView(ContentType.PRODUCT, "", null, product)
            // The detail screen gets the tapped product's whole date group: for a group of three
            // products, count is 3 and items holds all three. The search criteria hold only the
            // tapped product's SKU.
            val itemListViewData =
                ItemListViewData(
                    key = product.id ?: "",
                    count = productsByDate.products.size,
                    items = productsByDate.products,
                    initialSearchCriteria = searchCriteriaFactory.createSkuCriteria(
                        catalogSorting = ItemCategory.PRODUCT,
                        skus = listOf(product.sku ?: "")
                    )
                )
            // When no navigator is attached, the safe call skips navigation, but the analytics
            // call has already run.
            navigationDelegate
                ?.navigateTo(navigationData = ItemDetailNavigationData(currentItem = product, itemList = itemListViewData))
        }
    }

    /**
     * The current navigator, which may be null, is passed to the use case together with the
     * product.
     */
    private fun onAddToFavorite(itemData: ProductViewData) {
        viewModelScope.launch {
            addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                itemViewData = itemData,
                navigationDelegate = navigationDelegate
            )
        }
    }

    /**
     * Shown only when the history loads successfully with no dates.
     */
    private fun emptyState() = ContentState.Empty(
        DefaultErrorContent(
            image = ImageResource.ScanHistoryEmpty,
            titleText = i18N.translate(TranslationKey.SCAN_HISTORY_EMPTY_TITLE),
            messageText = i18N.translate(TranslationKey.SCAN_HISTORY_EMPTY_DESCRIPTION)
        )
    )

    /**
     * A failed load becomes an alert built by the factory, using generic translated error title
     * and message texts.
     */
    private fun buildErrorState(): ContentState {

        return ContentState.Error(
            errorViewModel = viewModelFactory.errorViewModel(
                ErrorNavigationData(
                    initialTitle = i18N.translate(TranslationKey.ERROR_ALERT_TITLE),
                    initialMessage = i18N.translate(TranslationKey.ERROR_ALERT_MESSAGE),
                )
            ),
        )
    }

    // Placeholder tiles shown until the scan history has loaded
    private fun buildLoadingState(): ContentState {
        // Two date groups labeled today and yesterday, holding two and one placeholder tiles. The
        // same state is the flow's initial value and what every Loading result maps to.
        return ContentState.Products(
            listOf(
                ProductsGroupedByDate(
                    date = i18N.translate(TranslationKey.SCAN_HISTORY_TODAY_LABEL),
                    products = listOf(
                        createProductLoadingItem("loading_1"),
                        createProductLoadingItem("loading_2"),
                    )
                ),
                ProductsGroupedByDate(
                    date = i18N.translate(TranslationKey.SCAN_HISTORY_YESTERDAY_LABEL),
                    products = listOf(
                        createProductLoadingItem("loading_3")
                    )
                )
            )
        )
    }

    private fun closeScreen() {
        // Does nothing when no navigator is attached.
        navigationDelegate?.close()
    }
}
