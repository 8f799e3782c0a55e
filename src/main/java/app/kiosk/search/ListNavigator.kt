/*
 * Navigation actions a search list screen can request: closing, adding an item to favorites,
 * showing a request dialog and creating a list.
 */
package app.kiosk.search

import com.norvabex.mobile.common.viewmodels.shared.TransitionHost
import favorite.AddToFavoriteNavigationData

interface ListNavigator: TransitionHost {
    fun close()
    fun startAddToFavorite(navigationData: AddToFavoriteNavigationData)
    fun showRequestDialog(navigationData: AddToFavoriteNavigationData)
    fun showCreateFavoriteList()
}
