/*
 * Declares the navigation and prompt callbacks that home-screen view models call, on top of what
 * ListNavigator and ErrorViewState already provide.
 */
package home

import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import itemlist.BannerData
import itemlist.SearchResultsNavigationData
import search.navigation.SearchSubCategoriesNavigationData

interface HomeNavigator :
    ListNavigator,
    ErrorViewState {

    fun openUrl(url: String)
    fun openCatalog()
    fun openSettings()
    fun showErrorState()
    fun navigate(navigationData: ItemDetailNavigationData)
    fun navigateTo(navigationData: SearchSubCategoriesNavigationData)
    fun openLink(url: String)
    fun showProgress()
    fun openBanner(url: String, bannerData: BannerData?)
    fun navigateBack()
    /**
     * InspireSectionViewModel invokes this both from the logged-out section's tap action and from
     * its login button.
     */
    fun onLoginRequested()
    fun dismissSignupPrompt()
    fun showSignupPrompt()
    fun openHelp()
    fun openStoreLocator()
    fun refreshHome()
    fun openStore(storeId: String)
    fun openProductSearch(navigationData: SearchResultsNavigationData)
}
