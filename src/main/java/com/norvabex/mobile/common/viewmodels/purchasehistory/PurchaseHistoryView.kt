/*
 * Defines the navigation callbacks for purchase history: closing, list navigation, opening item
 * detail, and closing the screen.
 */
package com.norvabex.mobile.common.viewmodels.purchasehistory

import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface PurchaseHistoryView: CloseableNavigation, ListNavigator {
    fun navigate(navigationData: ItemDetailNavigationData)
    fun closeScreen()
}
