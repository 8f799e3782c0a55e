package search

import app.parameters.DefinitionParameters
import app.parameters.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import search.navigation.SearchSubCategoriesNavigationData
import app.resources5.ColorResource
import kotlinx.coroutines.flow.StateFlow
import tags.AvailabilityTag

/**
 * Subclasses expose their whole screen through uiState, a single StateFlow of SearchSectionsState.
 */
abstract class SearchSectionsScreenViewModel<T : ToolbarViewModelBase> :
    NavigableViewModel<T>() {

    abstract val uiState: StateFlow<SearchSectionsState>

    abstract val stringProvider: ErrorViewState

    abstract val prisaRioProvider: AvailabilityTag

    abstract val searchFilters: ColorResource

    companion object {
        /**
         * Wraps the navigation data as the only entry of the route's DefinitionParameters.
         */
        fun toNavigationRoute(navigationData: SearchSubCategoriesNavigationData): DefinitionParameters =
            parametersOf(navigationData)
    }
}
