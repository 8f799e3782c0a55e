/*
 * Extends the list and list-detail navigators with four destinations: a search results page, a
 * URL, and an item detail shown as a dialog or a sheet.
 */
package app.cards

import app.kiosk.search.ListDetailNavigator
import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import itemlist.SearchResultsNavigationData

interface ScreenNavigator : ListNavigator, ListDetailNavigator {
    fun showPage(navigationData: SearchResultsNavigationData)

    fun openUrl(url: String)

    fun openDialog(navigationData: ItemDetailNavigationData)

    fun showSheet(navigationData: ItemDetailNavigationData)
}
