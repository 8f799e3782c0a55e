package search.filter

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import org.koin.core.parameter.parametersOf
import v70.q0_2
import buttons.ButtonModel

/**
 * Navigates through FilterChoiceListView to close or open a filter's choices.
 */
abstract class FilterChoiceListViewModel : NavigableViewModel<FilterChoiceListView>() {
    abstract val title: ActionButtonState<String>
    /**
     * Only content is wrapped in q0_2; the other members are fixed at creation.
     */
    abstract val content: q0_2<ListState>
    abstract val topBar: ToolbarViewModelBase
    abstract val subtitle: ButtonModel<String>

    companion object {
        // Wraps the navigation data as injection parameters for this screen.
        fun createRoute(navigationData: ItemFiltersNavigationData) = parametersOf(navigationData)
    }
}
