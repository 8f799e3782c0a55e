/*
 * Declares the state a search results tab adds on top of the shared results screen: a title and an
 * optional count text as StateFlows, plus one action button.
 */
package app.kiosk.search

import app.catalog.ViewModelFactory
import itemlist.SearchNavigationNode
import itemlist.SearchResultsScreenViewModel
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel

abstract class ProductSearchResultsTabViewModel(
    viewModelFactory: ViewModelFactory
) : SearchResultsScreenViewModel<SearchNavigationNode>(viewModelFactory) {
    abstract val title: StateFlow<String>
    abstract val resultsCount: StateFlow<String?>
    abstract val actionButton: ButtonModel<String>
}
