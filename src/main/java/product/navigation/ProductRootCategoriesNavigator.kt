/*
 * Declares the two navigation targets reachable from root product categories, each taking its own
 * payload type, on top of TransitionHost.
 */
package product.navigation

import com.norvabex.mobile.common.viewmodels.shared.TransitionHost
import itemlist.SearchResultsNavigationData
import search.navigation.SearchSubCategoriesNavigationData

interface ProductRootCategoriesNavigator : TransitionHost {
    fun navigateToCategoryData(navigationData: SearchResultsNavigationData)
    fun navigateToContentData(navigationData: SearchSubCategoriesNavigationData)
}
