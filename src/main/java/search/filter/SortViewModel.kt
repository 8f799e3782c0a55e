/*
 * Contract for the sort screen: subclasses expose the current SortViewState as a StateFlow, on top
 * of NavigableViewModel.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class SortViewModel : NavigableViewModel<ErrorViewState>() {
    abstract val uiState: StateFlow<SortViewState>
}
