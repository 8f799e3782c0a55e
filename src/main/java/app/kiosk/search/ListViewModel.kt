/*
 * Base for the search results list. It exposes the result tab view models and a nullable count as
 * state flows and navigates through a search navigation node.
 */
package app.kiosk.search

import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import itemlist.SearchNavigationNode
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.flow.StateFlow

abstract class ListViewModel : NavigableViewModel<SearchNavigationNode>() {
    abstract val items: StateFlow<List<ProductSearchResultsTabViewModel>>
    abstract val count: StateFlow<Int?>

    companion object {
        // Wraps the navigation data as Koin parameters for injecting this view model.
        fun toUiState(navigationData: SearchResultsNavigationData) = parametersOf(navigationData)
    }
}
