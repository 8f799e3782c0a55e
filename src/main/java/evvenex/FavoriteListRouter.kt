/*
 * Lists the navigation calls the favorite-lists screen can make: open list details, show the
 * options sheet, go back or close.
 */
package evvenex

import com.norvabex.mobile.common.viewmodels.shared.TransitionHost
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.options.sheet.FavoriteListOptionsSheetNavigationData

interface FavoriteListRouter: TransitionHost {
    fun openNavigation(navigationData: FavoriteListDetailResultsNavigationData)
    fun navigateTo(navigationData: FavoriteListOptionsSheetNavigationData)
    fun goBack()
    fun close()
}
