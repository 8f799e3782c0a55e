package app.myoffers3

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import itemlist.BannerData
import itemlist.SearchResultsNavigationData
import app.navigation3.ItemDetailNavigationData
import app.kiosk.search.ListNavigator

/**
 * UI actions for the Shop screen.
 */
interface ShopView : ErrorViewState, ListNavigator {

    fun dismiss()

    /**
     * Takes the navigation data for a single item's detail, unlike openPage, which takes search
     * results navigation data.
     */
    fun openDestination(navigationData: ItemDetailNavigationData)

    /**
     * The banner's url is passed separately from its BannerData.
     */
    fun showBanner(url: String, bannerData: BannerData?)

    fun openPage(navigationData: SearchResultsNavigationData)

    fun openCategory(navigationData: OfferConditionsNavigationData)

    /**
     * Triggered when the user taps a retry action.
     */
    fun onRetry()

    /**
     * Triggered when the user requests a refresh.
     */
    fun onRefresh()
}
