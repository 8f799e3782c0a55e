/*
 * Turns the use case's recently viewed products into home-screen carousel content: a translated
 * title, one clickable tile per product and a translated see-all button. The mapped flow is
 * created once at construction, starts from null and is handed out unchanged by observeCarousel.
 * Each click records an analytics event before navigating through navigationDelegate, so a null
 * delegate still tracks but does not navigate.
 */
package home

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.navigation3.ItemDetailNavigationData
import app.recentlyviewed2.RecentlyViewedProductsUseCase
import app.translation.TranslationKey
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import viewmodel.viewModelScope
import buttons.ButtonModel

internal class RecentlyViewedProductsViewModel(
    recentlyViewedProductsUseCase: RecentlyViewedProductsUseCase,
    private val itemTileFactory: ContentViewModelFactory,
    private val i18N: I18n,
    private val analyticsService: AnalyticsTracker,
    private val searchCriteriaFactory: CriteriaFactory,
) : CarouselViewModel() {

    /**
     * Every new product list rebuilds the whole content, including all tiles and their click
     * handlers.
     */
    private val stateFlow = recentlyViewedProductsUseCase.recentlyViewedProductsForCarousel()
        .map { toState(it) }
        .stateInWhileSubscribed(viewModelScope, null)

    override fun observeCarousel(): StateFlow<CarouselViewModel.CarouselContent?> = stateFlow

    private fun toState(products: List<ProductViewData>): CarouselViewModel.CarouselContent {
        return CarouselViewModel.CarouselContent(
            title = i18N.translate(TranslationKey.HOME_RECENTLY_VIEWED_TITLE),
            products = products.mapIndexed { index, product ->
                ButtonModel(stateFlowOf(createItem(product))) { onProductClick(product, index, products) }
            },
            seeAllButton = ButtonModel(
                content = stateFlowOf(i18N.translate(TranslationKey.HOME_RECENTLY_VIEWED_SEE_ALL_BUTTON)),
                action = ::onSeeAllClick,
            ),
        )
    }

    private fun onProductClick(product: ProductViewData, index: Int, products: List<ProductViewData>) {
        // The ratio is the 1-based tile position over the list size, so the third of four products
        // gives 3 / 4 = 0.75, and the last tile always gives 1.0.
        analyticsService.trackOfferScroll(
            itemName = product.name,
            itemId = product.sku,
            scrolledRatio = (index + 1).toDouble() / products.size.toDouble(),
        )

        val uniqueId = "recently-viewed-${product.id}"

        // Products without a sku stay in items and count but are dropped from the criteria, so the
        // criteria can hold fewer SKUs than count.
        val viewData = ItemListViewData(
            key = uniqueId,
            count = products.size,
            items = products,
            initialSearchCriteria = searchCriteriaFactory.createSkuCriteria(
                catalogSorting = ItemCategory.PRODUCT,
                skus = products.mapNotNull { it.sku },
            ),
        )
        val itemDetailNavData = ItemDetailNavigationData(product, viewData)
        navigationDelegate?.navigate(itemDetailNavData)
    }

    private fun onSeeAllClick() {
        // This records a home view event, not a see-all event, before the catalog opens.
        analyticsService.trackHomeView()
        navigationDelegate?.openCatalog()
    }

    private fun createItem(itemViewData: ProductViewData): CarouselViewModel.CarouselContent.CarouselProduct {
        return itemTileFactory.productTileViewModel(
            productViewData = itemViewData,
        )
    }
}
