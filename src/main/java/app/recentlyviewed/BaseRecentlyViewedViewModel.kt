package app.recentlyviewed

import app.catalog.ViewModelFactory
import itemlist.SearchResultsViewModel2

/**
 * Fixes the navigation delegate type for recently viewed list screens.
 */
abstract class BaseRecentlyViewedViewModel(viewModelFactory: ViewModelFactory) :
    SearchResultsViewModel2<RecentlyViewedNavigationDelegate>(viewModelFactory)
