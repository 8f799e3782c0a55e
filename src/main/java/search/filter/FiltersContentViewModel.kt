/*
 * Abstract contract for the filter list content: the current filter state and a stream of result
 * counts, navigating via FilterChoiceListView.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class FiltersContentViewModel : NavigableViewModel<FilterChoiceListView>() {

    abstract val filterChanges: StateFlow<FilterState>

    abstract val resultsCount: Flow<Int>
}
