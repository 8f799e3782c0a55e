/*
 * Declares an abstract navigable view model that exposes a selected position and a list of
 * string-valued options as state flows.
 */
package itemlist

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow
import widgets.Option

abstract class SearchFilterState : NavigableStateViewModel<ErrorViewState>() {
    abstract val selectedIndex: StateFlow<Int>
    abstract val filterOptions: StateFlow<List<Option<String>>>
}
