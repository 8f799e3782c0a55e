/*
 * Abstract filter list screen: a fixed list of availability-tagged options plus a toolbar, built
 * from FilterChoiceListNavigationData.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import org.koin.core.parameter.parametersOf
import tags.AvailabilityTag
import widgets.Option

/**
 * The delegate type is CloseableNavigation rather than a dedicated view interface, so this screen
 * navigates only by closing.
 */
abstract class FilterListViewModel : NavigableViewModel<CloseableNavigation>() {
    abstract val filters: List<Option<AvailabilityTag>>
    abstract val topBar: ToolbarViewModelBase

    companion object {
        // Wraps the navigation data as injection parameters for this screen.
        fun createRoute(navigationData: FilterChoiceListNavigationData) = parametersOf(navigationData)
    }
}
