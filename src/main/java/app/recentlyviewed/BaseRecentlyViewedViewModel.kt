/*
 * Abstract base that binds search results screens to RecentlyViewedNavigationDelegate and forwards
 * the factory.
 */
package app.recentlyviewed

import app.catalog.ViewModelFactory
import itemlist.SearchResultsScreenViewModel

abstract class BaseRecentlyViewedViewModel(viewModelFactory: ViewModelFactory) :
    SearchResultsScreenViewModel<RecentlyViewedNavigationDelegate>(viewModelFactory)
