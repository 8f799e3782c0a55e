/*
 * Adds a single search-results navigation call to error view state.
 */
package app.catalog.tabs

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import itemlist.SearchResultsNavigationData

interface Navigator : ErrorViewState {
    fun navigate(navigationData: SearchResultsNavigationData)
}
