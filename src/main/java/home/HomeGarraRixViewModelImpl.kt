/*
 * Drives the home promotion banner carousel. It maps the repository's banner list into image
 * buttons that carry per-page accessibility labels, and exposes them as a state flow that is null
 * before the first emission and whenever the list is empty. A banner click records a promotion
 * event and then picks one destination by priority. The order is deep link, product search by
 * SKUs, external link and then error message. Viewed reports go through onBannerViewed, which
 * tracks only between startScope and onDisappear. It skips indices already in a shared set, and
 * both lifecycle methods reset that set.
 */
package home

import app.analytics2.AnalyticsTracker
import app.catalog.CriteriaFactory
import i18n.I18n
import app.pilot.accessibility.PilotAccessibilityInfo
import app.promotions.PromotionBannerRepository
import app.promotions.PromotionBannerViewData
import app.store2.MessageViewData
import app.store2.PopupMessageListener
import app.store2.SearchFeature
import app.translation.TranslationKey
import buttons.ButtonModel
import app.ui.Caption
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import search.viewdata.Catalog
import search.viewdata.ItemCategory
import viewmodel.viewModelScope

internal class HomeGarraRixViewModelImpl(
    private val garraRixUseCase: PromotionBannerRepository,
    private val analyticsService: AnalyticsTracker,
    private val searchCriteriaFactory: CriteriaFactory,
    private val messageServiceBridge: PopupMessageListener,
    private val i18N: I18n,
) : BannersViewModel() {
    /**
     * Set true by startScope and false by onDisappear. It only gates whether onBannerViewed tracks
     * anything.
     */
    private val loading = MutableStateFlow(value = false)
    /**
     * Banner indices already reported during the current active period, used so each index is
     * tracked at most once.
     */
    private val viewedIndices = MutableStateFlow(value = emptySet<Int>())

    override val banners = garraRixUseCase.getGarraRix()
        .map {
            // An empty list becomes null, the same value as the initial state, so consumers see no
            // banners in both cases.
            if (it.isEmpty()) {
                return@map null
            }
            // Labels use a 1-based position, so the first of three banners gets index "1" and
            // total "3".
            it.mapIndexed { index, banner ->
                ButtonModel(
                    content = stateFlowOf(value = Caption(data = banner.imageUrl)),
                    accessibilityInfo = stateFlowOf(
                        value = PilotAccessibilityInfo(
                            label = i18N.translate(
                                key = TranslationKey.HOME_PROMOTION_BANNER_PAGE_ACCESSIBILITY_LABEL,
                                "index" to (index + 1).toString(),
                                "total" to it.size.toString()
                            )
                        )
                    ),
                    action = {
                        // trackPromotionView sends select_promotion, the click event.
                        analyticsService.trackPromotionView(
                            promotionAnalytics = banner.analytics,
                            productIds = banner.productIds
                        )
                        when {
                            // Only the first matching branch runs: a banner with both a deep link
                            // and product IDs opens the deep link. If none of the four fields is
                            // set, the click only records the analytics event.
                            banner.deepLink != null -> openImageBanner(banner = banner)
                            banner.productIds.isNotEmpty() -> openProductBanner(banner = banner)
                            banner.externalUrl != null -> openBannerLink(banner = banner)
                            banner.errorMessage != null -> showErrorBanner(banner = banner)
                        }
                    }
                )
            }
        }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = null
        )

    override val accessibilityLabel: PilotAccessibilityInfo = PilotAccessibilityInfo(
        label = i18N.translate(key = TranslationKey.HOME_PROMOTION_BANNER_PAGER_ACCESSIBILITY_LABEL)
    )

    /**
     * Opens the deep link as a banner and passes the banner data along with it.
     */
    private fun openImageBanner(banner: PromotionBannerViewData) {
        banner.deepLink?.let { deepLink ->
            navigationDelegate?.openBanner(
                url = deepLink,
                bannerData = banner.bannerData
            )
        }
    }

    private fun showErrorBanner(banner: PromotionBannerViewData) {
        messageServiceBridge.showMessage(
            messageViewData = MessageViewData(localizedMessage = "some error message")
        )
        banner.errorMessage?.let {
            messageServiceBridge.showMessage(
                messageViewData = MessageViewData(localizedMessage = it)
            )
        }
    }

    private fun openBannerLink(banner: PromotionBannerViewData) {
        banner.externalUrl?.let { navigationDelegate?.openLink(url = it) }
    }

    /**
     * Builds a SKU search over the banner's product IDs and wraps it as a single product-catalog
     * result entry marked SELECT_BY_LINK.
     */
    private fun openProductBanner(banner: PromotionBannerViewData) {
        val searchCriteria = searchCriteriaFactory.createSkuCriteria(
            catalogSorting = ItemCategory.PRODUCT,
            skus = banner.productIds
        )
        val navigationData = SearchResultsNavigationData(
            searchResults = listOf(
                SearchResultsNavigationData.SearchResults(
                    searchCriteria = searchCriteria,
                    bannerData = banner.bannerData,
                    catalog = Catalog.PRODUCT
                )
            ),
            searchFeature = SearchFeature.SELECT_BY_LINK
        )
        navigationDelegate?.openProductSearch(navigationData = navigationData)
    }

    /**
     * After the base setup, this marks the view active and clears the viewed set, so a new
     * appearance reports every banner again.
     */
    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        loading.value = true
        viewedIndices.value = emptySet()
    }

    // Each banner index is tracked once until the view is started or disappears again.
    override fun onBannerViewed(index: Int) {
        viewModelScope.launch {
            // Returns when the view is inactive or the index was already reported.
            if (!loading.value || viewedIndices.value.contains(element = index)) {
                return@launch
            }
            // The index is marked before the suspending list read. A repeat call that reaches the
            // check after this line therefore returns early instead of tracking twice.
            viewedIndices.value = viewedIndices.value + index
            // The current banner list is read here. An index past its end is ignored and its mark
            // removed.
            val banner = garraRixUseCase.getGarraRix().first()
                .getOrNull(index = index)
            if (banner == null) {
                viewedIndices.value = viewedIndices.value - index
                return@launch
            }
            // trackPromotionClick sends view_promotion, the view event.
            analyticsService.trackPromotionClick(
                promotionAnalytics = banner.analytics,
                productIds = banner.productIds
            )
        }
    }

    /**
     * Later onBannerViewed calls do nothing until startScope runs again. A coroutine that already
     * passed the check can still send its event.
     */
    override fun onDisappear() {
        super.onDisappear()
        loading.value = false
        viewedIndices.value = emptySet()
    }
}
