/*
 * Turns a tap on a promotion banner into an analytics event followed by one navigation step,
 * chosen by the promotion's NavigationAction. The caller supplies the activity, deep-link helper
 * and navigator, and two more collaborators come lazily from Koin. handlePromotionClick is the
 * only public entry point, and it must run in a coroutine because the deep-link branch suspends.
 * Each private helper handles one action: opening an external URL, pushing a search-results
 * fragment for the promotion's product IDs, forwarding a deep link, or showing a two-text dialog.
 */
package app.navigation2

import android.view.View
import app.analytics2.AnalyticsTracker
import app.bridges.ViewDataMapper
import app.catalog.CriteriaFactory
import app.di4.ResourceKey
import app.model4.NavigationAction
import app.model4.PromotionViewData
import app.navigation.Navigator
import app.store2.SearchFeature
import app.ids.MessageResolver
import com.norvabex.android.ComponentFactory
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.activity.TwoTextDialog
import com.norvabex.android.search.searchresults.SearchResultsFragment
import deeplink.DeepLinkHelper
import deeplink.toBannerData
import itemlist.SearchResultsNavigationData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.viewdata.Catalog
import search.viewdata.ItemCategory

class PromotionBannerHandler(
    private val baseActivity: BaseActivity,
    private val deepLinkHelper: DeepLinkHelper,
    private val navigator: Navigator
) : KoinComponent {

    /**
     * Both injected fields are resolved lazily from Koin on first access. A missing definition
     * therefore fails only when the click path first reaches that field.
     */
    private val productSearchService: CriteriaFactory by inject()
    private val cartService: AnalyticsTracker by inject()

    private fun doNothing() { }

    private suspend fun handleDeepLink(promotionViewData: PromotionViewData) {
        // When the promotion has no deep link, this does nothing and shows no fallback.
        promotionViewData.deepLink()?.let { url ->
            deepLinkHelper.handleDeepLink(url, promotionViewData.toBannerData())
        }
    }

    private fun showErrorPopup(promotionViewData: PromotionViewData) {
        TwoTextDialog(
            baseActivity,
            MessageResolver.get(ResourceKey.HOME_PROMOTION_BANNER_DIALOG_TITLE),
            promotionViewData.popupMessage()
        ).show()
    }

    private fun openExternalUrl(promotionViewData: PromotionViewData) {
        ComponentFactory.createTrackingHelper().openUrl(baseActivity, promotionViewData.externalUrl())
    }

    /**
     * Builds a search-results request with a single entry, tagged SELECT_BY_LINK. The entry
     * carries SKU criteria built from the promotion's product IDs, plus the promotion's banner
     * data.
     */
    private fun showProductList(promotionViewData: PromotionViewData, view: View) {
        val skuList = promotionViewData.productIds()
        val newCriteria = productSearchService.createSkuCriteria(ItemCategory.PRODUCT, skuList)
        val searchResultsNavigationData = SearchResultsNavigationData(
            listOf(
                SearchResultsNavigationData.SearchResults(
                    searchCriteria = newCriteria,
                    bannerData = promotionViewData.toBannerData(),
                    catalog = Catalog.PRODUCT
                )
            ),
            searchFeature = SearchFeature.SELECT_BY_LINK
        )

        navigator.onFragmentCreated(SearchResultsFragment.newInstance(searchResultsNavigationData))
    }

    suspend fun handlePromotionClick(promotionViewData: PromotionViewData, view: View) {
        val promoAnalytics = ViewDataMapper.toPromotionAnalytics(promotionViewData.analyticsData())
        // Tracking runs before the dispatch, so every click is recorded, including clicks whose
        // action is NONE or unrecognised.
        cartService.trackPromotionView(promoAnalytics, promotionViewData.productIds())

        // NONE and any action other than the four handled ones fall through to a no-op.
        when (promotionViewData.navigationAction()) {
            NavigationAction.OPEN_EXTERNAL_URL -> openExternalUrl(promotionViewData)
            NavigationAction.SHOW_PRODUCT_LIST -> showProductList(promotionViewData, view)
            NavigationAction.HANDLE_DEEP_LINK -> handleDeepLink(promotionViewData)
            NavigationAction.SHOW_ERROR_POPUP -> showErrorPopup(promotionViewData)
            NavigationAction.NONE -> doNothing()
            else -> doNothing()
        }
    }
}
