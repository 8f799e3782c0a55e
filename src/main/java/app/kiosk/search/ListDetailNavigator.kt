/*
 * Navigation actions for a search result detail: refreshing it and opening an item's detail.
 */
package app.kiosk.search

import app.navigation3.ItemDetailNavigationData
import com.norvabex.mobile.common.viewmodels.shared.TransitionHost

interface ListDetailNavigator : TransitionHost {
    fun onRefresh()
    fun openNavigation(navigationData: ItemDetailNavigationData)
}
