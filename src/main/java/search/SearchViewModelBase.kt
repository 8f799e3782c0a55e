/*
 * Defines a generic search screen view model that exposes the screen state, a keyword search bar
 * and a toolbar, and navigates through a delegate that must handle error state.
 */
package search

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import search.suggestions.SearchBarViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class SearchViewModelBase<T: ErrorViewState> : NavigableViewModel<T>() {

    abstract val content: StateFlow<SearchHomeContentState>

    abstract val keywordSearch: SearchBarViewModel

    abstract val toolbar: ToolbarViewModelBase

}
