/*
 * Abstract contract for a filter-options screen model: a button over an availability tag and an
 * optional keyboard-dismiss label, navigating through FiltersNavigator.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow
import tags.AvailabilityTag
import buttons.ButtonModel
import widgets.Option

abstract class FilterOptionsViewModel : NavigableStateViewModel<FiltersNavigator>() {
    abstract val options: ButtonModel<AvailabilityTag>

    abstract val keyboardDismissLabel: StateFlow<Option<String>?>
}
