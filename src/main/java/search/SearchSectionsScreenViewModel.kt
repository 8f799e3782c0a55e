/*
 * Declares the abstract contract for a search sections screen: implementations expose a StateFlow
 * of SearchSectionsState plus three further abstract values, and inherit navigation support from
 * NavigableViewModel typed by their error state. The companion builds the route parameters from
 * sub-category navigation data.
 */
package search

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import search.navigation.SearchSubCategoriesNavigationData
import app.resources5.ColorResource
import kotlinx.coroutines.flow.StateFlow
import tags.AvailabilityTag

abstract class SearchSectionsScreenViewModel<T : ErrorViewState> :
    NavigableViewModel<T>() {

    /**
     * Always holds exactly one SearchSectionsState case, and consumers collect it to render the
     * screen.
     */
    abstract val uiState: StateFlow<SearchSectionsState>

    abstract val stringProvider: ToolbarViewModelBase

    abstract val prisaRioProvider: AvailabilityTag

    /**
     * Nullable, so an implementation may supply no value here.
     */
    abstract val searchFilters: ColorResource?

    companion object {
        /**
         * Wraps the navigation data as the only entry of the route's ParametersHolder.
         */
        fun toNavigationRoute(navigationData: SearchSubCategoriesNavigationData): ParametersHolder =
            parametersOf(navigationData)
    }
}
