/*
 * Navigation for the scan history screen: closing, list navigation and opening an item's detail
 * view.
 */
package app.scanhistory

import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface ScanHistoryNavigator : CloseableNavigation, ListNavigator {
    fun navigateTo(navigationData: ItemDetailNavigationData)
}
