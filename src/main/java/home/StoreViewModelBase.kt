/*
 * Declares the navigable base for store view models, with two suspend refreshes that may return
 * search-results navigation data.
 */
package home

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import itemlist.SearchResultsNavigationData

public abstract class StoreViewModelBase : NavigableViewModel<HomeNavigator>() {
	public abstract suspend fun refreshState(): SearchResultsNavigationData?
	public abstract suspend fun refreshTopPicks(): SearchResultsNavigationData?
}
