/*
 * Defines the delegate that opens search results from navigation data and reports errors.
 */
package search

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import itemlist.SearchResultsNavigationData

interface SearchNavigator: ErrorViewState {
    fun navigate(navigationData: SearchResultsNavigationData)

}
