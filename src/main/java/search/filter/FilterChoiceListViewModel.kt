package search.filter

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel

/**
 * Navigates through FilterChoiceListView to close or open a filter's choices.
 */
abstract class FilterChoiceListViewModel : NavigableViewModel<FilterChoiceListView>() {
    abstract val applyButton: ActionButtonState<String>
    /**
     * Only content is a StateFlow; the other members are fixed at creation.
     */
    abstract val content: StateFlow<ListState>
    abstract val topBar: ToolbarViewModelBase
    abstract val title: ButtonModel<String>

    companion object {
        // Wraps the navigation data as injection parameters for this screen.
        fun createRoute(navigationData: ItemFiltersNavigationData) = parametersOf(navigationData)
    }
}
