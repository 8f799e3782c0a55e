/*
 * Abstract base for list view models that adds nothing to SearchViewModel.
 */
package app.recentlyviewed

import app.cards.SearchViewModel

abstract class BaseListViewModel : SearchViewModel()
